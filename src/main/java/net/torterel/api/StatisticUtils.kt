/*
 * Turns grouped Exposed queries into ranked leaderboards. createLeaderboardEntries orders, pages
 * and runs a LeaderboardQuery, and createLeaderboard builds such a query over StatisticEvents for
 * one cause. Positions follow the order in which rows come back, counting on from the offset.
 */
package net.torterel.api

import java.util.UUID
import net.torterel.api.database.schema.StatisticEvents
import net.torterel.api.leaderboard.LeaderboardGameType
import net.torterel.api.leaderboard.LeaderboardQuery
import net.torterel.api.leaderboard.LeaderboardValueType
import net.torterel.api.response.Leaderboard
import net.torterel.api.response.LeaderboardResponse
import org.jetbrains.exposed.v1.core.SortOrder
import org.jetbrains.exposed.v1.core.and
import org.jetbrains.exposed.v1.core.count
import org.jetbrains.exposed.v1.core.eq
import org.jetbrains.exposed.v1.core.sum
import org.jetbrains.exposed.v1.jdbc.Database
import org.jetbrains.exposed.v1.jdbc.select
import org.jetbrains.exposed.v1.jdbc.transactions.transaction

object StatisticUtils {

    /**
     * Ranks the rows of [queryFactory], highest value first; positions count on from [offset].
     */
    fun createLeaderboardEntries(database: Database, queryFactory: () -> LeaderboardQuery, limit: Int?, offset: Long?): List<LeaderboardResponse> {
        // Calling the factory here gives this call a Query of its own, which the ordering and
        // paging below change in place.
        val leaderboardQuery = queryFactory()
        val query = leaderboardQuery.query.orderBy(leaderboardQuery.value, SortOrder.DESC)
        limit?.let { query.limit(it) }
        offset?.let { query.offset(it) }
        // Positions start one past the offset: no offset gives 1, 2, 3, and offset 1 with limit 1
        // gives a single entry at position 2.
        val firstPosition = (offset ?: 0).toInt() + 1
        // The query runs when mapIndexed iterates it, which has to happen inside this transaction
        // on the given database.
        return transaction(database) {
            // Rows with equal values get consecutive positions in whatever order the database
            // returns them; a null value becomes 0, and a player id that is not a UUID string
            // throws.
            query.mapIndexed { index, row ->
                LeaderboardResponse(UUID.fromString(row[leaderboardQuery.playerId]), firstPosition + index, row[leaderboardQuery.value]?.toInt() ?: 0)
            }
        }
    }

    /**
     * Ranks the players by their statistic events of [cause], in [game] only when one is given.
     */
    fun createLeaderboard(database: Database, game: LeaderboardGameType?, cause: String, valueType: LeaderboardValueType, limit: Int?, offset: Long?): Leaderboard {
        // EVENT_COUNT counts each player's matching rows and VALUE_SUM adds their value column;
        // for the test's kill events, P1 has 2 rows worth 7 and P2 has 1 row worth 10.
        val entries = createLeaderboardEntries(database, {
            val value = when (valueType) {
                LeaderboardValueType.EVENT_COUNT -> StatisticEvents.cause.count()
                LeaderboardValueType.VALUE_SUM -> StatisticEvents.value.sum()
            }
            val ofCause = StatisticEvents.cause eq cause
            // Without a game the filter is the cause alone, so events from every game add up.
            val condition = game?.let { ofCause and (StatisticEvents.game eq it) } ?: ofCause
            val query = StatisticEvents.select(StatisticEvents.playerId, value).where(condition).groupBy(StatisticEvents.playerId)
            LeaderboardQuery(query, StatisticEvents.playerId, value)
        }, limit, offset)
        // The cause serves as both the id and the title.
        return Leaderboard(cause, cause, entries)
    }

}
