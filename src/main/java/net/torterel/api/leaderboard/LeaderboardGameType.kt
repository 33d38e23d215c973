/*
 * The games that a cause leaderboard can filter by; StatisticEvents stores them by name.
 */
package net.torterel.api.leaderboard

enum class LeaderboardGameType { BRAWL, DUEL }
