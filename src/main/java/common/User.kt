package common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** A user as the API gives it. */
@Serializable
data class User(val id: Long, val name: String, val account: String) {
    object Serializer : KSerializer<User> by serializer()
}
