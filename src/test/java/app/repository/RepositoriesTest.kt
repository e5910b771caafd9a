/*
 * Runs TokenRepositoryImpl and TrendRepositoryImpl over HTTP against a StandInServer, with stored
 * tokens kept in a Robolectric database. The trend repository's API client is built from the token
 * repository. The refresh test shows a trend call succeeding after the server expires access
 * tokens, with the stored row keeping its uid. Each test starts its own server as a field, and
 * stopServer ends it afterwards.
 */
package app.repository

import app.data.api.ApiClient
import app.repository.token.TokenRepositoryImpl
import app.repository.trend.TrendRepositoryImpl
import app.util.result.ApiResult
import entity.TokenEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import onlymash.materixiv.data.db.MyDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import support.signInCode

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val server = StandInServer().start()
    private val tokens = TokenRepositoryImpl(
        ApiClient.authApi(server.baseUrl),
        MyDatabase.create(RuntimeEnvironment.getApplication(), "test.db").tokenDao()
    )
    private val trends = TrendRepositoryImpl(ApiClient.appApi(server.baseUrl, tokens))

    @After
    fun stopServer() = server.stop()

    /**
     * first() takes only the list the flow emits at once, so stored() gives a snapshot rather than
     * an observation.
     */
    private fun stored() = runBlocking { tokens.observeTokens().first() }

    @Test
    fun signInStoresOneTokenOfTheUser() = runBlocking {
        assertTrue(tokens.getToken(server.signInCode(), "verifier") is ApiResult.Success)
        assertEquals(listOf("1001"), stored().map { it.userId })
    }

    @Test
    fun signInFailsWithoutTheServerOrWithAnUnknownCode() = runBlocking {
        assertTrue(tokens.getToken("never-issued", "verifier") is ApiResult.Failure)
        // The first call tests an unknown code on a live server, then stopping the server tests a
        // call with no server at all; neither may leave a stored row.
        server.stop()
        assertTrue(tokens.getToken("code", "verifier") is ApiResult.Failure)
        assertEquals(emptyList<TokenEntity>(), stored())
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedInItsRow() = runBlocking {
        tokens.getToken(server.signInCode(), "verifier")
        val before = stored().single()
        server.expireAccessTokens()

        // This call is made while the stored access token is expired, yet it still returns the
        // first illust trend tag. The checks after it show the access token was replaced in the
        // same row, with no second row added.
        assertEquals("cat", trends.getTrendTags("illust", 0)!!.first().tag)
        val after = stored().single()
        assertEquals(before.uid, after.uid)
        assertNotEquals(before.data.accessToken, after.data.accessToken)
        // A refresh with the string "unknown" against the existing uid gives a Failure.
        assertTrue(tokens.refresh("unknown", after.uid) is ApiResult.Failure)
    }

    @Test
    fun signOutEmptiesTheTokensAndObserversSeeEachList() = runBlocking(Dispatchers.IO) {
        tokens.getToken(server.signInCode(), "verifier")
        val lists = Channel<List<TokenEntity>>(Channel.UNLIMITED)
        // The observer is a child coroutine that only ends when cancelled, so it is cancelled
        // after the two lists arrive.
        val observing = launch { tokens.observeTokens().collect { lists.send(it) } }
        withTimeout(5000) {
            assertEquals(1, lists.receive().size)
            tokens.deleteAll()
            assertEquals(emptyList<TokenEntity>(), lists.receive())
        }
        observing.cancel()
    }

    @Test
    fun trendTagsComeFromTheServersIllustsAndNovels() = runBlocking {
        tokens.getToken(server.signInCode(), "verifier")
        val illustTags = trends.getTrendTags("illust", 0)!!
        assertEquals(listOf("cat", "city", "dog", "cute", "sea"), illustTags.map { it.tag })
        assertEquals("chat", illustTags[0].translatedName)
        assertEquals(listOf("cat", "dog"), trends.getTrendTags("novel", 1)!!.map { it.tag })
        // An unknown type gives null, not an empty list.
        assertNull(trends.getTrendTags("unknown", 0))
    }
}
