/*
 * Serves the partnerships endpoint. It reads every Partnerships row inside a transaction and
 * builds one PartnershipResponse per row. Each response holds a set of profiles, built by matching
 * the comma-separated users, player ids and user ids by position. The list is then sent as JSON.
 * Any exception while a row is read or built is caught by runCatching, and that row alone is
 * dropped from the list.
 */
package net.torterel.api

import io.ktor.server.routing.RoutingContext
import kotlinx.datetime.LocalDate
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import net.torterel.api.database.schema.PartnerStatus
import net.torterel.api.database.schema.Partnerships
import net.torterel.api.response.PartnershipResponse
import org.jetbrains.exposed.v1.jdbc.selectAll
import org.jetbrains.exposed.v1.jdbc.transactions.transaction
import java.util.UUID

suspend fun ApiServer.respondPartnerships(context: RoutingContext) {
    val partnerships = transaction(database) {
        partnershipsQuery()
    }
    val string = Json.encodeToString(ListSerializer(PartnershipResponse.serializer()), partnerships)
    with(ApiServer) {
        context.call.respondJson(string)
    }
}

private fun partnershipsQuery(): List<PartnershipResponse> =
    Partnerships.selectAll().mapNotNull { row ->
        runCatching {
            val partnerName: String = row[Partnerships.partnerName]
            val status: PartnerStatus = row[Partnerships.status]
            val createdDate: LocalDate = row[Partnerships.createdDate]
            val discordId: String = row[Partnerships.discordId]
            val partneredUsers: String = row[Partnerships.partneredUsers]
            val partneredPlayerIds: String = row[Partnerships.partneredPlayerIds]
            val partneredUserIds: String = row[Partnerships.partneredUserIds]

            // ids that are not valid UUIDs become null and keep their place; their partners are skipped
            val partneredPlayerIdsList = partneredPlayerIds.split(",")
                .map { runCatching { UUID.fromString(it) }.getOrNull() }
            // User ids stay as raw strings and are not checked the way player ids are.
            val partneredUserIdsList = partneredUserIds.split(",")

            // Profiles are matched by index, so the users list must not be longer than either id
            // list. For users "a,b" with player ids "x", index 1 throws and the whole row is
            // dropped. An empty player id column splits to [""], which fails UUID parsing, so that
            // profile is skipped.
            val profiles = partneredUsers.split(",")
                .mapIndexedNotNull { index, username ->
                    PartnershipResponse.Profile(
                        username,
                        partneredPlayerIdsList[index] ?: return@mapIndexedNotNull null,
                        partneredUserIdsList[index]
                    )
                }.toSet()

            // The labelled return makes this response the runCatching result, and getOrNull then
            // yields null for failed rows.
            return@runCatching PartnershipResponse(
                partnerName,
                status,
                createdDate,
                profiles,
                discordId
            )
        }.getOrNull()
    }
