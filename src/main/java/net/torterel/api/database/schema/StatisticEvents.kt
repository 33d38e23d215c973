package net.torterel.api.database.schema

import net.torterel.api.leaderboard.LeaderboardGameType
import org.jetbrains.exposed.v1.core.Table

/**
 * The events that a leaderboard of a cause ranks: one row for each time a player's event happened.
 */
object StatisticEvents : Table("statistic_events") {
    val playerId = varchar("player_id", 36)
    val game = enumColumn<LeaderboardGameType>("game")
    val cause = varchar("cause", 64)
    val value = integer("value")
}
