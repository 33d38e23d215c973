/*
 * Links players to game instances by uuid, one row per player per game.
 */
package net.torterel.api.database.schema

import org.jetbrains.exposed.v1.core.Table

object GameParticipants : Table("game_participants") {
    val playerId = varchar("player_id", 36)
    val instanceUuid = varchar("instance_uuid", 36)
}
