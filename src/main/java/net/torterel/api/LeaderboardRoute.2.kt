package net.torterel.api

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.serialization.json.Json
import net.torterel.api.leaderboard.LeaderboardTypes
import net.torterel.api.response.Leaderboard
import org.jetbrains.exposed.v1.jdbc.Database

suspend fun RoutingContext.respondLeaderboard(database: Database) {
    // A limit or offset that is absent or not numeric becomes null instead of an error.
    val limit = call.parameters["limit"]?.toIntOrNull()
    val offset = call.parameters["offset"]?.toLongOrNull()
    // A missing board parameter or an unknown id both throw here, so either case becomes a 400,
    // and the return ends the whole handler.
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
