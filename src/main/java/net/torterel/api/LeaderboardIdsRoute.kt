/*
 * Answers a request with every key gathered from LeaderboardTypes, encoded as a JSON array of
 * strings and handed to ApiServer.respondJson.
 */
package net.torterel.api

import io.ktor.server.routing.RoutingContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import net.torterel.api.leaderboard.LeaderboardTypes

suspend fun ApiServer.leaderboardIdsRoute(context: RoutingContext) {
	val leaderboardIds = LeaderboardTypes.collectKeys()
	val json = Json.encodeToString(ListSerializer(String.serializer()), leaderboardIds)
	ApiServer.respondJson(context.call, json)
}
