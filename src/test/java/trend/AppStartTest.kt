/*
 * Starts the app's activities under Robolectric against a StandInServer. It covers the launcher
 * with no token, the sign-in screen opening the server's web login page and handling its callback,
 * and a failed callback while the server is down. It also covers the trend list once signed in.
 * Preferences.apiBaseUrl is pointed at the server before sign-in, and storedTokens reads the
 * current tokens through the app's DI container.
 */
package trend

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.App
import app.repository.token.TokenRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import login.SignInActivity
import onlymash.materixiv.you.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import support.callbackFor
import support.contentView
import support.signInApp
import support.textOf
import support.waitUntil

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    private fun storedTokens() = runBlocking { App.current.getDi().direct.instance<TokenRepositoryImpl>().observeTokens().first() }

    @Test
    fun withoutATokenTheLauncherShowsSignIn() {
        val launcher = Robolectric.buildActivity(TrendActivity::class.java).setup().get()
        // The launcher starts sign-in and finishes, so the test waits for isFinishing before
        // reading the next started activity.
        waitUntil { launcher.isFinishing }
        assertEquals(SignInActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCallbackWithACodeStoresATokenAndOpensTheTrendScreen() {
        Preferences.apiBaseUrl = server.baseUrl
        val controller = Robolectric.buildActivity(SignInActivity::class.java).setup()
        // A click on the content view opens the login page as an intent, whose URL must start at
        // the server's web/login path.
        controller.get().contentView().performClick()
        val page = shadowOf(controller.get()).nextStartedActivity
        assertTrue(page.dataString!!.startsWith(server.baseUrl + "web/login?"))

        // callbackFor follows that page without redirects and wraps the Location header in a VIEW
        // intent, which is delivered to the running sign-in activity as a new intent.
        controller.newIntent(callbackFor(page))
        waitUntil { controller.get().isFinishing }
        assertEquals(TrendActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        assertEquals(listOf("1001"), storedTokens().map { it.userId })
    }

    @Test
    fun withTheServerDownTheCallbackLeavesTheUserOnSignInWithAMessage() {
        Preferences.apiBaseUrl = server.baseUrl
        val controller = Robolectric.buildActivity(SignInActivity::class.java).setup()
        // The server is stopped only after the activity is set up, so just the code exchange
        // fails; the callback carries a code the server never issued.
        server.stop()
        controller.newIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(SignInActivity.CALLBACK + "?code=abc")))
        waitUntil { ShadowToast.getLatestToast() != null }
        // The failure shows the sign_in_failed toast, keeps the activity open and stores no token.
        assertEquals(controller.get().getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(controller.get().isFinishing)
        assertEquals(emptyList<Any>(), storedTokens())
    }

    @Test
    fun theTrendScreenListsTheServersTagsAndATapOpensTheTag() {
        server.signInApp()
        val activity = Robolectric.buildActivity(TrendActivity::class.java).setup().get()
        val list = activity.contentView() as RecyclerView
        // Two children are needed, because the first is a full-span header and the second a normal
        // grid cell.
        waitUntil { list.childCount >= 2 }

        val header = list.getChildAt(0)
        // The tag is shown with a "#" prefix, and its translation comes from the server's trend
        // data.
        assertEquals("#cat", header.textOf(R.id.name_jp))
        assertEquals("chat", header.textOf(R.id.name_translation))
        assertTrue((header.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan)
        val item = list.getChildAt(1)
        assertEquals("#city", item.textOf(R.id.name_jp))
        assertFalse((item.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan)

        // Tapping the second item opens TagActivity with that item's tag, without the "#".
        item.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TagActivity::class.java.name, opened.component!!.className)
        assertEquals("city", opened.getStringExtra(TagActivity.EXTRA_TAG))
    }
}
