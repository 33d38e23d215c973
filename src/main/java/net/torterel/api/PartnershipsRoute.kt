/*
 * Reads every partnership row in one database transaction, turns each row into a
 * PartnershipResponse with its set of partner profiles, and sends the resulting list as JSON. Each
 * profile is built by splitting three comma-separated columns and pairing their entries by
 * position.
 */
package net.torterel.api

import io.ktor.server.routing.RoutingContext

import java.util.UUID

import kotlinx.serialization.json.Json

import net.torterel.api.ApiServer.Companion.respondJson

import net.torterel.api.database.schema.Partnerships
import net.torterel.api.response.PartnershipResponse

import org.jetbrains.exposed.v1.jdbc.Database
import org.jetbrains.exposed.v1.jdbc.selectAll
import org.jetbrains.exposed.v1.jdbc.transactions.transaction

suspend fun RoutingContext.partnershipsRoute(database: Database) {
    val partnerships = transaction(database) {
        Partnerships.selectAll().mapNotNull {
            // rows that fail to parse are skipped
            runCatching {
                val name = it[Partnerships.partnerName]
                val status = it[Partnerships.status]
                val date = it[Partnerships.createdDate]
                val discordId = it[Partnerships.discordId]

                val names = it[Partnerships.partneredUsers].split(",")
                // Unparseable UUIDs become null and keep their place, so positions line up with names;
                // a partner whose UUID does not parse is left out.
                val uuids = it[Partnerships.partneredPlayerIds].split(",").map { uuid -> runCatching { UUID.fromString(uuid) }.getOrNull() }
                val discordIds = it[Partnerships.partneredUserIds].split(",")
                // The names list drives the loop. If the UUID or Discord ID list is shorter, the
                // index lookup throws and runCatching drops the whole row. For example, names
                // "a,b" with UUIDs "u1" skips the row. toSet collapses identical profiles.
                val partners = names.mapIndexedNotNull { index, name -> uuids[index]?.let { uuid -> PartnershipResponse.Profile(name, uuid, discordIds[index]) } }.toSet()
                PartnershipResponse(name, status, date, partners, discordId)
            }.getOrNull()
        }
    }
    // The list is encoded only after the transaction has returned, so no database work happens
    // while responding.
    respondJson(call, Json.encodeToString(partnerships))
}
