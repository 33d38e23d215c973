package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse

import net.torterel.api.response.Leaderboard

/**
 * Same content as SuccessBlock33, but ResponsesBlock34 references this copy.
 */
object SuccessBlock34 : (OpenApiResponse) -> Unit by(
    fun OpenApiResponse.() {
        description = "Successful request."
        body<Leaderboard> { }
    }
)
