/*
 * Shows trending illust tags in a two-column staggered grid, or sends the user to sign-in when no
 * token is stored. The view model checks the first emitted token list before anything loads. It
 * then fetches the tags into LiveData, and the activity observes that LiveData to refill its
 * adapter.
 */
package trend

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.App
import app.repository.token.TokenRepositoryImpl
import app.repository.trend.TrendRepositoryImpl
import app.ui.CancellableViewModel
import app.ui.DiActivity
import common.TrendTag
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import login.SignInActivity
import org.kodein.di.direct
import org.kodein.di.instance

/** The launcher: the trending illust tags, or the sign-in screen while no token is stored. */
class TrendActivity : DiActivity() {
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this)[TrendViewModel::class.java]
        val adapter = TrendAdapter(SPAN_COUNT)
        setContentView(RecyclerView(this).also {
            it.layoutManager = StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL)
            it.adapter = adapter
        })
        viewModel.trends.observe(this) {
            adapter.trends = it
            // Each emission replaces the whole list, so the adapter is redrawn in full, hence the
            // lint suppression.
            adapter.notifyDataSetChanged()
        }
        lifecycleScope.launch {
            if (viewModel.signedIn()) {
                viewModel.load()
            } else {
                startActivity(Intent(this@TrendActivity, SignInActivity::class.java))
                // Finishing here means going back from sign-in does not return to an empty trends
                // grid.
                finish()
            }
        }
    }

    companion object {
        const val SPAN_COUNT = 2
    }
}

class TrendViewModel : CancellableViewModel() {
    private val di = App.current.getDi().direct
    val trends = MutableLiveData<List<TrendTag>>()

    /**
     * True when the first token list the repository emits is non-empty. first() suspends until
     * that emission arrives.
     */
    suspend fun signedIn() = di.instance<TokenRepositoryImpl>().observeTokens().first().isNotEmpty()

    fun load() {
        // A null result from the repository shows as an empty list.
        viewModelScope.launch { trends.value = di.instance<TrendRepositoryImpl>().getTrendTags("illust", 0).orEmpty() }
    }
}
