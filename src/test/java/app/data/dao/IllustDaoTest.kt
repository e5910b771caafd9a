/*
 * Checks the illust DAO's storage per account and query on a Robolectric Room database. It covers
 * reading a query's rows in insertion order, the next URL of the latest page, existence checks, a
 * live update of one row, and deletion limited to one query. The second test shows that inserting
 * an illust already stored for the same account and query keeps the old row.
 */
package app.data.dao

import androidx.paging.PagingSource
import entity.Illust
import entity.IllustEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import onlymash.materixiv.data.db.MyDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.awaitValue

@RunWith(RobolectricTestRunner::class)
class IllustDaoTest {
    private val dao = MyDatabase.create(RuntimeEnvironment.getApplication(), "test.db").illustDao()

    private fun row(query: String, id: Long, nextUrl: String?, title: String = "illust $id") =
        IllustEntity(0, 1, query, id, nextUrl, Illust(id, title, Illust.ImageUrls("s$id", "l$id")))

    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun storesPagesPerAccountAndQuery() {
        io { dao.insertAll(listOf(row("cat", 11, "page2"), row("cat", 12, "page2"), row("cat", 13, "page3"))) }
        io { dao.insertOne(row("dog", 21, null)) }

        val page = io {
            // The paging source's load suspends, so it runs inside an inner runBlocking. A refresh
            // with no key and size 10 returns all three cat rows.
            runBlocking { dao.getPagingSource(1, "cat").load(PagingSource.LoadParams.Refresh(null, 10, false)) }
        } as PagingSource.LoadResult.Page
        assertEquals(listOf(11L, 12L, 13L), page.data.map { it.id })
        // Rows come back in uid order, which is the order they were inserted.
        assertEquals(page.data.map { it.uid }.sorted(), page.data.map { it.uid })
        // The latest row, id 13, carries page3, which is where an append should continue.
        assertEquals("page3", io { dao.getNextUrl(1, "cat") })
        assertTrue(io { dao.existsByTokenAndQuery(1, "cat") })
        assertFalse(io { dao.existsByTokenAndQuery(2, "cat") })

        val live = dao.getLiveById(1, "cat", 12)
        val stored = live.awaitValue() as IllustEntity
        // updateOne matches on uid, so the live query emits the renamed row with the same uid.
        io { dao.updateOne(stored.copy(illust = stored.illust.copy(title = "renamed"))) }
        val changed = live.awaitValue { (it as IllustEntity?)?.illust?.title == "renamed" } as IllustEntity
        assertEquals(stored.uid, changed.uid)

        io { dao.deleteByTokenAndQuery(1, "cat") }
        assertFalse(io { dao.existsByTokenAndQuery(1, "cat") })
        assertTrue(io { dao.existsByTokenAndQuery(1, "dog") })
    }

    @Test
    fun insertAllKeepsTheStoredRowOfAnIllustSeenBefore() {
        io { dao.insertAll(listOf(row("cat", 11, "page2", title = "first"))) }
        // Id 11 is ignored and keeps the title first, while 12 is added. A query with no rows has
        // a null next URL.
        io { dao.insertAll(listOf(row("cat", 11, "page3", title = "again"), row("cat", 12, "page3"))) }
        val page = io {
            runBlocking { dao.getPagingSource(1, "cat").load(PagingSource.LoadParams.Refresh(null, 10, false)) }
        } as PagingSource.LoadResult.Page
        assertEquals(listOf("first", "illust 12"), page.data.map { it.illust.title })
        assertNull(io { dao.getNextUrl(1, "bird") })
    }
}
