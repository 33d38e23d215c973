package net.torterel.api.database

import java.sql.PreparedStatement

/**
 * The receiver of a builder block: the statement itself, whose setters bind its parameters.
 */
class PreparedStatementBuilder private constructor(statement: PreparedStatement) : PreparedStatement by statement {

    companion object {
        fun createBuilder(statement: PreparedStatement) = PreparedStatementBuilder(statement)
    }

}
