package net.torterel.api.leaderboard

/**
 * What a leaderboard of events ranks: how many events a player has, or the sum of their values.
 */
enum class LeaderboardValueType { EVENT_COUNT, VALUE_SUM }
