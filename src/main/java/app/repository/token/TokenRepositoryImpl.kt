/*
 * Exchanges an authorization code or a refresh token for a token through AuthApi on the IO
 * dispatcher, stamps it with the time the request began, and stores it through TokenDao: getToken
 * inserts, refresh updates. Both paths turn any Exception into ApiResult.Failure instead of
 * throwing, so callers branch on the result. observeTokens exposes the stored rows as a Flow of
 * lists.
 */
package app.repository.token

import app.data.api.AuthApi
import app.data.dao.TokenDao
import app.util.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import entity.TokenEntity

class TokenRepositoryImpl(
    private val api: AuthApi,
    private val dao: TokenDao
) : TokenRepository {
    override suspend fun getToken(code: String, codeVerifier: String): ApiResult<TokenEntity> {
        return withContext(Dispatchers.IO) {
            try {
                // The time is read before the network call, so the stored value marks when the
                // request started, not when the response arrived.
                val time = System.currentTimeMillis()
                val response = api.getToken(
                    code = code,
                    codeVerifier = codeVerifier,
                    clientId = "YOUR_CLIENT_ID",
                    clientSecret = "YOUR_CLIENT_SECRET",
                    grantType = "authorization_code",
                    includePolicy = true,
                    redirectUri = "https://app-api.pixiv.net/web/v1/users/auth/pixiv/callback"
                )
                val data = response.data
                val userId = data.user.id
                // Row id 0L is passed for a new row, and the user id comes from the response, not
                // from the caller.
                val newToken = TokenEntity(0L, userId, time, data)
                // Success is returned only after the insert finishes; if the DAO throws, the catch
                // below returns Failure even though the server already issued a token.
                dao.insertOne(newToken)
                ApiResult.Success(newToken)
            } catch (e: Exception) {
                // Network, parsing and DAO errors all end here as one Failure carrying the
                // exception.
                ApiResult.Failure(e)
            }
        }
    }

    override suspend fun deleteAll() {
        withContext(Dispatchers.IO) {
            // Wrapped in withContext so the DAO call does not run on the caller's dispatcher.
            dao.deleteAll()
        }
    }

    override suspend fun refresh(refreshToken: String, oldUserId: Long): ApiResult<TokenEntity> {
        return withContext(Dispatchers.IO) {
            try {
                val time = System.currentTimeMillis()
                val response = api.refreshToken(
                    refreshToken = refreshToken,
                    clientId = "YOUR_CLIENT_ID",
                    clientSecret = "YOUR_CLIENT_SECRET",
                    grantType = "refresh_token",
                    includePolicy = true
                )
                val data = response.data
                val userId = data.user.id
                // The refreshed token keeps the existing row id
                val newToken = TokenEntity(oldUserId, userId, time, data)
                // Uses updateOne rather than insertOne as in getToken, so this path writes through
                // the DAO's update call.
                dao.updateOne(newToken)
                ApiResult.Success(newToken)
            } catch (e: Exception) {
                ApiResult.Failure(e)
            }
        }
    }

    fun observeTokens(): Flow<List<TokenEntity>> = dao.getAllAscending().let {
        // A StateFlow already skips equal consecutive values, so only other flows get
        // distinctUntilChanged to drop repeated identical lists.
        if (it is StateFlow<*>) it else it.distinctUntilChanged()
    }
}
