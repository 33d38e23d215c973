/*
 * The two chat counts returned for a player, both 64-bit.
 */
package net.torterel.api.response

import kotlinx.serialization.Serializable

@Serializable
data class MessageCountResponse(
    val messageCount: Long,
    val profanityCount: Long
)
