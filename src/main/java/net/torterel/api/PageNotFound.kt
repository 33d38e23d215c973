/*
 * Answers the current request with status 404 and a message suggesting the /v3 path prefix.
 */
package net.torterel.api

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

suspend fun RoutingContext.respondPageNotFound() {
    call.response.status(HttpStatusCode.NotFound)
    call.respond("Page not found. Should you be using /v3?")
}
