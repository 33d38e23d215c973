/*
 * Documents two responses: status 200 uses SuccessResponseDoc and status 500 uses
 * InternalServerErrorResponse.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

val ResponsesDoc: OpenApiResponses.() -> Unit = {
    HttpStatusCode.OK to SuccessResponseDoc
    HttpStatusCode.InternalServerError to InternalServerErrorResponse
}
