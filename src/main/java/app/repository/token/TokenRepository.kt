package app.repository.token

import app.util.result.ApiResult
import entity.TokenEntity

/** Signs in, keeps the session and signs out. */
interface TokenRepository {
    suspend fun getToken(code: String, codeVerifier: String): ApiResult<TokenEntity>

    suspend fun deleteAll()

    suspend fun refresh(refreshToken: String, oldUserId: Long): ApiResult<TokenEntity>
}
