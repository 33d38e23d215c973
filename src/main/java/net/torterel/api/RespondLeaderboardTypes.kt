/*
 * Encodes the keys collected from LeaderboardTypes as JSON text and sends it as the route's
 * response.
 */
package net.torterel.api

import io.ktor.server.routing.RoutingContext
import kotlinx.serialization.json.Json
import net.torterel.api.ApiServer.Companion.respondJson
import net.torterel.api.leaderboard.LeaderboardTypes

suspend fun RoutingContext.respondLeaderboardTypes() {
    val leaderboardIds = LeaderboardTypes.collectKeys()
    // The serializer is chosen from the compile-time type of leaderboardIds.
    val responseString = Json.encodeToString(leaderboardIds)

    call.respondJson(responseString)
}
