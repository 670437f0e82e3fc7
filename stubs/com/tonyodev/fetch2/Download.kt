// Stand-in for com.tonyodev.fetch2.Download (Fetch download manager, not served by the registry):
// a snapshot of one download as the stand-in Fetch hands it to listeners and queries.
package com.tonyodev.fetch2

interface Download {
    val id: Int
    val url: String
    val file: String
    val tag: String?
    val status: Status
    val error: Error
    /** Bytes written so far. */
    val downloaded: Long
    /** Bytes in all, -1 while unknown. */
    val total: Long
    /** 0..100, -1 while the total is unknown. */
    val progress: Int
}

internal data class DownloadInfo(
    override val id: Int,
    override val url: String,
    override val file: String,
    override val tag: String?,
    override var status: Status = Status.NONE,
    override var error: Error = Error.NONE,
    override var downloaded: Long = 0L,
    override var total: Long = -1L
) : Download {
    override val progress: Int
        get() = when {
            total > 0L -> ((downloaded * 100) / total).toInt().coerceIn(0, 100)
            status == Status.COMPLETED -> 100
            else -> -1
        }
}
