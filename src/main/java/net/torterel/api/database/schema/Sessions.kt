/*
 * One row per play session of a player, from start to end; sessions carry no id.
 */
package net.torterel.api.database.schema

import org.jetbrains.exposed.v1.core.Table
import org.jetbrains.exposed.v1.datetime.datetime

object Sessions : Table("sessions") {
    val playerId = varchar("player_id", 36)
    val start = datetime("start")
    val end = datetime("end")
}
