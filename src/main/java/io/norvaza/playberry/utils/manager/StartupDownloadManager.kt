/*
 * Wraps a Fetch download client so that playable, identifiable items can be downloaded, paused,
 * resumed, deleted and re-synced. Per-item calls write the download id, file path, byte counts and
 * status back onto the item itself, then post the item to itemLiveData. Fetch's own progress
 * events reach observers separately through downloadLiveData, which is fed by a listener
 * registered at construction. Bulk calls that take id lists go straight to Fetch and leave items
 * and itemLiveData untouched.
 */
package io.norvaza.playberry.utils.manager

import android.content.Context
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import io.norvaza.data.enumes.DownloadStatus
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.playberry.utils.implementation.StartupFetchListener
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class StartupDownloadManager @Inject constructor(private val fetch: Fetch) {
    /**
     * Posts ((item, downloadId), flag); the flag is true only when download() has just had a
     * request accepted, and false for resume, pause and delete.
     */
    val itemLiveData: MutableLiveData<Pair<Pair<Downloadable, Long>, Boolean>> by lazy { MutableLiveData() }
    val downloadLiveData by lazy { MutableLiveData<Pair<Download, DownloadStatus>>() }

    init {
        // postValue is used because it is safe to call from any thread, and Fetch listener
        // callbacks need not arrive on the main thread.
        fetch.addListener(StartupFetchListener {
            downloadLiveData.postValue(it)
        })
    }

    fun <T> download(
        context: Context,
        item: T,
        saveToSdCard: Boolean = false,
        failedCallback: () -> Unit
    ) where T : Downloadable, T : PlayableVod, T : Identifiable {
        // An item without a media URL is skipped silently, and failedCallback is not called.
        val mediaUrl = item.mediaUrl ?: return

        val filePath = getLocalFile(context, saveToSdCard, item).absolutePath
        val request = Request(mediaUrl, filePath).apply {
            // REPLACE_EXISTING makes a new request for the same file path replace the earlier
            // download.
            enqueueAction = EnqueueAction.REPLACE_EXISTING
        }

        // Item fields change only after Fetch accepts the request; on error only failedCallback
        // runs and the item is left as it was.
        fetch.enqueue(request = request, func = {
            Timber.d("request added $it")
            item.downloadId = request.id.toLong()
            item.pathToFile = filePath
            item.status = Downloadable.Status.IN_PROGRESS
            itemLiveData.postValue(item to request.id.toLong() to true)
        }, func2 = {
            Timber.d("request failed $it")
            failedCallback()
        })
    }

    fun <T> resume(item: T) where T : Downloadable {
        // The id is kept as a Long on the item but Fetch takes Int ids, hence toInt; an item with
        // no id is a no-op.
        item.downloadId?.let {
            fetch.resume(it.toInt())
            item.status = Downloadable.Status.PENDING
            itemLiveData.postValue(item to it.toInt().toLong() to false)
        }
    }

    fun <T> pause(item: T) where T : Downloadable {
        item.downloadId?.let {
            fetch.pause(it.toInt())
            item.status = Downloadable.Status.PAUSED
            itemLiveData.postValue(item to it.toInt().toLong() to false)
        }
    }

    fun <T> delete(item: T) where T : Downloadable {
        // Captured before downloadId is cleared below, so the post can still carry the old id.
        val previousDownloadId = item.downloadId ?: DEFAULT_DOWNLOAD_ID

        item.pathToFile?.let {
            try {
                // The Boolean result of delete is ignored, so the fields are cleared even if no
                // file was removed; they stay only when an exception is thrown.
                File(it).delete()
                item.apply {
                    pathToFile = null
                    byteSize = null
                    totalByteSize = null
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        item.downloadId?.let {
            item.apply {
                downloadId = null
                status = Downloadable.Status.NOT_DOWNLOADED
            }
            // Observers are notified before Fetch is asked to delete its record.
            itemLiveData.postValue(item to previousDownloadId to false)

            fetch.delete(it.toInt())
        }
    }

    fun pauseAllDownloads() {
        fetch.pauseAll()
    }

    fun pause(ids: List<Int>) {
        fetch.pause(ids)
    }

    fun resume(ids: List<Int>) {
        fetch.resume(ids)
    }

    // clears the memory of downloaded episodes
    fun deleteEpisodes(ids: List<Int>) {
        fetch.delete(ids)
    }

    fun delete(ids: List<Int>) {
        fetch.delete(ids)
    }

    fun <T> invalidateStatus(item: T): T where T : Downloadable, T : Identifiable {
        return item.apply {
            // getDownload reports through a callback, so the field updates inside it may run after
            // this method has returned.
            val originalDownloadingState = downloadId?.toInt()?.let { id ->
                fetch.getDownload(id) { downloadState ->
                    totalByteSize = downloadState?.total
                    byteSize = downloadState?.downloaded
                    // A null download state maps to NOT_DOWNLOADED through the else branch of
                    // mapStatus.
                    status = downloadState?.status.mapStatus()

                    Timber.d("invalidateStatus ${this.status}")
                }
            }

            // The reset runs whenever the let yields null, which includes an item that has no
            // download id.
            if (originalDownloadingState == null) {
                Timber.d("invalidateStatus clear ${this.title} = ${this@StartupDownloadManager}")
                downloadId = null
                totalByteSize = null
                byteSize = null
                pathToFile = null
                status = Downloadable.Status.NOT_DOWNLOADED
            }
        }
    }

    fun deleteAll() {
        fetch.deleteAll()
    }

    private fun getDownloadPath(context: Context, isSdCard: Boolean): String? {
        // Unavailable volumes show up as null entries; dropping them shifts the indices, so
        // SD_CARD_INDEX selects the second available directory.
        val dirs = context.getExternalFilesDirs(Environment.DIRECTORY_DOWNLOADS)
            .filterNotNull()

        // Falls back to the primary external downloads directory when the requested index does not
        // exist.
        val downloadsDir = dirs.getOrNull(if (isSdCard) SD_CARD_INDEX else INTERNAL_STORAGE_INDEX)
            ?: context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)


        // A null here becomes a null parent in File, which leaves the file name as a relative
        // path.
        return downloadsDir?.absolutePath
    }

    private fun <T> getFileName(playable: T): String where T : PlayableVod, T : Identifiable {
        // The leading dot hides the file, and the id keeps items with the same title apart.
        return ".${playable.title}_${playable.id}.mp4"
    }

    private fun <T> getLocalFile(context: Context, isSdCard: Boolean, playableMp4: T): File where T : PlayableVod, T : Identifiable {
        return File(
            getDownloadPath(context, isSdCard),
            getFileName(playableMp4)
        )
    }

    /**
     * Also handles a null Status, which the else branch maps to NOT_DOWNLOADED.
     */
    private fun Status?.mapStatus(): Downloadable.Status = when(this) {
        Status.NONE -> Downloadable.Status.NOT_DOWNLOADED
        Status.QUEUED -> Downloadable.Status.PENDING
        Status.DOWNLOADING -> Downloadable.Status.IN_PROGRESS
        Status.PAUSED -> Downloadable.Status.PAUSED
        Status.COMPLETED -> Downloadable.Status.SUCCESS
        // Cancelled downloads are shown as FAILED rather than as a separate state.
        Status.CANCELLED -> Downloadable.Status.FAILED
        Status.FAILED -> Downloadable.Status.FAILED
        Status.REMOVED -> Downloadable.Status.NOT_DOWNLOADED
        Status.DELETED -> Downloadable.Status.NOT_DOWNLOADED
        Status.ADDED -> Downloadable.Status.IN_PROGRESS
        else -> Downloadable.Status.NOT_DOWNLOADED
    }

    companion object {
        private const val DEFAULT_DOWNLOAD_ID = 69L
        private const val SD_CARD_INDEX = 1
        private const val INTERNAL_STORAGE_INDEX = 0
    }
}
