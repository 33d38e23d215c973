package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponses
import io.ktor.http.HttpStatusCode

/**
 * Responses block builder that documents an OK response with an object body and an internal server error response.
 */
internal data object ObjectResponseBlock : (OpenApiResponses) -> Unit {

    override fun invoke(response: OpenApiResponses) {
        with(response) {
            HttpStatusCode.OK to {
                description = "Successful request."
                // body<Any> documents an object body without tying the schema to a concrete type.
                body<Any> {  }
            }
            // Errors are documented with a description only, no body.
            HttpStatusCode.InternalServerError to {
                description = "An unexpected error happened on the server."
            }
        }
    }

}
