package support

import android.content.Intent
import android.net.Uri
import app.App
import app.repository.token.TokenRepositoryImpl
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.kodein.di.direct
import org.kodein.di.instance
import server.StandInServer
import trend.Preferences

/** Follows a sign-in page URL as a browser would, and gives the callback it redirects to. */
fun followSignInPage(page: String): Uri {
    val client = OkHttpClient.Builder().followRedirects(false).build()
    return client.newCall(Request.Builder().url(page).build()).execute().use { Uri.parse(it.header("Location")) }
}

/** Opens the stand-in's sign-in page as a browser would, and gives the code it redirects with. */
fun StandInServer.signInCode(): String =
    followSignInPage(baseUrl + "web/login?redirect_uri=test://callback").getQueryParameter("code")!!

/** Points the app at the stand-in and signs in through the app's own token repository. */
fun StandInServer.signInApp() {
    Preferences.apiBaseUrl = baseUrl
    runBlocking { App.current.getDi().direct.instance<TokenRepositoryImpl>().getToken(signInCode(), "verifier") }
}

/** The sign-in callback for the page that the sign-in screen opened. */
fun callbackFor(opened: Intent) = Intent(Intent.ACTION_VIEW, followSignInPage(opened.dataString!!))
