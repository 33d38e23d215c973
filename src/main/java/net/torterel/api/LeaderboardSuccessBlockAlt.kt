package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse

import net.torterel.api.response.Leaderboard

/**
 * Same content as LeaderboardSuccessBlock, but LeaderboardResponsesBlockAlt references this copy.
 */
object LeaderboardSuccessBlockAlt : (OpenApiResponse) -> Unit by(
    fun OpenApiResponse.() {
        description = "Successful request."
        body<Leaderboard> { }
    }
)
