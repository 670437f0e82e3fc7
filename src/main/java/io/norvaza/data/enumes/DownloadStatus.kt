package io.norvaza.data.enumes

/**
 * The events a download manager reports for one download.
 */
enum class DownloadStatus {
    ADDED,
    QUEUED,
    WAITING_NETWORK,
    STARTED,
    DOWNLOADING,
    DOWNLOAD_BLOCK_UPDATED,
    PAUSED,
    RESUMED,
    COMPLETED,
    CANCELLED,
    REMOVED,
    DELETED,
    ERROR
}
