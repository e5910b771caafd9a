/*
 * Decodes a profile's optional region; Serializer exposes the generated serializer as a named
 * object.
 */
package common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** A user's public profile. */
@Serializable
data class Profile(val region: String? = null) {
    object Serializer : KSerializer<Profile> by serializer()
}
