/*
 * Runs the download DAO against a real Room database under Robolectric, taking one set of records
 * through insert, ordered reading, replace and deletes. Writes and direct reads run on the IO
 * dispatcher, while the LiveData list is awaited until it shows each change.
 */
package app.data.dao

import entity.DownloadEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import onlymash.materixiv.data.db.MyDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.awaitValue

@RunWith(RobolectricTestRunner::class)
class DownloadDaoTest {
    private val dao = MyDatabase.create(RuntimeEnvironment.getApplication(), "test.db").downloadDao()

    private fun download(uid: Long, id: Long, size: Long = 0) =
        DownloadEntity(uid, id, "url$id", null, "authority", "tree", "dir", "$id.png", 100, size)

    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun keepsDownloadRecords() {
        val first = io { dao.insertOne(download(0, 1)) }
        val ids = io { dao.insertAllReturningIds(listOf(download(0, 2), download(0, 3))) }
        // Autoincrement uids follow on from the first insert, so the next two are first+1 and
        // first+2.
        assertEquals(listOf(first + 1, first + 2), ids)
        val live = dao.getAllOrdered()
        // The ordered list puts the latest insert first: ids 3, 2, 1.
        assertEquals(listOf(3L, 2L, 1L), (live.awaitValue() as List<DownloadEntity>).map { it.id })

        // Inserting again with the stored uid replaces that row. Its downloaded size becomes 50
        // and the count stays 3.
        io { dao.insertAll(listOf(download(first, 1, size = 50))) }
        assertEquals(50L, io { dao.getById(first) }.downloadedSize)
        assertEquals(3, (live.awaitValue { (it as List<DownloadEntity>).any { d -> d.downloadedSize == 50L } } as List<*>).size)

        // Deleting by entity only needs the matching uid. The size here is 0 while the stored row
        // has 50.
        io { dao.deleteOne(download(first, 1)) }
        assertNull(io { dao.getById(first) })
        io { dao.deleteById(first + 1) }
        assertEquals(listOf(3L), (live.awaitValue { (it as List<*>).size == 1 } as List<DownloadEntity>).map { it.id })
        io { dao.deleteAll() }
        assertEquals(emptyList<DownloadEntity>(), live.awaitValue { (it as List<*>).isEmpty() })
    }
}
