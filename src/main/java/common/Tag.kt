package common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A tag and its translation, when it has one. */
@Serializable
data class Tag(val name: String, @SerialName("translated_name") val translatedName: String? = null) {
    object Serializer : KSerializer<Tag> by serializer()
}
