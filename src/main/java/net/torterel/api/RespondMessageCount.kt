/*
 * Serves the message-count endpoint. It counts local chat logs that succeeded and chat logs
 * rejected for profanity, runs both counts in one transaction on the server's database, wraps them
 * in a MessageCountResponse and sends it as JSON.
 */
package net.torterel.api

import io.ktor.server.routing.RoutingContext
import kotlinx.serialization.json.Json
import net.torterel.api.database.schema.ChatLogs
import net.torterel.api.database.schema.ChatResult
import net.torterel.api.database.schema.DbChatMode
import net.torterel.api.response.MessageCountResponse
import org.jetbrains.exposed.v1.core.and
import org.jetbrains.exposed.v1.core.eq
import org.jetbrains.exposed.v1.jdbc.select
import org.jetbrains.exposed.v1.jdbc.transactions.transaction

suspend fun ApiServer.respondMessageCount(context: RoutingContext) {
    // The pair is destructured in the helper's return order, local first and filtered second, so
    // swapping either side would mislabel the counts.
    val (localMessageCount, filteredMessageCount) = transaction(database) {
        messageCountQuery()
    }

    val response = MessageCountResponse(localMessageCount, filteredMessageCount)

    val string = Json.encodeToString(MessageCountResponse.serializer(), response)
    with(ApiServer) {
        context.call.respondJson(string)
    }
}

/**
 * @return local message count, filtered message count
 */
private fun messageCountQuery(): Pair<Long, Long> {
    val localChatLogExpression = with(ChatLogs) {
        // The parentheses are required because Kotlin infix calls group left to right. Without
        // them this would read as ((chatMode eq LOCAL) and chatResult) eq SUCCESS.
        chatMode eq DbChatMode.LOCAL and (chatResult eq ChatResult.SUCCESS)
    }

    val filteredMessageExpression = with(ChatLogs) {
        chatResult eq ChatResult.FILTERED_PROFANITY
    }

    // count() runs a separate COUNT query for each expression, so no rows are loaded into memory.
    val localChatLogs =
        ChatLogs.select(ChatLogs.logId)
            .where(localChatLogExpression).count()

    val filteredChatLogs =
        ChatLogs.select(ChatLogs.logId)
            .where(filteredMessageExpression).count()

    return localChatLogs to filteredChatLogs
}
