/*
 * Hosts a SearchFragment in the content area and hands it the search type, word and illust id from
 * the launching intent's extras. The fragment is added only on a first start, because after
 * recreation the fragment manager restores it. A missing type falls back to the fragment's
 * default, and a missing illust id falls back to -1.
 */
package trend

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ui.DiActivity
import autocomplete.SearchFragment

/** The search screen for a tag: illusts, novels (search type 1) or articles (2), or the illusts related to an illust. */
class TagActivity : DiActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = SearchFragment().apply {
                arguments = bundleOf("search_type" to intent.getIntExtra(EXTRA_SEARCH_TYPE, SearchFragment.DEFAULT_SEARCH_TYPE),
                    "search_word" to intent.getStringExtra(EXTRA_TAG), "illust_id" to intent.getLongExtra(EXTRA_ILLUST_ID, -1))
            }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        const val EXTRA_TAG = "extra_tag"
        const val EXTRA_IS_TAG = "extra_is_tag"
        const val EXTRA_SEARCH_TYPE = "extra_search_type"
        const val EXTRA_ILLUST_ID = "extra_illust_id"
    }
}
