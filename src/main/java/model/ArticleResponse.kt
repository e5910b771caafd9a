package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A page of articles found for a word. */
@Serializable
data class ArticleResponse(
    val articles: List<Article>,
    @SerialName("next_url") val nextUrl: String? = null
) {
    @Serializable
    data class Article(val id: Long, val title: String)
}
