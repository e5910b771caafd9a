package app.data.api

import app.repository.token.TokenRepositoryImpl
import app.util.result.ApiResult
import entity.TokenEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Builds the app's API clients for a base URL; JSON keys the models do not name are skipped. */
object ApiClient {
    private val converterFactory = Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())

    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit =
        Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(converterFactory).build()

    fun authApi(baseUrl: String): AuthApi = retrofit(baseUrl, OkHttpClient()).create(AuthApi::class.java)

    /**
     * Calls carry the signed-in account's access token. A call refused as unauthorized is
     * retried once, after the token is refreshed through the repository.
     */
    fun appApi(baseUrl: String, tokens: TokenRepositoryImpl): AppApi {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain -> chain.proceed(chain.request().withToken(tokens.signedIn())) }
            .authenticator { _, response ->
                val token = tokens.signedIn()
                if (response.priorResponse != null || token == null) return@authenticator null
                when (val refreshed = runBlocking { tokens.refresh(token.data.refreshToken, token.uid) }) {
                    is ApiResult.Success -> response.request.withToken(refreshed.data)
                    is ApiResult.Failure -> null
                }
            }
            .build()
        return retrofit(baseUrl, client).create(AppApi::class.java)
    }

    private fun TokenRepositoryImpl.signedIn() = runBlocking { observeTokens().first().firstOrNull() }

    private fun Request.withToken(token: TokenEntity?): Request =
        if (token == null) this else newBuilder().header("Authorization", "Bearer " + token.data.accessToken).build()
}
