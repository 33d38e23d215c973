package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse

/**
 * The 500 entry that every responses block shares; errors are documented with a description only.
 */
object InternalServerErrorResponse : (OpenApiResponse) -> Unit {
    override fun invoke(response: OpenApiResponse) {
        response.description = "An unexpected error happened on the server."
    }
}
