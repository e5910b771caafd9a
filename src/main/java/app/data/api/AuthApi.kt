/*
 * Both calls post form fields to the same auth/token path, and grant_type tells the two requests
 * apart; each answers with a Token.
 */
package app.data.api

import model.Token
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The auth server: exchanges an authorization code or a refresh token for a token. */
interface AuthApi {
    /**
     * Sends the authorization code with its code_verifier and the redirect_uri, as a PKCE code
     * exchange expects.
     */
    @FormUrlEncoded
    @POST("auth/token")
    suspend fun getToken(
        @Field("code") code: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("include_policy") includePolicy: Boolean,
        @Field("redirect_uri") redirectUri: String
    ): Token

    /**
     * The refresh token alone stands in for the code, the verifier and the redirect URI.
     */
    @FormUrlEncoded
    @POST("auth/token")
    suspend fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("include_policy") includePolicy: Boolean
    ): Token
}
