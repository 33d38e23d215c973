/*
 * Applied to an OpenApiResponses, adds a 200 entry from LeaderboardSuccessBlockAlt and the shared
 * 500 entry from InternalServerErrorResponse.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object LeaderboardResponsesBlockAlt : (OpenApiResponses) -> Unit by(
    fun OpenApiResponses.() {
        /**
         * 200 uses LeaderboardSuccessBlockAlt, not LeaderboardSuccessBlock, despite their identical content.
         */
        code(HttpStatusCode.OK, LeaderboardSuccessBlockAlt)
        code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
)
