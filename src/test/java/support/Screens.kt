package support

import android.content.Intent
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import autocomplete.SearchFragment
import onlymash.materixiv.you.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import trend.TagActivity

/** Opens TagActivity for a tag, as the trend screen does, with any other extras given. */
fun openTag(tag: String, vararg extras: kotlin.Pair<String, Any>) = Robolectric.buildActivity(TagActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), TagActivity::class.java).putExtra(TagActivity.EXTRA_TAG, tag).putExtras(bundleOf(*extras))).setup()

fun TagActivity.searchFragment() = supportFragmentManager.fragments.single() as SearchFragment

/** The results list of a search screen. */
fun Fragment.results(): RecyclerView = childFragmentManager.findFragmentById(R.id.child_fragment_container)!!.requireView() as RecyclerView

/** The titles the results list shows once it shows at least count items. */
fun RecyclerView.titles(count: Int): List<String> {
    waitUntil { childCount >= count }
    return (0 until childCount).map { (getChildAt(it) as? TextView ?: getChildAt(it).findViewById(R.id.title)!!).text.toString() }
}
