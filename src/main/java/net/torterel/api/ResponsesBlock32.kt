package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object ResponsesBlock32 : (OpenApiResponses) -> Unit by(
    fun OpenApiResponses.() {
        /**
         * Pairs 200 with SuccessBlock32, and 500 with the shared error block.
         */
        code(HttpStatusCode.OK, SuccessBlock32)
        code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
)
