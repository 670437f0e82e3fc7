/*
 * Adds file, byte-count and status data to a clickable download entry. downloadProgress defaults
 * to byteSize divided by totalByteSize and is null when either is null; for example, 50 of 200
 * bytes gives 0.25.
 */
package io.norvaza.downloads.model.interfaces

import io.norvaza.data.interfaces.Downloadable

interface DownloadPlayableItem : DownloadClickableItem {
    val downloadId: Long?
    val byteSize: Long?
    val totalByteSize: Long?
    val progress: Long
    val progressPercentage: Float?
    val downloadProgress: Float?
        get() = byteSize?.let { totalByteSize?.let { itB -> it / itB.toFloat() } }
    val status: Downloadable.Status
    val pathToFile: String?
}
