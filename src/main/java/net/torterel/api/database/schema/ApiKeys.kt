/*
 * Pairs player ids with API keys; no primary key is declared.
 */
package net.torterel.api.database.schema

import org.jetbrains.exposed.v1.core.Table

object ApiKeys : Table("api_keys") {
    val playerId = varchar("player_id", 36)
    val apiKey = varchar("api_key", 64)
}
