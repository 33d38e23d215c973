package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

/**
 * Delegates to the lambda, so the object itself serves as the responses block.
 */
object ResponsesBlock31 : OpenApiResponses.() -> Unit by(
    {
        to(HttpStatusCode.OK, SuccessBlock31)
        /**
         * 500 reuses the shared ServerErrorBlock, so editing that changes every responses block.
         */
        to(HttpStatusCode.InternalServerError, ServerErrorBlock)
    }
)
