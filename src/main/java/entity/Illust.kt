/*
 * Decodes id, title and the image_urls object; none of them has a default, so a missing key fails
 * decoding.
 */
package entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An illust as the API gives it. */
@Serializable
data class Illust(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField @SerialName("image_urls") val imageUrls: ImageUrls
) {
    /**
     * Both small and large must be present for an image_urls object to decode.
     */
    @Serializable
    data class ImageUrls(@JvmField val small: String, @JvmField val large: String)

    object IllustSerializer : c7.b_2<Illust>, KSerializer<Illust> by serializer()
}
