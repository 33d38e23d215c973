package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object ResponsesBlock36 : (OpenApiResponses) -> Unit by(
    fun OpenApiResponses.() {
        /**
         * The 500 response shares InternalServerErrorResponse with every other responses block here.
         */
        code(HttpStatusCode.OK, SuccessBlock36)
        code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
)
