package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

/**
 * Delegates to the lambda, so the object itself serves as the responses block.
 */
object MessageCountResponsesBlock : (OpenApiResponses) -> Unit by(
    fun OpenApiResponses.() {
        code(HttpStatusCode.OK, SuccessResponseDoc)
        /**
         * 500 reuses the shared InternalServerErrorResponse, so editing that changes every responses block.
         */
        code(HttpStatusCode.InternalServerError, InternalServerErrorResponse)
    }
)
