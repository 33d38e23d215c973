/*
 * Carries a UUID and an integer total experience as a kotlinx serializable data class.
 */
package net.torterel.api.response

import java.util.UUID
import kotlinx.serialization.Serializable
import net.torterel.api.UUIDSerializer

/**
 * The UUID field names UUIDSerializer because kotlinx.serialization has no built-in serializer for
 * java.util.UUID.
 */
@Serializable
data class TotalExperienceResponse(
    @Serializable(UUIDSerializer::class)
    val uuid: UUID,
    val totalExperience: Int,
)
