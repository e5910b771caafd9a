package support

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until condition holds, failing after a few seconds. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Observes the LiveData until a value matches, and gives that value. */
fun <T> LiveData<T>.awaitValue(matches: (T?) -> Boolean = { it != null }): T? {
    var seen: T? = null
    var found = false
    val observer = Observer<T> { if (matches(it)) { seen = it; found = true } }
    observeForever(observer)
    try {
        waitUntil { found }
    } finally {
        removeObserver(observer)
    }
    return seen
}

/** The view an activity set as its content. */
fun android.app.Activity.contentView(): android.view.View =
    findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)

/** The text of the TextView with that id under this view. */
fun android.view.View.textOf(id: Int): String = findViewById<android.widget.TextView>(id)!!.text.toString()
