/*
 * Describes a successful response whose body is documented as an array of Session objects.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse

import net.torterel.api.response.Session

object SessionListSuccessBlock : (OpenApiResponse) -> Unit by(
    fun OpenApiResponse.() {
        description = "Successful request."
        body<List<Session>> { }
    }
)
