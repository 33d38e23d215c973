/*
 * Lists every session, latest end first, with how many games its player played within it. A single
 * transaction runs one grouped query over sessions, game participants and game instances. Each row
 * becomes a Session, and the list is sent as JSON.
 */
package net.torterel.api

import io.ktor.server.routing.RoutingContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import net.torterel.api.database.schema.GameInstances
import net.torterel.api.database.schema.GameParticipants
import net.torterel.api.database.schema.Sessions
import net.torterel.api.response.Session
import org.jetbrains.exposed.v1.core.SortOrder
import org.jetbrains.exposed.v1.core.alias
import org.jetbrains.exposed.v1.core.and
import org.jetbrains.exposed.v1.core.count
import org.jetbrains.exposed.v1.core.eq
import org.jetbrains.exposed.v1.core.greaterEq
import org.jetbrains.exposed.v1.core.lessEq
import org.jetbrains.exposed.v1.core.leftJoin
import org.jetbrains.exposed.v1.jdbc.JdbcTransaction
import org.jetbrains.exposed.v1.jdbc.select
import org.jetbrains.exposed.v1.jdbc.transactions.transaction
import java.util.UUID

internal suspend fun ApiServer.sessionsRoute(context: RoutingContext) {
    val sessionInformation = transaction(database) {
        sessionInformation()
    }

    val json = Json.encodeToString(ListSerializer(Session.serializer()), sessionInformation)
    ApiServer.respondJson(context.call, json)
}

/**
 * Participants are joined on player id alone, so each participation row survives the first join
 * even when its game lies outside the session. The second join's time window leaves those instance
 * columns null.
 */
private fun JdbcTransaction.sessionInformation(): List<Session> {
    // The count is taken over the joined instance uuid rather than over rows. A session whose
    // joins find no qualifying game therefore counts 0, not 1.
    val gameInstanceCount = GameInstances.uuid.count().alias("games_played")

    // Only games that started and ended within the session are counted
    return Sessions
        .leftJoin(GameParticipants, additionalConstraint = { GameParticipants.playerId eq Sessions.playerId })
        .leftJoin(GameInstances, additionalConstraint = { (GameInstances.uuid) eq GameParticipants.instanceUuid and ((GameInstances.startedAt greaterEq Sessions.start) and (GameInstances.endedAt lessEq Sessions.end)) })

        .select(Sessions.playerId, Sessions.start, Sessions.end, gameInstanceCount)
        .groupBy(Sessions.playerId, Sessions.start, Sessions.end)
        .orderBy(Sessions.end, SortOrder.DESC)
        .map { row ->
            Session(
                UUID.fromString(row[Sessions.playerId]),
                row[Sessions.start],
                row[Sessions.end],
                row[gameInstanceCount]
            )
        }
}
