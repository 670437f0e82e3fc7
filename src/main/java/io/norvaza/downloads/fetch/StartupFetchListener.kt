/*
 * Turns every FetchListener event into one call of downloadCallback with the affected Download,
 * after logging a short Timber message that names the event. Arguments specific to an event are
 * dropped: the error, throwable, ETA, speed, block data and network flag. The callback must
 * therefore tell events apart from the state the Download itself carries. Progress and block
 * updates are forwarded as well, so the callback can run many times for one download.
 */
package io.norvaza.downloads.fetch

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2core.DownloadBlock
import timber.log.Timber

class StartupFetchListener(
    private val downloadCallback: (Download) -> Unit
) : FetchListener {

    override fun onAdded(download: Download) {
        Timber.d("Added")
        downloadCallback.invoke(download)
    }

    override fun onCancelled(download: Download) {
        Timber.d("Cancelled")
        downloadCallback.invoke(download)
    }

    override fun onCompleted(download: Download) {
        Timber.d("Completed")
        downloadCallback.invoke(download)
    }

    override fun onDeleted(download: Download) {
        Timber.d("Deleted")
        downloadCallback.invoke(download)
    }

    override fun onDownloadBlockUpdated(
        download: Download,
        downloadBlock: DownloadBlock,
        totalBlocks: Int
    ) {
        Timber.d("Block")
        downloadCallback.invoke(download)
    }

    /**
     * Only the error's enum name is logged, under its own tag; the throwable is neither logged nor
     * forwarded.
     */
    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        Timber.tag("Fetch error").d("Error  ${error.name}")
        downloadCallback.invoke(download)
    }

    override fun onPaused(download: Download) {
        Timber.d("Paused")
        downloadCallback.invoke(download)
    }

    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        Timber.d("Progress")
        downloadCallback.invoke(download)
    }

    /**
     * waitingOnNetwork is discarded here; onWaitingNetwork reports that case separately through
     * the same callback.
     */
    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        Timber.d("Queued")
        downloadCallback.invoke(download)
    }

    override fun onRemoved(download: Download) {
        Timber.d("Removed")
        downloadCallback.invoke(download)
    }

    override fun onResumed(download: Download) {
        Timber.d("Resumed")
        downloadCallback.invoke(download)
    }

    override fun onStarted(
        download: Download,
        downloadBlocks: List<DownloadBlock>,
        totalBlocks: Int
    ) {
        Timber.d("Started")
        downloadCallback.invoke(download)
    }

    override fun onWaitingNetwork(download: Download) {
        Timber.d("Network")
        downloadCallback.invoke(download)
    }
}
