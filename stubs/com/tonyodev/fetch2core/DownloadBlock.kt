// Stand-in for com.tonyodev.fetch2core.DownloadBlock (Fetch download manager, not served by the registry):
// the byte range of a download; the stand-in Fetch downloads each file as one block.
package com.tonyodev.fetch2core

interface DownloadBlock {
    val downloadId: Int
    val blockPosition: Int
    val startByte: Long
    val endByte: Long
    val downloadedBytes: Long
}

internal data class SingleDownloadBlock(
    override val downloadId: Int,
    override val startByte: Long,
    override val endByte: Long,
    override val downloadedBytes: Long
) : DownloadBlock {
    override val blockPosition: Int get() = 0
}
