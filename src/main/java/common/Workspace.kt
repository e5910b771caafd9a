/*
 * Decodes the optional tool field, null when the JSON leaves it out; Serializer delegates to the
 * generated one.
 */
package common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** A user's working tools. */
@Serializable
data class Workspace(val tool: String? = null) {
    object Serializer : KSerializer<Workspace> by serializer()
}
