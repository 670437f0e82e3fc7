/*
 * Queues media and subtitle downloads through a Fetch instance, and pauses, resumes and deletes
 * them using each item's stored download id. An item's media goes into a hidden per-item folder
 * inside the app's external downloads directory. The folder is named with a dot plus the trimmed
 * id. Subtitles for the same item go into that folder and are tagged, so that delete can find them
 * later by matching file paths. downloadFakeVideo instead writes to the shared Downloads area:
 * through a MediaStore row on Android Q and above, or a public directory path on older versions.
 */
package io.norvaza.downloads.manager

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request
import io.norvaza.core.utils.getSubtitleFileNameWithLanguageCode
import io.norvaza.data.entity.Subtitles
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class StartupDownloadManager @Inject constructor(){

  fun <T> download(
    context: Context,
    fetch: Fetch,
    item: T,
    successCallback: (Request) -> Unit = {},
    failedCallback: () -> Unit = {}
  ) where T : Downloadable, T : PlayableVod, T : Identifiable {
    val mediaUrl = item.mediaUrl
    if (mediaUrl != null) {
      val downloadPath: String = getLocalFile(context, item).absolutePath
      // Subtitles are queued before the media, and each subtitle failure calls failedCallback, so
      // the callback can fire more than once for a single item.
      if (item is SubtitlesHolder) {
        val downloadSubtitlePath = getSubtitleLocalFile(context, item).absolutePath
        // The trailing slash matters because enqueueSubtitles appends the subtitle file name
        // straight onto this string.
        enqueueSubtitles(fetch, item, "$downloadSubtitlePath/", failedCallback)
      }
      enqueueFetchRequest(fetch, mediaUrl, downloadPath, EnqueueAction.REPLACE_EXISTING, successCallback,
        failedCallback)
    }
  }

  fun downloadFakeVideo(
    context: Context,
    fetch: Fetch,
    title: String,
    mediaUrl: String,
    successCallback: (Request) -> Unit = {},
    failedCallback: () -> Unit = {}
  ) {
    // On Q and above, the Fetch target is the content URI string of a new Downloads row, not a
    // file system path.
    val downloadPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      val contentResolver = context.contentResolver
      val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, title)
        // The extension is taken from the last dot of the whole URL and matched with contains. For
        // example, "x/clip.mkv?t=1" gives ".mkv?t=1", which still selects video/x-matroska.
        val extension = mediaUrl.substring(mediaUrl.lastIndexOf('.'))
        val mimeType = when {
          extension.contains(".mp4") -> "video/mp4"
          extension.contains(".mkv") -> "video/x-matroska"
          else -> "video/mp4"
        }
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
      }
      val downloadFile: Uri? =
        contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
      downloadFile.toString()
    } else {
      Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/"+ title
    }

    // Q and above gets INCREMENT_FILE_NAME, while older versions overwrite any existing file with
    // the same title.
    enqueueFetchRequest(fetch, mediaUrl, downloadPath, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) EnqueueAction.INCREMENT_FILE_NAME else EnqueueAction.REPLACE_EXISTING, successCallback,
      failedCallback)

  }

  private fun enqueueFetchRequest(
    fetch: Fetch,
    mediaUrl: String,
    downloadPath: String,
    enqueueAction: EnqueueAction,
    successCallback: (Request) -> Unit = {},
    failedCallback: () -> Unit = {}
  ) {
    val request = Request(mediaUrl, downloadPath)
    request.enqueueAction = enqueueAction
    try {
      // Both an asynchronous Fetch error and an exception thrown by enqueue end in failedCallback,
      // so the caller sees failure the same way in either case.
      fetch.enqueue(request, { updatedRequest: Request -> successCallback(updatedRequest) }, {
        Timber.d("request failed $it")
        failedCallback()
      })
    } catch (e: Exception) {
      Timber.e(e)
      failedCallback()
    }
  }


  fun <T> downloadSubtitles(
    context: Context,
    fetch: Fetch,
    item: T,
    failedCallback: () -> Unit = {}
  ) where T : Downloadable, T : PlayableVod, T : Identifiable, T : SubtitlesHolder {
    // Subtitles are only queued for items that have a media URL, which matches the condition used
    // in download.
    if (item.mediaUrl != null) {
      val downloadSubtitlePath = getSubtitleLocalFile(context, item).absolutePath
      enqueueSubtitles(fetch, item, "$downloadSubtitlePath/", failedCallback)
    }
  }

  fun <T : Downloadable> pause(fetch: Fetch, item: T) {
    // An item with no download id is silently ignored.
    item.downloadId?.let { fetchId ->
      try {
        fetch.pause(fetchId.toInt())
      } catch (e: Exception) {
        Timber.e(e)
      }
    }
  }

  fun <T : Downloadable> pause(fetch: Fetch, items: List<T>) {
    // Items without a download id are sent to Fetch as id 0.
    val ids = items.map { it.downloadId?.toInt() ?: 0 }
    try {
      fetch.pause(ids)
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  fun <T : Downloadable> resume(fetch: Fetch, item: T) {
    item.downloadId?.let { fetchId ->
      try {
        fetch.resume(fetchId.toInt())
      } catch (e: Exception) {
        Timber.e(e)
      }
    }
  }

  fun <T : Downloadable> resume(fetch: Fetch, items: List<T>) {
    val ids = items.map { it.downloadId?.toInt() ?: 0 }
    try {
      fetch.resume(ids)
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  fun deleteFakeVideo(fetch: Fetch, id: Int) {
    try {
      fetch.delete(id);
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  fun <T : Downloadable> delete(fetch: Fetch, item: T) {
    // Items without pathToFile are skipped entirely, including their Fetch record.
    item.pathToFile?.let { pathToFile ->
      try {
        // The parent is the per-item hidden folder. Subtitle records must be collected before
        // deleteRecursively, because deleteSubtitles lists the files still on disk in that folder.
        File(pathToFile).parentFile?.let { videoDirectory ->
          deleteSubtitles(fetch, videoDirectory)
          videoDirectory.deleteRecursively()
        }
        item.downloadId?.let { fetchId -> fetch.delete(fetchId.toInt()) }
      } catch (e: Exception) {
        Timber.e(e)
      }
    }
  }

  fun <T : Downloadable> delete(fetch: Fetch, items: List<T>) {
    items.forEach { delete(fetch, it) }
  }

  fun enqueueSubtitles(
    fetch: Fetch,
    subtitlesHolder: SubtitlesHolder,
    downloadPath: String,
    failedCallback: () -> Unit = {}
  ) {
    // Each subtitle is saved as the folder path plus a language-coded name, and is tagged so
    // deleteSubtitles can query it.
    val requests = subtitlesHolder.subtitlesList.map { subtitles: Subtitles ->
      Request(subtitles.url, downloadPath + getSubtitleFileNameWithLanguageCode(subtitles)).apply { tag = SUBTITLE_TAG }
    }
    for (request in requests) {
      request.enqueueAction = EnqueueAction.REPLACE_EXISTING
      try {
        fetch.enqueue(request, { updatedRequest: Request ->
          Timber.d("request subtitles added $updatedRequest")
        }
        ) { error: Error ->
          Timber.d("request subtitles failed $error")
          failedCallback()
        }
      } catch (e: Exception) {
        // An exception here is only logged and the loop continues with the next subtitle.
        // failedCallback is not called in this case.
        Timber.e(e)
      }
    }
  }

  private fun deleteSubtitles(fetch: Fetch, videoDirectory: File) {
    try {
      // The paths are gathered eagerly into a set because the Fetch callback below may run after
      // the folder has been deleted.
      val filePaths = videoDirectory.walk()
        .filter { it.isFile }
        .map { it.absolutePath }
        .toSet()
      fetch.getDownloadsByTag(SUBTITLE_TAG) { downloadedSubtitles ->
        downloadedSubtitles
          .filter { filePaths.contains(it.file) }
          .forEach { fetch.delete(it.id) }
      }
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  private fun <T> getLocalFile(context: Context, playableMp4: T): File where T : PlayableVod, T : Identifiable {
    // For id "42" and a URL ending "movie.mkv", this gives "<downloads>/.42/42.mkv".
    return File(getDownloadPath(context), ".${playableMp4.id.trim()}/${getFileName(playableMp4)}")
  }

  private fun <T> getSubtitleLocalFile(context: Context, playable: T): File where T : PlayableVod, T : Identifiable {
    return File(getDownloadPath(context), ".${playable.id.trim()}")
  }

  private fun <T> getFileName(playable: T): String where T : PlayableVod, T : Identifiable {
    val prefix = playable.id
    val suffix = playable.mediaUrl?.let { Uri.parse(it).lastPathSegment }?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }?.let { ".$it" }
    return "$prefix${suffix ?: ".mp4"}"
  }

  private fun getDownloadPath(context: Context): String? {
    // The first non-null entry from getExternalFilesDirs is preferred, with getExternalFilesDir as
    // the fallback.
    return (context.getExternalFilesDirs(Environment.DIRECTORY_DOWNLOADS).filterNotNull().getOrNull(INTERNAL_STORAGE_INDEX)
      ?: context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))?.absolutePath
  }

  companion object {
    private const val INTERNAL_STORAGE_INDEX = 0
    /**
     * This tag is public so that other code can query subtitle downloads in Fetch by it.
     */
    const val SUBTITLE_TAG = "subtitle_tag"
  }
}
