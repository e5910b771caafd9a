/*
 * Fetches trend tags for a word on the IO dispatcher, choosing the endpoint by type, and returns
 * null on any exception instead of an error result.
 */
package app.repository.trend

import app.data.api.AppApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import common.TrendTag

class TrendRepositoryImpl(private val api: AppApi) : TrendRepository {
    override suspend fun getTrendTags(word: String, type: Int): List<TrendTag>? {
        return withContext(Dispatchers.IO) {
            try {
                // Type 0 calls getTrendTags; any other value, such as 1 or -1, calls
                // getTrendTagsV2.
                val response = when (type) {
                    0 -> api.getTrendTags(word = word, filter = "for_android")
                    else -> api.getTrendTagsV2(word = word, filter = "for_android")
                }

                response.trendTags
            } catch (e: Exception) {
                null
            }
        }
    }
}
