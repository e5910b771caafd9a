package app.repository.trend

import common.TrendTag

/** Trending tags, for illusts (type 0) or novels. */
interface TrendRepository {
    suspend fun getTrendTags(word: String, type: Int): List<TrendTag>?
}
