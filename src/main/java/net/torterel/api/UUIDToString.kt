package net.torterel.api

import java.util.UUID

/**
 * Converts [UUID]s to their [String] representations.
 */
internal object UUIDToString: (UUID) -> String {
    override fun invoke(uuid: UUID): String {
        // Gives the standard 36-character hyphenated lowercase form: 8-4-4-4-12 hex digits.
        return uuid.toString()
    }
}
