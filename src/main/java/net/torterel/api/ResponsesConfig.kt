/*
 * Documents route responses for OpenAPI: status 200 uses the success config and 500 the internal
 * server error config.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

object ResponsesConfig : (OpenApiResponses) -> Unit by (fun OpenApiResponses.() {
    HttpStatusCode.OK to SuccessResponseConfig
    HttpStatusCode.InternalServerError to InternalServerErrorResponse
})
