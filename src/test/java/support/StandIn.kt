package support

import okhttp3.OkHttpClient
import okhttp3.Request
import server.StandInServer

/** Opens the stand-in's sign-in page as a browser would, and gives the code it redirects with. */
fun StandInServer.signInCode(): String {
    val client = OkHttpClient.Builder().followRedirects(false).build()
    val request = Request.Builder().url(baseUrl + "web/login?redirect_uri=test://callback").build()
    return client.newCall(request).execute().use { it.header("Location")!!.substringAfter("code=") }
}
