package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object ProfileResponsesBlock : (OpenApiResponses) -> Unit by(
    fun OpenApiResponses.() {
        /**
         * The 500 response shares InternalServerErrorResponse with every other responses block here.
         */
        code(HttpStatusCode.OK, ProfileSuccessBlock)
        code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
)
