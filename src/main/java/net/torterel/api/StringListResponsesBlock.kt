package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object StringListResponsesBlock : (OpenApiResponses) -> Unit by(
    fun OpenApiResponses.() {
        /**
         * Pairs 200 with StringListSuccessBlock, and 500 with the shared error block.
         */
        code(HttpStatusCode.OK, StringListSuccessBlock)
        code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
)
