/*
 * Holds experience amounts per player; a player's experience is the sum of their rows.
 */
package net.torterel.api.database.schema

import org.jetbrains.exposed.v1.core.Table

object ExperienceEntries : Table("experience_entries") {
    val playerId = varchar("player_id", 36)
    val experienceAmount = integer("experience_amount")
}
