package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object ResponsesBlock34 : (OpenApiResponses) -> Unit by(
    fun OpenApiResponses.() {
        /**
         * 200 uses SuccessBlock34, not SuccessBlock33, despite their identical content.
         */
        code(HttpStatusCode.OK, SuccessBlock34)
        code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
)
