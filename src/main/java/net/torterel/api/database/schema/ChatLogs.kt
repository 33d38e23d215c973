package net.torterel.api.database.schema

import net.torterel.api.generateEnumSqlType
import org.jetbrains.exposed.v1.core.Table

enum class DbChatMode { LOCAL, GLOBAL }

enum class ChatResult { SUCCESS, FILTERED_PROFANITY }

object ChatLogs : Table("chat_logs") {
    val logId = long("log_id").autoIncrement()
    val playerId = varchar("player_id", 36)
    val chatMode = customEnumeration("chat_mode", generateEnumSqlType(DbChatMode.entries.map { it.name }), { DbChatMode.valueOf(it as String) }, { it.name })
    val chatResult = customEnumeration("chat_result", generateEnumSqlType(ChatResult.entries.map { it.name }), { ChatResult.valueOf(it as String) }, { it.name })

    override val primaryKey = PrimaryKey(logId)
}
