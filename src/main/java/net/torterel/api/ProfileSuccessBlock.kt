/*
 * Describes a successful response whose documented body schema is generated from the Profile type.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse

import net.torterel.api.response.Profile

object ProfileSuccessBlock : (OpenApiResponse) -> Unit by(
    fun OpenApiResponse.() {
        description = "Successful request."
        body<Profile> { }
    }
)
