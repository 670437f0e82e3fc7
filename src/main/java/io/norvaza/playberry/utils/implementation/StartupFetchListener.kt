/*
 * Adapts Fetch's many listener callbacks into one callback. Each event logs a short tag through
 * Timber and forwards the download, paired with a DownloadStatus value naming the event. Extra
 * arguments such as blocks, error details, ETA, speed and the network flag are dropped, so the
 * receiver has to read any details from the Download object itself.
 */
package io.norvaza.playberry.utils.implementation

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2core.DownloadBlock
import io.norvaza.data.enumes.DownloadStatus
import kotlin.Pair
import timber.log.Timber

class StartupFetchListener(private val downloadCallback: (Pair<Download,DownloadStatus>) -> (Unit)) : FetchListener {
    override fun onAdded(download: Download) {
        Timber.d("Added")
        downloadCallback(Pair(download,DownloadStatus.ADDED))
    }

    override fun onCancelled(download: Download) {
        Timber.d("Cancelled")
        downloadCallback(Pair(download,DownloadStatus.CANCELLED))
    }

    override fun onCompleted(download: Download) {
        Timber.d("Completed")
        downloadCallback(Pair(download,DownloadStatus.COMPLETED))

    }

    override fun onDeleted(download: Download) {
        Timber.d("Deleted")
        downloadCallback(Pair(download,DownloadStatus.DELETED))
    }

    override fun onDownloadBlockUpdated(
        download: Download,
        downloadBlock: DownloadBlock,
        totalBlocks: Int
    ) {
        Timber.d("Block")
        // This fires for each block update, so a receiver can get this status many times for a
        // single download.
        downloadCallback(Pair(download,DownloadStatus.DOWNLOAD_BLOCK_UPDATED))
    }

    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        // The error name only goes to the log and the throwable is ignored, so the receiver learns
        // only that the download failed.
        Timber.d("Error  " + error.name)
        downloadCallback(Pair(download,DownloadStatus.ERROR))

    }

    override fun onPaused(download: Download) {
        Timber.d("Paused")
        downloadCallback(Pair(download,DownloadStatus.PAUSED))

    }

    override fun onProgress(
        download: Download,
        etaInMilliSeconds: Long,
        downloadedBytesPerSecond: Long
    ) {
        Timber.d("Progress")

        // Each progress tick maps to DOWNLOADING, and the ETA and speed are discarded.
        downloadCallback(Pair(download,DownloadStatus.DOWNLOADING))

    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        Timber.d("Queued")
        // The waitingOnNetwork flag is ignored. Network waits reach the receiver separately, as
        // WAITING_NETWORK from onWaitingNetwork.
        downloadCallback(Pair(download,DownloadStatus.QUEUED))
    }

    override fun onRemoved(download: Download) {
        Timber.d("Removed")
        downloadCallback(Pair(download,DownloadStatus.REMOVED))
    }

    override fun onResumed(download: Download) {
        Timber.d("Resumed")

        downloadCallback(Pair(download,DownloadStatus.RESUMED))

    }

    override fun onStarted(
        download: Download,
        downloadBlocks: List<DownloadBlock>,
        totalBlocks: Int
    ) {
        Timber.d("Started")

        downloadCallback(Pair(download,DownloadStatus.STARTED))

    }

    override fun onWaitingNetwork(download: Download) {
        Timber.d("Network")

        downloadCallback(Pair(download,DownloadStatus.WAITING_NETWORK))

    }
}
