/*
 * Registers the fixed leaderboards. Each is a LeaderboardType whose factory builds a grouped query
 * of player id and value. The registry is a map keyed by id; get looks a board up and collectKeys
 * lists the ids.
 */
package net.torterel.api.leaderboard

import net.torterel.api.database.schema.ChatLogs
import net.torterel.api.database.schema.ChatResult
import net.torterel.api.database.schema.DbChatMode
import net.torterel.api.database.schema.ExperienceEntries
import org.jetbrains.exposed.v1.core.Expression
import org.jetbrains.exposed.v1.core.and
import org.jetbrains.exposed.v1.core.count
import org.jetbrains.exposed.v1.core.eq
import org.jetbrains.exposed.v1.core.sum
import org.jetbrains.exposed.v1.jdbc.Query
import org.jetbrains.exposed.v1.jdbc.select

/**
 * The rows a leaderboard ranks: [query] selects [playerId] and [value], one row per player.
 */
class LeaderboardQuery(val query: Query, val playerId: Expression<String>, val value: Expression<out Number?>)

/**
 * The factory builds a new Query each time it is called.
 */
class LeaderboardType(val id: String, val title: String, val queryFactory: () -> LeaderboardQuery)

object LeaderboardTypes {
    /**
     * associateBy keeps declaration order, so collectKeys lists experience before messages; a
     * repeated id would keep only the later type.
     */
    private val types = listOf(
        LeaderboardType("experience", "Experience") {
            val experience = ExperienceEntries.experienceAmount.sum()
            // Sums each player's rows, so entries of 10 and 5 give 15.
            val query = ExperienceEntries.select(ExperienceEntries.playerId, experience).groupBy(ExperienceEntries.playerId)
            LeaderboardQuery(query, ExperienceEntries.playerId, experience)
        },
        LeaderboardType("messages", "Messages") {
            val messages = ChatLogs.logId.count()
            // Counts only local messages that passed the filter; global and filtered ones are left
            // out.
            val query = ChatLogs.select(ChatLogs.playerId, messages)
                .where((ChatLogs.chatMode eq DbChatMode.LOCAL) and (ChatLogs.chatResult eq ChatResult.SUCCESS))
                .groupBy(ChatLogs.playerId)
            LeaderboardQuery(query, ChatLogs.playerId, messages)
        },
    ).associateBy { it.id }

    /**
     * Returns null for an unknown id.
     */
    operator fun get(id: String): LeaderboardType? = types[id]

    fun collectKeys(): List<String> = types.keys.toList()
}
