/*
 * Declares the Retrofit suspend calls for trending tags, illust, novel and article searches,
 * related illusts, illust details, and tag and user suggestions. Each call returns the parsed
 * response body, and an answer outside the 2xx range throws instead.
 */
package app.data.api

import model.ArticleResponse
import model.IllustDetailResponse
import model.IllustResponse
import model.NovelResponse
import model.TagResponse
import model.TrendTagResponse
import model.UserResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The API, called with the signed-in account's access token. Lists come in pages; a page's
 * next_url is fetched with the ByUrl calls. Dates are yyyy-MM-dd.
 */
interface AppApi {
    /**
     * The word goes into the path; the v1 and v2 calls take the same arguments and give the same
     * response type.
     */
    @GET("v1/trending-tags/{word}")
    suspend fun getTrendTags(@Path("word") word: String, @Query("filter") filter: String): TrendTagResponse

    @GET("v2/trending-tags/{word}")
    suspend fun getTrendTagsV2(@Path("word") word: String, @Query("filter") filter: String): TrendTagResponse

    /**
     * Retrofit leaves out a null query parameter, so null dates search without a date limit.
     */
    @GET("v1/search/illust")
    suspend fun searchIllusts(
        @Query("word") word: String,
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?
    ): IllustResponse

    @GET("v2/illust/related")
    suspend fun getRelatedIllusts(@Query("illust_id") illustId: Long): IllustResponse

    @GET
    suspend fun getIllustsByUrl(@Url url: String): IllustResponse

    @GET("v1/illust/detail")
    suspend fun getIllustDetail(@Query("illust_id") illustId: Long): IllustDetailResponse

    @GET("v1/search/novel")
    suspend fun searchNovels(
        @Query("word") word: String,
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?
    ): NovelResponse

    @GET
    suspend fun getNovelsByUrl(@Url url: String): NovelResponse

    /**
     * Takes no dates, so a chosen range never narrows the article search.
     */
    @GET("v1/search/article")
    suspend fun searchArticles(@Query("word") word: String): ArticleResponse

    @GET
    suspend fun getArticlesByUrl(@Url url: String): ArticleResponse

    /**
     * AutocompleteRepository passes source through unchanged.
     */
    @GET("v2/search/autocomplete")
    suspend fun getTagSuggestions(@Query("word") word: String, @Query("source") source: String): TagResponse

    @GET("v1/search/user")
    suspend fun getUserSuggestions(@Query("word") word: String, @Query("source") source: String): UserResponse
}
