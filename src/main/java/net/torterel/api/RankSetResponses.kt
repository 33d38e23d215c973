/*
 * Configures documented responses for a route returning ranks: 200 uses RankSetOkResponse, 500
 * uses InternalServerErrorResponse.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object RankSetResponses : (OpenApiResponses) -> Unit {
    override fun invoke(responses: OpenApiResponses) {
        responses.code(HttpStatusCode.OK, RankSetOkResponse)
        responses.code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
}
