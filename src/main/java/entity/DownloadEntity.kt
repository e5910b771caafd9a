package entity

/**
 * A download record: the illust id, its file and preview URLs, where the file goes and how much
 * of it has arrived.
 */
data class DownloadEntity(
    @JvmField val uid: Long,
    @JvmField val id: Long,
    @JvmField val url: String?,
    @JvmField val previewUrl: String?,
    @JvmField val authority: String?,
    @JvmField val treeId: String?,
    @JvmField val dirName: String?,
    @JvmField val fileName: String?,
    @JvmField val fileSize: Long,
    @JvmField val downloadedSize: Long
)
