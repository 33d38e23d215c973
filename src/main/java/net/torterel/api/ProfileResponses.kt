/*
 * Configures a profile route's documented responses: status 200 through ProfileOkResponse, status
 * 500 through InternalServerErrorResponse.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object ProfileResponses : (OpenApiResponses) -> Unit {
    override fun invoke(responses: OpenApiResponses) {
        responses.code(HttpStatusCode.OK, ProfileOkResponse)
        responses.code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
}
