/*
 * Works as a responses block because the object delegates invoke to this lambda, which adds a 200
 * entry and the shared 500 entry.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object RankSetResponsesBlock : (OpenApiResponses) -> Unit by(
    fun OpenApiResponses.() {
        /**
         * Pairs 200 with the Set<Rank> body from RankSetSuccessBlock.
         */
        code(HttpStatusCode.OK, RankSetSuccessBlock)
        code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
)
