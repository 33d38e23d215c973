/*
 * One play session as clients receive it: the player's uuid, the start and end, and how many games
 * were played in it.
 */
package net.torterel.api.response

import java.util.UUID
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable
import net.torterel.api.UUIDSerializer

@Serializable
data class Session(
    @Serializable(UUIDSerializer::class)
    val uuid: UUID,
    val start: LocalDateTime,
    val end: LocalDateTime,
    val gamesPlayed: Long
)
