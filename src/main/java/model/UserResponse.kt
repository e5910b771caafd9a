package model

import common.User
import kotlinx.serialization.Serializable

/** Users found for a word. */
@Serializable
data class UserResponse(val users: List<User>)
