/*
 * Runs a PKCE sign-in. A random verifier is kept for the activity's life, and its SHA-256 hash
 * goes to the server's sign-in page in the browser. The code that comes back on the callback URI
 * is exchanged with that same verifier for a token. The verifier is saved in the instance state,
 * so the exchange after returning from the browser uses the value the challenge was made from. The
 * callback can arrive as the launching intent or as a new intent, and both go to one handler.
 */
package login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.repository.token.TokenRepositoryImpl
import app.ui.DiActivity
import app.util.result.ApiResult
import com.google.android.material.button.MaterialButton
import java.security.MessageDigest
import java.security.SecureRandom
import kotlinx.coroutines.launch
import onlymash.materixiv.you.R
import org.kodein.di.direct
import org.kodein.di.instance
import trend.Preferences
import trend.TrendActivity

/**
 * Signs in: opens the server's sign-in page with a PKCE challenge, and exchanges the code that
 * comes back on the callback URI for a token.
 */
class SignInActivity : DiActivity() {
    private lateinit var codeVerifier: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored verifier is reused. Only a first start draws 32 random bytes, which URL-safe
        // base64 without padding turns into a 43-character string.
        codeVerifier = savedInstanceState?.getString(KEY_CODE_VERIFIER)
            ?: base64(ByteArray(32).also { SecureRandom().nextBytes(it) })
        setContentView(MaterialButton(this).apply {
            setText(R.string.sign_in)
            setOnClickListener { openSignInPage() }
        })
        // Handles a callback that started the activity fresh. A plain launch has no data and only
        // shows the button.
        intent.data?.let(::onCallback)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let(::onCallback)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CODE_VERIFIER, codeVerifier)
    }

    private fun openSignInPage() {
        // The challenge is the unpadded URL-safe base64 of the verifier's SHA-256, matching the
        // S256 method named in the query.
        val challenge = base64(MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray()))
        val page = Preferences.apiBaseUrl + "web/login?code_challenge=" + challenge +
            "&code_challenge_method=S256&redirect_uri=" + Uri.encode(CALLBACK)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page)))
    }

    private fun onCallback(uri: Uri) {
        // A callback without a code parameter is ignored.
        val code = uri.getQueryParameter("code") ?: return
        lifecycleScope.launch {
            when (getDi().direct.instance<TokenRepositoryImpl>().getToken(code, codeVerifier)) {
                is ApiResult.Success -> {
                    startActivity(Intent(this@SignInActivity, TrendActivity::class.java))
                    // Finishing after success means going back from the trends screen does not
                    // return to sign-in.
                    finish()
                }
                is ApiResult.Failure -> Toast.makeText(this@SignInActivity, R.string.sign_in_failed, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun base64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    companion object {
        const val CALLBACK = "illusts://account/login"
        private const val KEY_CODE_VERIFIER = "code_verifier"
    }
}
