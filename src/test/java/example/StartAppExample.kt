package example

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import login.SignInActivity
import onlymash.materixiv.you.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import support.callbackFor
import support.contentView
import support.textOf
import support.waitUntil
import trend.Preferences
import trend.TrendActivity

/**
 * Starts the app as its users do, in its host (Robolectric): the stand-in server on a free port of
 * this machine with the base-URL setting pointed at it, the launcher, the sign-in page and its
 * callback; then prints what the trend screen shows and writes target/trend-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppExample {
    @Test
    fun start() {
        val server = StandInServer().start()
        Preferences.apiBaseUrl = server.baseUrl
        val launcher = Robolectric.buildActivity(TrendActivity::class.java).setup().get()
        waitUntil { launcher.isFinishing }
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        signIn.get().contentView().performClick()
        signIn.newIntent(callbackFor(shadowOf(signIn.get()).nextStartedActivity))
        waitUntil { signIn.get().isFinishing }

        val trend = Robolectric.buildActivity(TrendActivity::class.java, shadowOf(signIn.get()).nextStartedActivity).setup().get()
        val list = trend.contentView() as RecyclerView
        waitUntil { list.childCount > 0 }
        list.children.forEach { println("Trend tag: " + it.textOf(R.id.name_jp) + "  " + it.textOf(R.id.name_translation)) }

        val screen = trend.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/trend-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/trend-screen.png")
        server.stop()
    }
}
