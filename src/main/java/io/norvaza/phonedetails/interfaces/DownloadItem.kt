/*
 * Shared download fields for list items, plus a download fraction derived from byte counts.
 */
package io.norvaza.phonedetails.interfaces

import io.norvaza.data.interfaces.Downloadable

interface DownloadItem {
    val downloadId: Long?
    val pathToFile: String?
    val byteSize: Long?
    val totalByteSize: Long?
    val status: Downloadable.Status

    /**
     * Computed on each read: 50 of 200 bytes gives 0.25, and it is null if either size is null.
     */
    val downloadProgress: Float?
        get() = if (byteSize != null && totalByteSize != null) {
            byteSize!!.toFloat() / totalByteSize!!.toFloat()
        } else {
            null
        }
}
