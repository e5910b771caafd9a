/*
 * Pages through the stored illusts of one account and query, read straight from the database with
 * no mediator, and opens at the tapped position. One coroutine feeds paging data into the
 * adapter's differ. A second coroutine waits until enough items are present to jump to the start
 * position.
 */
package ui.illust

import a9.SearchResultFragment.Companion.PAGE_SIZE
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.viewpager2.widget.ViewPager2
import app.data.dao.IllustDao
import app.ui.DiActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance

/** Swipes through the stored illusts of a search, starting at the one tapped. */
class IllustPagerActivity : DiActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = ItemPagerAdapter(supportFragmentManager, lifecycle)
        val pager = ViewPager2(this).also { it.adapter = adapter }
        setContentView(pager)
        val tokenUid = intent.getLongExtra(EXTRA_TOKEN_UID, 0)
        val query = intent.getStringExtra(EXTRA_QUERY)
        val dao = getDi().direct.instance<IllustDao>()
        lifecycleScope.launch {
            Pager(PagingConfig(PAGE_SIZE)) { dao.getPagingSource(tokenUid, query) }.flow.collect(adapter.differ::submitData)
        }
        // Runs only on a first start, so a recreated pager keeps the page it restored.
        if (savedInstanceState == null) lifecycleScope.launch {
            val position = intent.getIntExtra(EXTRA_POSITION, 0)
            // setCurrentItem would clamp to the items loaded so far. Waiting until itemCount
            // exceeds position, for example more than 25 items for position 25, lets the jump land
            // on the tapped illust.
            adapter.differ.onPagesUpdatedFlow.first { adapter.itemCount > position }
            pager.setCurrentItem(position, false)
        }
    }

    companion object {
        const val EXTRA_TOKEN_UID = "token_uid"
        const val EXTRA_QUERY = "query"
        const val EXTRA_POSITION = "position"

        fun intent(context: Context, tokenUid: Long, query: String, position: Int): Intent =
            Intent(context, IllustPagerActivity::class.java)
                .putExtra(EXTRA_TOKEN_UID, tokenUid).putExtra(EXTRA_QUERY, query).putExtra(EXTRA_POSITION, position)
    }
}
