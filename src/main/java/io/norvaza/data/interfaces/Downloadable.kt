/*
 * Tracks a download's byte counts, file path, id and status, and derives a percentage and two
 * status flags from them.
 */
package io.norvaza.data.interfaces

import java.io.Serializable

interface Downloadable : Serializable {
    var byteSize: Long?
    var pathToFile: String?
    var totalByteSize: Long?
    var downloadId: Long?
    var status: Status

    /**
     * Null when either count is unknown; 250 of 1000 bytes gives 25.0.
     */
    val downloadProgress: Double?
        get() {
            val bs = byteSize
            if (bs != null) return bs.toDouble() / (totalByteSize ?: return null).toDouble() * 100
            return null
        }

    val isDownloaded: Boolean
        get() = status == Status.SUCCESS

    /**
     * Only not-downloaded or failed items may start a download.
     */
    val isAbleToDownload: Boolean
        get() = (status == Status.NOT_DOWNLOADED || status == Status.FAILED)

    enum class Status { NOT_DOWNLOADED, IN_PROGRESS, SUCCESS, PAUSED, FAILED, PENDING }
}
