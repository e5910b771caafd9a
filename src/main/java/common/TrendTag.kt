package common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A trending tag with an illust that shows it. */
@Serializable
data class TrendTag(
    val tag: String,
    @SerialName("translated_name") val translatedName: String? = null,
    val illust: entity.Illust
) {
    object Serializer : KSerializer<TrendTag> by serializer()
}
