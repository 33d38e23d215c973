/*
 * Documents a successful response whose body is a set of Rank values.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse

import net.torterel.api.response.Rank

object RankSetSuccessBlock : (OpenApiResponse) -> Unit by(
    fun OpenApiResponse.() {
        description = "Successful request."
        body<Set<Rank>> { }
    }
)
