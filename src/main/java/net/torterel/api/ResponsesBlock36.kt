package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object ResponsesBlock36 : OpenApiResponses.() -> Unit by(
    {
        /**
         * The 500 response shares ServerErrorBlock with every other responses block here.
         */
        to(HttpStatusCode.OK, SuccessBlock36)
        to(HttpStatusCode.InternalServerError, ServerErrorBlock)
    }
)
