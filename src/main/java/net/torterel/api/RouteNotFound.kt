/*
 * Answers the current request with status 404 and a message pointing to the /v3/docs
 * documentation.
 */
package net.torterel.api

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

suspend fun RoutingContext.respondRouteNotFound() {
    call.response.status(HttpStatusCode.NotFound)
    call.respond("Requested route was not found. See docs at /v3/docs.")
}
