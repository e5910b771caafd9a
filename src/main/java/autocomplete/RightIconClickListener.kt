/*
 * Each click builds a new popup with a single sign-out item. Choosing it calls deleteAll on the
 * token repository in a coroutine and then starts SignInActivity.
 */
package autocomplete

import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.App
import app.repository.token.TokenRepositoryImpl
import kotlinx.coroutines.launch
import login.SignInActivity
import onlymash.materixiv.you.R
import org.kodein.di.direct
import org.kodein.di.instance

/** The account avatar offers signing out, which leads back to the sign-in screen. */
class RightIconClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val popup = PopupMenu(view.context, view)
        popup.menu.add(R.string.sign_out)
        popup.setOnMenuItemClickListener {
            // The lifecycle owner comes from the view tree and must exist, or !! throws; the
            // coroutine ends with that owner.
            view.findViewTreeLifecycleOwner()!!.lifecycleScope.launch {
                App.current.getDi().direct.instance<TokenRepositoryImpl>().deleteAll()
                // Starts only after deleteAll returns; NEW_TASK together with CLEAR_TASK clears
                // the existing task, so back does not return to the signed-in screens.
                view.context.startActivity(Intent(view.context, SignInActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            // True marks the click as handled; with one item there is nothing to tell apart.
            true
        }
        popup.show()
    }
}
