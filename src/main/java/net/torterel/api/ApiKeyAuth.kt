/*
 * Checks credentials against the ApiKeys table by reading the name as a player id and the password
 * as an API key. One transaction on the given database looks for a matching row, which yields a
 * principal carrying that id, or null when none matches.
 */
package net.torterel.api

import io.ktor.server.application.ApplicationCall
import io.ktor.server.auth.UserIdPrincipal
import io.ktor.server.auth.UserPasswordCredential
import net.torterel.api.database.schema.ApiKeys
import org.jetbrains.exposed.v1.core.and
import org.jetbrains.exposed.v1.core.eq
import org.jetbrains.exposed.v1.jdbc.Database
import org.jetbrains.exposed.v1.jdbc.JdbcTransaction
import org.jetbrains.exposed.v1.jdbc.selectAll
import org.jetbrains.exposed.v1.jdbc.transactions.transaction

suspend fun checkApiKey(call: ApplicationCall, credentials: UserPasswordCredential, database: Database): UserIdPrincipal? {
    val id = credentials.name
    val apiKey = credentials.password

    val exists = transaction(database) {
        apiKeyExists(id, apiKey)
    }

    return if (exists) {
        UserIdPrincipal(id)
    } else {
        null
    }
}

/**
 * Returns true only when one row matches both values at once, and duplicate matching rows still
 * give true.
 */
private fun JdbcTransaction.apiKeyExists(playerId: String, apiKey: String): Boolean {
    return ApiKeys
        .selectAll()
        .where(ApiKeys.playerId eq playerId and (ApiKeys.apiKey eq apiKey))
        .any()
}
