/*
 * Starts and removes Fetch downloads of media items. The download method builds a target path
 * under the app's external Downloads directory, inside a dot-prefixed folder named after the
 * item's trimmed id. The file inside is named from the item's title and the extension of its URL.
 * It then enqueues the request and reports the outcome through callbacks. The delete method
 * removes the folder holding the item's stored file, then the matching Fetch download.
 */
package norvaza.io.speedtestphone.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.playable.PlayableVod
import java.io.File
import javax.inject.Inject
import timber.log.Timber

/**
 * Initiates a download request with Fetch downloader from passed [PlayableVod]
 */
class DownloadManager @Inject constructor() {
    fun <T> download(
        context: Context,
        fetch: Fetch,
        item: T,
        successCallback: (Request) -> Unit = {},
        failedCallback: () -> Unit = {},
    ) where T : Downloadable, T : PlayableVod, T : Identifiable {
        // Items with no media URL are skipped, and neither callback runs.
        item.mediaUrl?.let { url ->
            val filePath = getLocalFile(context, item).absolutePath
            val request = Request(url, filePath)
            // A request for a file path that is already queued is replaced rather than added
            // again.
            request.enqueueAction = EnqueueAction.REPLACE_EXISTING

            fetch.enqueue(request, { updatedRequest ->
                successCallback(updatedRequest)
            }, { error: com.tonyodev.fetch2.Error ->
                Timber.d("request failed $error")
                failedCallback()
            })
        }
    }

    fun <T : Downloadable> delete(
        fetch: Fetch,
        item: T,
    ) {
        item.pathToFile?.let { path ->
            try {
                // This removes the whole id folder, not only the file; if it throws, the Fetch
                // record is left in place.
                File(path).parentFile?.deleteRecursively()
                item.downloadId?.let { fetch.delete(it.toInt()) }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun <T> getLocalFile(context: Context, playableMp4: T): File
            where T : PlayableVod, T : Identifiable =
        File(getDownloadPath(context), ".${playableMp4.id.trim()}/${getFileName(playableMp4)}")

    private fun <T> getFileName(playable: T): String where T : PlayableVod, T : Identifiable {
        // Suffix is the extension of the URL's last path segment, e.g. "x/movie.mkv?t=1" gives
        // ".mkv"; ".mp4" is used when there is none.
        val suffix = playable.mediaUrl?.let { Uri.parse(it).lastPathSegment }
            ?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }?.let { ".$it" }
        // Title "Movie" with URL "a/b.mkv" gives "Movie.mkv".
        return "${playable.title}${suffix ?: ".mp4"}"
    }

    /**
     * Uses the first non-null external Downloads directory, then falls back to
     * getExternalFilesDir; the result is null when neither exists.
     */
    private fun getDownloadPath(context: Context): String? =
        (context
            .getExternalFilesDirs(Environment.DIRECTORY_DOWNLOADS)
            .filterNotNull()
            .getOrNull(0)
            ?: context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))
            ?.absolutePath
}
