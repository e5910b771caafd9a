/*
 * Fills the illusts table from the network for the paging source that reads it. The first-page and
 * next-page fetchers are passed in. Each illust is stored with the next URL of the response it
 * came in, so getNextUrl for the account and query gives the place to continue.
 */
package ui.illust

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.data.dao.IllustDao
import entity.IllustEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.IllustResponse
import onlymash.materixiv.data.db.MyDatabase

/**
 * Keeps an account's illust search stored: a refresh replaces the stored rows of the account and
 * query with the first page, and later pages follow the stored next_url.
 */
@OptIn(ExperimentalPagingApi::class)
class IllustRemoteMediator(
    private val database: MyDatabase,
    private val dao: IllustDao,
    private val tokenUid: Long,
    private val query: String,
    private val firstPage: suspend () -> IllustResponse,
    private val pageAt: suspend (String) -> IllustResponse
) : RemoteMediator<Int, IllustEntity>() {
    override suspend fun load(loadType: LoadType, state: PagingState<Int, IllustEntity>): MediatorResult = try {
        val response = when (loadType) {
            LoadType.REFRESH -> firstPage()
            // Pages are only added at the end. A prepend fetches nothing and reports the end.
            LoadType.PREPEND -> null
            LoadType.APPEND -> withContext(Dispatchers.IO) { dao.getNextUrl(tokenUid, query) }?.let { pageAt(it) }
        }
        if (response != null) withContext(Dispatchers.IO) {
            // Delete and insert share one transaction, so observers never see the search emptied
            // between them.
            database.runInTransaction {
                if (loadType == LoadType.REFRESH && dao.existsByTokenAndQuery(tokenUid, query)) {
                    dao.deleteByTokenAndQuery(tokenUid, query)
                }
                dao.insertAll(response.illusts.map { IllustEntity(0, tokenUid, query, it.id, response.nextUrl, it) })
            }
        }
        // The end is reached when the response had no next URL, or when an append found no stored
        // next URL.
        MediatorResult.Success(endOfPaginationReached = response?.nextUrl == null)
    } catch (e: Exception) {
        // Any failure, from the network or the database, is returned to paging as an error rather
        // than thrown.
        MediatorResult.Error(e)
    }
}
