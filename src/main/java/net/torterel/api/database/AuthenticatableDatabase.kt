package net.torterel.api.database

import java.sql.Connection
import java.sql.DriverManager

/**
 * One JDBC connection to a database that asks for a user name and password.
 */
class AuthenticatableDatabase(
    private val address: String,
    private val databaseName: String,
    private val driver: String,
    private val username: String,
    private val password: String
) {
    private var connection: Connection? = null

    fun connect() {
        connection = DriverManager.getConnection("jdbc:$driver://$address/$databaseName", username, password)
    }

    fun disconnect() {
        connection?.close()
        connection = null
    }

    fun isConnectionValid(seconds: Int): Boolean = connection?.isValid(seconds) ?: false

    /**
     * @return the action's result, or null when there is no open connection
     */
    fun <T> execute(action: (Connection) -> T): T? = connection?.let(action)
}
