/*
 * Configures a leaderboard route's documented responses: status 200 delegates to
 * LeaderboardOkResponse and status 500 to InternalServerErrorResponse.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object LeaderboardResponses : (OpenApiResponses) -> Unit {
    override fun invoke(responses: OpenApiResponses) {
        responses.code(HttpStatusCode.OK, LeaderboardOkResponse)
        responses.code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
}
