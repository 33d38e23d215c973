/*
 * Serializable entry holding a UUID, encoded via UUIDSerializer, with integer position and value.
 */
package net.torterel.api.response

import java.util.UUID
import kotlinx.serialization.Serializable
import net.torterel.api.UUIDSerializer

@Serializable
data class LeaderboardResponse(
    @Serializable(UUIDSerializer::class)
    val uuid: UUID,
    val position: Int,
    val value: Int
)
