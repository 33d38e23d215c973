/*
 * Describes a successful response whose body is documented as a list of strings.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse

object StringListSuccessBlock : (OpenApiResponse) -> Unit by(
    fun OpenApiResponse.() {
        description = "Successful request."
        body<List<String>> { }
    }
)
