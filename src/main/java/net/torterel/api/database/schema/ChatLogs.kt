/*
 * Logs one row per chat message: who sent it, in which mode, and whether it passed or was
 * filtered. Log ids auto-increment, and both enums are stored by constant name.
 */
package net.torterel.api.database.schema

import org.jetbrains.exposed.v1.core.Table

enum class DbChatMode { LOCAL, GLOBAL }

enum class ChatResult { SUCCESS, FILTERED_PROFANITY }

object ChatLogs : Table("chat_logs") {
    val logId = long("log_id").autoIncrement()
    val playerId = varchar("player_id", 36)
    val chatMode = enumColumn<DbChatMode>("chat_mode")
    val chatResult = enumColumn<ChatResult>("chat_result")

    override val primaryKey = PrimaryKey(logId)
}
