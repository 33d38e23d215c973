/*
 * Builds a player profile from the uuid path parameter. The primary group is read from the
 * permissions database and mapped to a Rank. Experience entries are summed in a separate
 * transaction on the main database, and the result is sent as JSON.
 */
package net.torterel.api

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.serialization.json.Json
import net.torterel.api.database.schema.ExperienceEntries
import net.torterel.api.database.schema.LuckPermsPlayers
import net.torterel.api.response.Profile
import net.torterel.api.response.Rank
import org.jetbrains.exposed.v1.core.eq
import org.jetbrains.exposed.v1.core.sum
import org.jetbrains.exposed.v1.jdbc.JdbcTransaction
import org.jetbrains.exposed.v1.jdbc.select
import org.jetbrains.exposed.v1.jdbc.transactions.transaction
import java.util.UUID

internal suspend fun ApiServer.profileRoute(context: RoutingContext) {
    // A missing parameter (the !! throws) or a malformed uuid becomes null and yields a 400
    // response. The raw string is kept because both queries match it as text.
    val (uuidString, uuid) = runCatching {
        val uuidString = context.call.parameters["uuid"]!!
        uuidString to UUID.fromString(uuidString)
    }.getOrNull() ?: run {
        context.call.respond(HttpStatusCode.BadRequest, "Not a valid uuid")
        return
    }

    // A player with no row, or with a null group, falls back to Rank.DEFAULT.
    val rank = transaction(permissionsDatabase) {
        primaryGroup(uuidString)?.let { Rank.fromId(it) }
    } ?: Rank.DEFAULT

    // SUM over no matching rows is null, so a player without entries gets 0.
    val experience = transaction(database) {
        experienceSum(uuidString)
    } ?: 0

    val response = Profile(uuid, rank, experience)
    val json = Json.encodeToString(Profile.serializer(), response)
    ApiServer.respondJson(context.call, json)
}

private fun JdbcTransaction.primaryGroup(uuidString: String): String? = LuckPermsPlayers
    .select(LuckPermsPlayers.primaryGroup)
    .where { LuckPermsPlayers.uuid eq uuidString }
    .singleOrNull()
    ?.getOrNull(LuckPermsPlayers.primaryGroup)

private fun JdbcTransaction.experienceSum(uuidString: String): Int? {
    val summed = ExperienceEntries.experienceAmount.sum()
    return ExperienceEntries
        .select(summed)
        .where { ExperienceEntries.playerId eq uuidString }
        .singleOrNull()
        ?.getOrNull(summed)
}
