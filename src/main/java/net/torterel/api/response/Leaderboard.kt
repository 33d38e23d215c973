/*
 * A ranked board as clients receive it, serialized as id, title and entries.
 */
package net.torterel.api.response

import kotlinx.serialization.Serializable

@Serializable
data class Leaderboard(
    val id: String,
    val title: String,
    val entries: List<LeaderboardResponse>
)
