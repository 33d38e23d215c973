/*
 * Pairs 200 with LeaderboardSuccessBlock and 500 with the shared InternalServerErrorResponse,
 * building one endpoint's OpenAPI response documentation.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object LeaderboardResponsesBlock : (OpenApiResponses) -> Unit by(
    fun OpenApiResponses.() {
        code(HttpStatusCode.OK, LeaderboardSuccessBlock)
        code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
)
