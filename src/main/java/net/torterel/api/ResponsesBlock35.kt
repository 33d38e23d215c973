package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object ResponsesBlock35 : (OpenApiResponses) -> Unit by(
    fun OpenApiResponses.() {
        /**
         * Pairs 200 with the Set<Rank> body from SuccessBlock35.
         */
        code(HttpStatusCode.OK, SuccessBlock35)
        code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
)
