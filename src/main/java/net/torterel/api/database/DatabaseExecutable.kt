package net.torterel.api.database

import java.sql.Connection
import java.sql.PreparedStatement
import java.sql.ResultSet
import java.sql.Statement

/**
 * A thing that can be used to execute SQL to a connection.
 */
interface DatabaseExecutable {
    suspend fun <T> execute(
        action: (Connection) -> T
    ): T

    /**
     * Executes a [PreparedStatement] to this database.
     *
     * @param statementFactory creates the statement
     * @param builderFactory populates the statement
     * @param executor executes the completed statement
     */
    suspend fun <T> executePrepared(
        statementFactory: (Connection) -> PreparedStatement,
        builderFactory: (PreparedStatementBuilder.() -> Unit),
        executor: (PreparedStatement.() -> T),
    ): T {
        return execute { connection ->
            val statement = statementFactory(connection)
            // The statement closes itself once every result set it produced is closed, so a
            // returned result set keeps it open until that set is closed; any other result or a
            // failure closes it at once.
            statement.closeOnCompletion()
            statement.closeUnlessResultSet {
                // Parameters are bound before the executor runs, so the executor always sees a
                // populated statement.
                with(PreparedStatementBuilder.createBuilder(statement)) {
                    builderFactory()
                }
                statement.executor()
            }
        }
    }

    suspend fun executePrepared(
        statementFactory: (Connection) -> PreparedStatement,
        builderFactory: (PreparedStatementBuilder.() -> Unit),
    ): Boolean {
        return executePrepared(
            statementFactory, builderFactory
        ) {
            // True only when the first result is a result set; false for an update count or no
            // result.
            execute()
        }
    }

    /**
     * Executes a [Statement] to this database.
     */
    suspend fun <T> executeStatement(
        action: (Statement.() -> T)
    ): T {
        return execute { connection ->
            val statement = connection.createStatement()
            statement.closeOnCompletion()
            statement.closeUnlessResultSet { action() }
        }
    }

    suspend fun <T> execute(
        sql: String,
        action: (Statement.(String) -> T)
    ): T {
        return execute { connection ->
            val statement = connection.createStatement()
            statement.closeOnCompletion()
            statement.closeUnlessResultSet { action(sql) }
        }
    }

    suspend fun executeQuery(
        sql: String
    ): ResultSet {
        return execute(sql) {
            // Closing this result set also closes the statement that produced it.
            executeQuery(it)
        }
    }

    suspend fun executeUpdate(
        sql: String
    ): Int {
        return execute(sql) {
            executeUpdate(it)
        }
    }
}

/**
 * Runs [action] on this statement and closes the statement unless the action returns a result set,
 * whose closing then closes the statement.
 */
private inline fun <S : Statement, T> S.closeUnlessResultSet(action: S.() -> T): T {
    val result = try {
        action()
    } catch (e: Throwable) {
        close()
        throw e
    }
    if (result !is ResultSet) close()
    return result
}
