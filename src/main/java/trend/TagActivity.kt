package trend

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ui.DiActivity
import autocomplete.SearchFragment

/** The search screen for a tag. */
class TagActivity : DiActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = SearchFragment().apply {
                arguments = bundleOf("search_type" to 0, "search_word" to intent.getStringExtra(EXTRA_TAG))
            }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        const val EXTRA_TAG = "extra_tag"
        const val EXTRA_IS_TAG = "extra_is_tag"
    }
}
