package entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** A novel as the API gives it. */
@Serializable
data class Novel(val id: Long, val title: String) {
    object NovelSerializer : c7.b_2<Novel>, KSerializer<Novel> by serializer()
}
