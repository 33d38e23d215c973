package net.torterel.api.database.schema

import org.jetbrains.exposed.v1.core.Table

/**
 * The player table of the LuckPerms permissions database, which LuckPerms itself creates.
 */
object LuckPermsPlayers : Table("luckperms_players") {
    val uuid = varchar("uuid", 36)
    val primaryGroup = varchar("primary_group", 36)

    override val primaryKey = PrimaryKey(uuid)
}
