/*
 * Answers a route with a fixed info message and status 200. The handler keeps no state, so one
 * instance can serve every request.
 */
package net.torterel.api

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

/**
 * Route handler that responds with the API info message.
 */
internal class RootRouteHandler {

    suspend fun handle(context: RoutingContext) = context.run {
        // The status is set first, and respond then sends the message as the body.
        call.response.status(HttpStatusCode.OK)
        call.respond(INFO_MESSAGE)
    }

    private companion object {
        val INFO_MESSAGE: String = "Game Server API https://api.game-server.example - Docs: https://api.game-server.example/docs"
    }

}
