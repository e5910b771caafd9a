/*
 * Decodes the token reply, whose fields sit under a data object that holds both tokens and the
 * user with a profile image URL. @SerialName maps the snake_case JSON keys onto the Kotlin
 * property names.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The auth server's answer to a token or refresh request. */
@Serializable
data class Token(@JvmField val data: Data) {
    @Serializable
    data class Data(
        @JvmField @SerialName("access_token") val accessToken: String,
        @JvmField @SerialName("refresh_token") val refreshToken: String,
        @JvmField val user: User
    )

    @Serializable
    data class User(
        @JvmField val id: String,
        @JvmField @SerialName("profile_image") val profileImage: ProfileImage
    )

    @Serializable
    data class ProfileImage(@JvmField val url: String)
}
