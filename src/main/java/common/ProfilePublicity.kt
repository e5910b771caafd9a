package common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** Which profile fields a user shows. */
@Serializable
data class ProfilePublicity(val region: String? = null) {
    object Serializer : KSerializer<ProfilePublicity> by serializer()
}
