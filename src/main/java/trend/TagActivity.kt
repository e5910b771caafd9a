package trend

import app.ui.DiActivity

/** The search screen for a tag. */
class TagActivity : DiActivity() {
    companion object {
        const val EXTRA_TAG = "extra_tag"
        const val EXTRA_IS_TAG = "extra_is_tag"
    }
}
