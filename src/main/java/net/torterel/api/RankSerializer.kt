/*
 * Lets a rank property be written as its LuckPerms group id, such as "moderator" for Profile.rank,
 * instead of the enum name; only properties annotated with it use this form.
 */
package net.torterel.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.torterel.api.response.Rank

/**
 * Encodes a [Rank] as its id.
 */
object RankSerializer : KSerializer<Rank> {
    override val descriptor = PrimitiveSerialDescriptor("Rank", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Rank) = encoder.encodeString(value.id)

    override fun deserialize(decoder: Decoder): Rank {
        val id = decoder.decodeString()
        // An id that no Rank has fails decoding with SerializationException instead of giving
        // null.
        return Rank.fromId(id) ?: throw SerializationException("Not a rank id: $id")
    }
}
