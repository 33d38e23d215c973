/*
 * Serializable profile of a UUID, a Rank and integer experience; UUID and Rank use custom
 * serializers.
 */
package net.torterel.api.response

import java.util.UUID
import kotlinx.serialization.Serializable
import net.torterel.api.RankSerializer
import net.torterel.api.UUIDSerializer

@Serializable
data class Profile(
    @Serializable(UUIDSerializer::class)
    val uuid: UUID,
    @Serializable(RankSerializer::class)
    val rank: Rank,
    val experience: Int
)
