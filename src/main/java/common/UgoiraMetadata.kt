/*
 * Maps the zip_url JSON key to zipUrl, which has no default, so decoding fails when it is missing.
 */
package common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where an animated illust's frames are. */
@Serializable
data class UgoiraMetadata(@SerialName("zip_url") val zipUrl: String) {
    object Serializer : KSerializer<UgoiraMetadata> by serializer()
}
