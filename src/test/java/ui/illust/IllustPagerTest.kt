/*
 * Robolectric tests of the illust pager, run against a StandInServer that each test starts with
 * the app signed in and that stopServer stops afterwards. Tests reach the DAO and token repository
 * through the application's Kodein DI. They either store rows directly with openStored or reach
 * the pager by tapping a search result, and use waitUntil to wait for asynchronous paging. They
 * check the titles shown after a tap and after a page change. They also check the adapter's
 * state-restoration policy and paging listeners before and after the first page, and that a detail
 * load replaces a stored title.
 */
package ui.illust

import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy
import androidx.viewpager2.widget.ViewPager2
import app.App
import app.data.dao.IllustDao
import app.repository.token.TokenRepositoryImpl
import app.ui.LoadStateListener
import app.ui.PagingDataObserver
import entity.Illust
import entity.IllustEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import onlymash.materixiv.you.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import support.contentView
import support.openTag
import support.results
import support.searchFragment
import support.signInApp
import support.textOf
import support.titles
import support.waitUntil

@RunWith(RobolectricTestRunner::class)
class IllustPagerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own started, signed-in
     * server, created before any activity is built.
     */
    private val server = StandInServer().start().also { it.signInApp() }
    /**
     * A getter, so each use reads the DI that App.current holds at that moment instead of one
     * captured when the instance was made.
     */
    private val di get() = App.current.getDi().direct

    @After
    fun stopServer() = server.stop()

    /**
     * Reads the title view of the fragment tagged "f" plus the current position, which is how
     * FragmentStateAdapter tags a page whose item id equals its position. It gives null while that
     * page's fragment or view does not exist yet.
     */
    private fun IllustPagerActivity.pageTitle(): String? =
        supportFragmentManager.findFragmentByTag("f" + (contentView() as ViewPager2).currentItem)?.view?.textOf(R.id.title)

    /** Stores illusts with these ids and titles as the results of query "q", and opens the pager on them. */
    private fun openStored(vararg illusts: kotlin.Pair<Long, String>): org.robolectric.android.controller.ActivityController<IllustPagerActivity> {
        // Takes the first emission of the token flow and the first token in it; with no stored
        // token, first() throws NoSuchElementException.
        val uid = runBlocking { di.instance<TokenRepositoryImpl>().observeTokens().first().first().uid }
        // Runs the DAO call on Dispatchers.IO, off the main thread that Robolectric runs the test
        // on. It blocks until the rows are stored, so the pager's first load already sees them.
        runBlocking(Dispatchers.IO) {
            di.instance<IllustDao>().insertAll(illusts.map { (id, title) -> IllustEntity(0, uid, "q", id, null, Illust(id, title, Illust.ImageUrls("s", "l"))) })
        }
        // The controller is returned before create(), so each test chooses how far to drive the
        // lifecycle; the intent names the token's uid, query "q" and 0.
        return Robolectric.buildActivity(IllustPagerActivity::class.java,
            IllustPagerActivity.intent(RuntimeEnvironment.getApplication(), uid, "q", 0))
    }

    /**
     * getDeclaredField finds only fields declared on owner itself, not inherited ones, hence the
     * explicit owner; the !! fails the test if the field holds null.
     */
    private fun Any.field(owner: Class<*>, name: String): Any = owner.getDeclaredField(name).apply { isAccessible = true }.get(this)!!

    @Test
    fun tappingTheSecondResultOpensThePagerThereAndASwipeShowsTheThird() {
        val search = openTag("cat").get()
        val results = search.searchFragment().results()
        results.titles(3)
        results.getChildAt(1).performClick()
        // The intent that the click started is taken from the search activity's shadow and used to
        // build and set up a real pager activity.
        val pager = Robolectric.buildActivity(IllustPagerActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        waitUntil { pager.pageTitle() == "Cat on a roof" }
        (pager.contentView() as ViewPager2).currentItem = 2
        waitUntil { pager.pageTitle() == "Cat and dog" }
    }

    @Test
    fun theAdapterPreventsStateRestorationUntilTheFirstPageThenAllowsItOnce() {
        // Only create() runs here, so the policy is checked before any page has been delivered.
        val controller = openStored(201L to "one", 202L to "two").create()
        val adapter = (controller.get().contentView() as ViewPager2).adapter as ItemPagerAdapter
        assertEquals(StateRestorationPolicy.PREVENT, adapter.stateRestorationPolicy)
        controller.start().resume()
        waitUntil { adapter.itemCount == 2 }
        // Reads the differ's private child listeners by reflection and waits until none is a
        // LoadStateListener, that is, until the listener present before the first page has gone.
        waitUntil { (adapter.differ.field(AsyncPagingDataDiffer::class.java, "childLoadStateListeners") as List<*>).none { it is LoadStateListener } }
        assertEquals(StateRestorationPolicy.ALLOW, adapter.stateRestorationPolicy)
        // mObservable is RecyclerView.Adapter's private observable, and mObservers is the list
        // kept by android.database.Observable; reading them shows that no PagingDataObserver stays
        // registered.
        val observers = adapter.field(RecyclerView.Adapter::class.java, "mObservable").field(android.database.Observable::class.java, "mObservers")
        assertTrue((observers as List<*>).none { it is PagingDataObserver })

        // Resetting to PREVENT and then emptying the list shows that ALLOW was set only once: with
        // the listeners gone, nothing sets it again.
        adapter.stateRestorationPolicy = StateRestorationPolicy.PREVENT
        // peek(0) reads the first loaded item without triggering a load; its tokenUid selects the
        // rows to delete.
        runBlocking(Dispatchers.IO) { di.instance<IllustDao>().deleteByTokenAndQuery(adapter.differ.peek(0)!!.tokenUid, "q") }
        waitUntil { adapter.itemCount == 0 }
        assertEquals(StateRestorationPolicy.PREVENT, adapter.stateRestorationPolicy)
    }

    @Test
    fun aDetailPageShowsTheTitleThatTheDetailCallStored() {
        // Illust 102 is stored as "stale", so seeing "Cat on a roof" means the detail call's
        // result reached the page.
        val pager = openStored(102L to "stale").setup().get()
        waitUntil { pager.pageTitle() == "Cat on a roof" }
        val uid = runBlocking { di.instance<TokenRepositoryImpl>().observeTokens().first().first().uid }
        val stored = runBlocking(Dispatchers.IO) {
            // Loads the stored rows straight from the DAO's PagingSource with a Refresh of key
            // null, load size 10 and no placeholders; the cast to Page fails if the load returned
            // an error.
            di.instance<IllustDao>().getPagingSource(uid, "q").load(androidx.paging.PagingSource.LoadParams.Refresh(null, 10, false))
        } as androidx.paging.PagingSource.LoadResult.Page
        // Exactly one row, now carrying the server's title, so the detail result replaced the
        // stale row instead of adding a second one.
        assertEquals(listOf("Cat on a roof"), stored.data.map { it.illust.title })
    }
}
