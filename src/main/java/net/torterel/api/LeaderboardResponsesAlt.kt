/*
 * Same mapping as LeaderboardResponses, except status 200 is filled in by
 * LeaderboardOkResponseAlt; status 500 still goes to InternalServerErrorResponse.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object LeaderboardResponsesAlt : (OpenApiResponses) -> Unit {
    override fun invoke(responses: OpenApiResponses) {
        responses.code(HttpStatusCode.OK, LeaderboardOkResponseAlt)
        responses.code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
}
