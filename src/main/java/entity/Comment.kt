package entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** A comment on an illust or novel. */
@Serializable
data class Comment(val id: Long, val comment: String) {
    object CommentSerializer : c7.b_2<Comment>, KSerializer<Comment> by serializer()
}
