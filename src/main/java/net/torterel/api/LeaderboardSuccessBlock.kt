package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse

import net.torterel.api.response.Leaderboard

/**
 * Identical to LeaderboardSuccessBlockAlt but kept separate, so each can change alone.
 */
object LeaderboardSuccessBlock : (OpenApiResponse) -> Unit by(
    fun OpenApiResponse.() {
        description = "Successful request."
        body<Leaderboard> { }
    }
)
