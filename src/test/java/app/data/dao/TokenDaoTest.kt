/*
 * Checks that the token table's observed list follows each write. A row is inserted, the ascending
 * query flow is collected into an unlimited channel, and after an update and then a delete-all the
 * test receives the matching list each time. withTimeout bounds the three waits to five seconds.
 */
package app.data.dao

import entity.TokenEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.Token
import onlymash.materixiv.data.db.MyDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TokenDaoTest {
    private val dao = MyDatabase.create(RuntimeEnvironment.getApplication(), "test.db").tokenDao()

    private fun data(access: String) = Token.Data(access, "refresh", Token.User("7", Token.ProfileImage("avatar")))

    @Test
    fun insertUpdateObserveAndDeleteTokens() = runBlocking(Dispatchers.IO) {
        // The id that insertOne returns is reused in the expected rows and in the update, so
        // updateOne addresses the inserted row.
        val uid = dao.insertOne(TokenEntity(0, "7", 1, data("a1")))
        val lists = Channel<List<TokenEntity>>(Channel.UNLIMITED)
        // The collector is a child of runBlocking and never completes on its own, so it is
        // cancelled at the end to let the test return.
        val collecting = launch { dao.getAllAscending().collect { lists.send(it) } }
        withTimeout(5000) {
            assertEquals(listOf(TokenEntity(uid, "7", 1, data("a1"))), lists.receive())
            dao.updateOne(TokenEntity(uid, "7", 2, data("a2")))
            assertEquals(listOf(TokenEntity(uid, "7", 2, data("a2"))), lists.receive())
            dao.deleteAll()
            assertEquals(emptyList<TokenEntity>(), lists.receive())
        }
        collecting.cancel()
    }
}
