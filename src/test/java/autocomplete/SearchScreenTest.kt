/*
 * Checks what the search screen shows for illusts, novels, articles and related illusts. It also
 * checks how later pages are fetched and stored through IllustDao, and what the screen shows with
 * no matches or with the server down. The app is signed in to a fresh StandInServer for each test.
 * di and tokenUid are getters, so each read goes to the app's current DI container and the first
 * stored token.
 */
package autocomplete

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import app.App
import app.data.dao.IllustDao
import app.repository.token.TokenRepositoryImpl
import com.bumptech.glide.R as GlideR
import entity.Illust
import entity.IllustEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import onlymash.materixiv.you.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import support.openTag
import support.results
import support.searchFragment
import support.signInApp
import support.titles
import support.waitUntil
import trend.TagActivity

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private val server = StandInServer().start().also { it.signInApp() }
    private val di get() = App.current.getDi().direct
    /**
     * Takes the first emitted token list and its first row's uid, which keys stored pages; this
     * throws if no token is stored.
     */
    private val tokenUid get() = runBlocking { di.instance<TokenRepositoryImpl>().observeTokens().first().first().uid }

    @After
    fun stopServer() = server.stop()

    /**
     * Loads up to 50 rows stored for this token and query through the DAO's paging source and
     * gives their ids; the read runs on Dispatchers.IO.
     */
    private fun stored(query: String) = runBlocking(Dispatchers.IO) {
        val page = di.instance<IllustDao>().getPagingSource(tokenUid, query)
            .load(PagingSource.LoadParams.Refresh(null, 50, false))
        (page as PagingSource.LoadResult.Page).data.map { it.id }
    }

    @Test
    fun aTagShowsItsTitleBackArrowAvatarIllustMenuAndResults() {
        val activity = openTag("cat").get()
        val search = activity.searchFragment()
        assertEquals("cat", search.title.text.toString())
        assertTrue(search.leftButton.drawable is DrawerArrowDrawable)
        // Glide sets this tag on the view once a request is attached to it. The test waits for the
        // tag, then checks that the request names the user's image URL on the server.
        waitUntil { search.rightIcon.getTag(GlideR.id.glide_custom_view_target_tag) != null }
        assertTrue(search.rightIcon.getTag(GlideR.id.glide_custom_view_target_tag).toString().contains(server.baseUrl + "img/user/1001.png"))
        assertNotNull(search.menuView.menu.findItem(R.id.action_all_dates))
        assertEquals(listOf("Cat nap", "Cat on a roof", "Cat and dog"), search.results().titles(3).take(3))

        search.leftButton.performClick()
        // The back arrow finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun novelsAndArticlesShowTheirResultsAndMenus() {
        val novels = openTag("cat", TagActivity.EXTRA_SEARCH_TYPE to 1).get().searchFragment()
        assertEquals(listOf("The cat who knew", "Cat tales"), novels.results().titles(2))
        assertNotNull(novels.menuView.menu.findItem(R.id.action_all_dates))
        val articles = openTag("cat", TagActivity.EXTRA_SEARCH_TYPE to 2).get().searchFragment()
        assertEquals(listOf("Drawing cats"), articles.results().titles(1))
        // Articles get no date menu, so their menu is empty.
        assertEquals(0, articles.menuView.menu.size())
    }

    @Test
    fun anIllustIdGivesTheRelatedIllusts() {
        val related = openTag("", TagActivity.EXTRA_ILLUST_ID to 101L).get().searchFragment()
        assertEquals(listOf("Cat on a roof", "Cat and dog", "Sleeping cat"), related.results().titles(3))
    }

    @Test
    fun laterPagesFollowNextUrlAndAreStoredAfterTheFirst() {
        openTag("cat")
        // Five rows exist only after the later pages, reached through next_url, have been fetched
        // and stored after the first page; the wait ends once the count is five.
        waitUntil { stored("cat").size == 5 }
        assertEquals(listOf(101L, 102L, 103L, 104L, 105L), stored("cat"))
    }

    @Test
    fun aWordWithNoMatchShowsAnEmptyList() {
        val list = openTag("zzz").get().searchFragment().results()
        val adapter = list.adapter as PagingDataAdapter<*, *>
        var states: CombinedLoadStates? = null
        // Load states are collected on the main scope, and waitUntil runs the main looper so that
        // they arrive.
        MainScope().launch { adapter.loadStateFlow.collect { states = it } }
        // Waits until the refresh has finished and the mediator has reached the end of appends, so
        // the empty list is the final result, not a screen still loading.
        waitUntil { states?.refresh is LoadState.NotLoading && states?.mediator?.append?.endOfPaginationReached == true }
        assertEquals(0, adapter.itemCount)
        assertTrue(states!!.refresh !is LoadState.Error)
    }

    @Test
    fun aStoredSearchShowsItsRowsBeforeTheRefresh() {
        runBlocking(Dispatchers.IO) {
            // A row is stored for "cat" before the screen opens and the server is then stopped, so
            // the only thing the screen can show is that stored row.
            di.instance<IllustDao>().insertAll(listOf(IllustEntity(0, tokenUid, "cat", 9, null, Illust(9, "stored", Illust.ImageUrls("s", "l")))))
        }
        server.stop()
        assertEquals(listOf("stored"), openTag("cat").get().searchFragment().results().titles(1))
    }
}
