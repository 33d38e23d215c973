/*
 * Replies to the call with status 200 and a fixed text naming the API and where its docs are.
 */
package net.torterel.api

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

suspend fun RoutingContext.respondRoot() {
    call.respond(HttpStatusCode.OK, "Example Server API https://api.server.example - Docs: https://api.server.example/docs")
}
