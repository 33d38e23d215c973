package net.torterel.api.database.schema

import kotlinx.serialization.Serializable
import org.jetbrains.exposed.v1.core.Table
import org.jetbrains.exposed.v1.datetime.date

@Serializable
enum class PartnerStatus { ACTIVE, ENDED }

/**
 * The partnered users, player ids and user ids are comma lists that pair up by position.
 */
object Partnerships : Table("partnerships") {
    val partnerName = varchar("partner_name", 64)
    val status = enumColumn<PartnerStatus>("status")
    val createdDate = date("created_date")
    val discordId = varchar("discord_id", 32)
    val partneredUsers = text("partnered_users")
    val partneredPlayerIds = text("partnered_player_ids")
    val partneredUserIds = text("partnered_user_ids")
}
