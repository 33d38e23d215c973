/*
 * One partnership as clients receive it, with its partners as a set of nested profiles. The nested
 * Profile is a type separate from the response package's Profile.
 */
package net.torterel.api.response

import java.util.UUID
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import net.torterel.api.UUIDSerializer
import net.torterel.api.database.schema.PartnerStatus

@Serializable
data class PartnershipResponse(
    val name: String,
    val status: PartnerStatus,
    val date: LocalDate,
    val partners: Set<Profile>,
    val discordId: String
) {

    /**
     * The name, uuid and discord id of one partner, paired by position from the partnership's
     * comma lists.
     */
    @Serializable
    data class Profile(
        val name: String,
        @Serializable(UUIDSerializer::class)
        val uuid: UUID,
        val discordId: String
    )

}
