/*
 * Configures documented responses for a route returning strings: 200 uses StringListOkResponse,
 * 500 uses InternalServerErrorResponse.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object StringListResponses : (OpenApiResponses) -> Unit {
    override fun invoke(responses: OpenApiResponses) {
        responses.code(HttpStatusCode.OK, StringListOkResponse)
        responses.code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
}
