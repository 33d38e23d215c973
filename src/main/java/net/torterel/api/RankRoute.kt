/*
 * Answers with every Rank entry, collected into a set and encoded as JSON.
 */
package net.torterel.api

import io.ktor.server.routing.RoutingContext
import kotlinx.serialization.json.Json
import net.torterel.api.ApiServer.Companion.respondJson
import net.torterel.api.response.Rank

class RankRoute {

    suspend fun handle(context: RoutingContext) {
        val ranks = Rank.entries.toSet()
        context.call.respondJson(Json.encodeToString(ranks))
    }

}
