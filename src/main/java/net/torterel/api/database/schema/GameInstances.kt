/*
 * Records each game instance by its uuid string, with start and end times; GameParticipants links
 * players to it.
 */
package net.torterel.api.database.schema

import org.jetbrains.exposed.v1.core.Table
import org.jetbrains.exposed.v1.datetime.datetime

object GameInstances : Table("game_instances") {
    val uuid = varchar("uuid", 36)
    val startedAt = datetime("started_at")
    val endedAt = datetime("ended_at")
}
