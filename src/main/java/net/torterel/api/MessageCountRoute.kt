/*
 * Serves per-player chat statistics. It reads the uuid parameter and answers 400 when it is
 * missing or malformed, then counts that player's chat log rows inside one database transaction.
 * Two counts come back: successful local-mode messages and messages filtered for profanity. They
 * are wrapped in MessageCountResponse and sent as JSON through ApiServer.respondJson.
 */
package net.torterel.api

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import java.util.UUID
import kotlinx.serialization.json.Json
import net.torterel.api.database.schema.ChatLogs
import net.torterel.api.database.schema.ChatResult
import net.torterel.api.database.schema.DbChatMode
import net.torterel.api.response.MessageCountResponse
import org.jetbrains.exposed.v1.core.and
import org.jetbrains.exposed.v1.core.eq
import org.jetbrains.exposed.v1.jdbc.JdbcTransaction
import org.jetbrains.exposed.v1.jdbc.select
import org.jetbrains.exposed.v1.jdbc.transactions.transaction

suspend fun ApiServer.messageCountRoute(context: RoutingContext) {
	val uuidString = context.call.parameters["uuid"]
	if (uuidString == null) {
		context.call.respond(HttpStatusCode.BadRequest, "Not a valid uuid: null")
		return
	}

	// only validates the format; the string form is used for the query
	try {
		UUID.fromString(uuidString)
	} catch (exception: IllegalArgumentException) {
		context.call.respond(HttpStatusCode.BadRequest, "Not a valid uuid: $uuidString")
		return
	}

	// Both counts run in the same transaction, and the returned Pair is destructured in order,
	// with the message count first.
	val (messageCount, profanityCount) = transaction(database) {
		countMessages(uuidString, this)
	}

	val routeResponse = MessageCountResponse(messageCount, profanityCount)
	val json = Json.encodeToString(MessageCountResponse.serializer(), routeResponse)
	ApiServer.respondJson(context.call, json)
}

private fun countMessages(uuidString: String, transaction: JdbcTransaction): Pair<Long, Long> {
	val uuidExpression = ChatLogs.playerId eq uuidString
	val messageExpression = (ChatLogs.chatMode eq DbChatMode.LOCAL) and (ChatLogs.chatResult eq ChatResult.SUCCESS)
	// Unlike the message filter, this one ignores chat mode, so profanity-filtered rows from any
	// mode are counted.
	val profanityExpression = ChatLogs.chatResult eq ChatResult.FILTERED_PROFANITY
	
	val messageCount = ChatLogs.select(ChatLogs.logId)
		.where(uuidExpression and messageExpression)
		.count()
	val profanityCount = ChatLogs.select(ChatLogs.logId)
		.where(uuidExpression and profanityExpression)
		.count()
	
	return messageCount to profanityCount
}
