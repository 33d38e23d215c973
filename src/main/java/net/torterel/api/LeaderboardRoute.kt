/*
 * Two Ktor handlers serve leaderboards by reading query parameters, building the board through
 * StatisticUtils and answering with JSON from kotlinx.serialization. LeaderboardRoute.handle
 * builds a board from a cause, an optional game and a value type against the ApiServer's database.
 * respondLeaderboard looks up a named board in LeaderboardTypes and passes its query factory
 * along. Both answer 400 with plain text when a name is not recognised.
 */
package net.torterel.api

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.serialization.json.Json
import net.torterel.api.ApiServer.Companion.respondJson
import net.torterel.api.leaderboard.LeaderboardGameType
import net.torterel.api.leaderboard.LeaderboardTypes
import net.torterel.api.leaderboard.LeaderboardValueType
import net.torterel.api.response.Leaderboard
import org.jetbrains.exposed.v1.jdbc.Database

class LeaderboardRoute(private val server: ApiServer) {

    suspend fun handle(context: RoutingContext) {
        // A missing or non-numeric limit or offset becomes null rather than an error.
        val limit = context.call.parameters["limit"]?.toIntOrNull()
        val offset = context.call.parameters["offset"]?.toLongOrNull()
        // An unknown or absent type silently falls back to EVENT_COUNT, unlike game, which is
        // rejected.
        val valueType = context.call.parameters["type"]?.let {
            runCatching { LeaderboardValueType.valueOf(it.uppercase()) }.getOrNull()
        } ?: LeaderboardValueType.EVENT_COUNT
        val cause = context.call.parameters["cause"]!!
        // Names are uppercased first, so "arena" matches a constant ARENA; no game parameter
        // passes null on.
        val game = context.call.parameters["game"]?.let {
            val name = it.uppercase()
            val enum = runCatching { LeaderboardGameType.valueOf(name) }
            if (enum.isFailure) {
                context.call.response.status(HttpStatusCode.BadRequest)
                context.call.respond("Not a valid game type")
                // Leaves handle so nothing is built after the 400 reply.
                return
            }
            enum.getOrThrow()
        }

        val leaderboard = StatisticUtils.createLeaderboard(
            server.database,
            game,
            cause,
            valueType,
            limit,
            offset
        )

        context.call.respondJson(Json.encodeToString(leaderboard))
    }

}

suspend fun RoutingContext.respondLeaderboard(database: Database) {
    val limit = call.parameters["limit"]?.toIntOrNull()
    val offset = call.parameters["offset"]?.toLongOrNull()
    val boardType = runCatching {
        val boardId = call.parameters["board"]!!

        LeaderboardTypes[boardId]!!
    }.getOrElse {
        call.response.status(HttpStatusCode.BadRequest)
        call.respond("Not a valid leaderboard name")
        return
    }

    val entries = StatisticUtils.createLeaderboardEntries(
        database,
        boardType.queryFactory,
        limit,
        offset,
    )
    val leaderboard = Leaderboard(
        boardType.id,
        boardType.title,
        entries,
    )
    val json = Json.encodeToString(leaderboard)
    with(ApiServer) {
        call.respondJson(json)
    }
}
