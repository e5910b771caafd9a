package entity

/**
 * A stored illust search result: one illust of one account's query, kept in page order by uid.
 */
data class IllustEntity(
    @JvmField val uid: Long,
    @JvmField val tokenUid: Long,
    @JvmField val query: String?,
    @JvmField val id: Long,
    @JvmField val nextUrl: String?,
    @JvmField val illust: Illust
)
