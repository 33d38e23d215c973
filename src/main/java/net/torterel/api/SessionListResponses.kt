/*
 * Configures documented responses for a session list route: 200 uses SessionListOkResponse, 500
 * uses InternalServerErrorResponse.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object SessionListResponses : (OpenApiResponses) -> Unit {
    override fun invoke(responses: OpenApiResponses) {
        responses.code(HttpStatusCode.OK, SessionListOkResponse)
        responses.code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
}
