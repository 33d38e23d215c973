/*
 * Lets kotlinx.serialization write UUID properties as strings, produced by UUIDToString; only
 * properties that name it in @Serializable(UUIDSerializer::class) use it.
 */
package net.torterel.api

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes a [UUID] as its string form.
 */
object UUIDSerializer : KSerializer<UUID> {
    override val descriptor = PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(UUIDToString(value))

    /**
     * UUID.fromString throws IllegalArgumentException on text that is not a UUID.
     */
    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())
}
