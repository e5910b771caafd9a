package entity

import model.Token

/**
 * A signed-in account's token, stored with the user's id and the time it was requested.
 */
data class TokenEntity(
    @JvmField val uid: Long,
    @JvmField val userId: String?,
    @JvmField val time: Long,
    @JvmField val data: Token.Data
)
