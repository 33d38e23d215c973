package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object ResponsesBlock32 : OpenApiResponses.() -> Unit by(
    {
        /**
         * Pairs 200 with SuccessBlock32, and 500 with the shared error block.
         */
        to(HttpStatusCode.OK, SuccessBlock32)
        to(HttpStatusCode.InternalServerError, ServerErrorBlock)
    }
)
