/*
 * Checks a name and password pair against the ApiKeys table, reading the name as a player id and
 * the password as an api key. validate runs the lookup in a transaction on the server's database
 * and turns a match into a principal named by the id.
 */
package net.torterel.api

import io.ktor.server.application.ApplicationCall
import io.ktor.server.auth.UserIdPrincipal
import io.ktor.server.auth.UserPasswordCredential
import net.torterel.api.database.schema.ApiKeys
import org.jetbrains.exposed.v1.core.and
import org.jetbrains.exposed.v1.core.eq
import org.jetbrains.exposed.v1.jdbc.JdbcTransaction
import org.jetbrains.exposed.v1.jdbc.selectAll
import org.jetbrains.exposed.v1.jdbc.transactions.transaction

/**
 * Validates player id and api key credentials against the stored api keys.
 */
internal class PasswordCredentialValidator(private val server: ApiServer) {

    suspend fun validate(call: ApplicationCall, credentials: UserPasswordCredential): UserIdPrincipal? {
        val id: String = credentials.name
        val apiKey: String = credentials.password

        // The query returns true as soon as one row matches both columns, so duplicate keys for a
        // player still count as a match.
        val exists = transaction(server.database) {
            hasApiKey(id, apiKey)
        }

        // Returning null tells Ktor authentication that the credentials were rejected.
        return if (exists) UserIdPrincipal(id) else null
    }

    private fun JdbcTransaction.hasApiKey(id: String, apiKey: String): Boolean {
        return ApiKeys.selectAll().where { (ApiKeys.playerId eq id) and (ApiKeys.apiKey eq apiKey) }.any()
    }

}
