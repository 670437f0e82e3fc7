/*
 * Downloads a file through the system DownloadManager into the app's external Downloads folder,
 * then opens it as an APK with an ACTION_VIEW intent. update() enqueues the request, keeps its id
 * in enqueueId and registers the receiver. It then posts the path and DOWNLOAD_STARTED. The
 * receiver handles only the completion broadcast for that id, posts DOWNLOAD_COMPLETED or
 * DOWNLOAD_FAILED, and unregisters itself. Observers follow progress through statusLiveData and
 * pathLiveData.
 */
package io.norvaza.core.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File

class UpdateManager(private val activity: AppCompatActivity) {

  companion object {
    private const val APK_MIME_TYPE = "application/vnd.android.package-archive"
    private const val DEFAULT_FILE_NAME = "update_file"
    private const val TITLE = "File download"
  }

  enum class UpdateStatus { DOWNLOAD_STARTED, DOWNLOAD_FAILED, DOWNLOAD_COMPLETED }

  /**
   * Id of the latest enqueued download. The receiver and installApk both query by it, so a new
   * update() call replaces the download being tracked.
   */
  private var enqueueId: Long = 0
  private val _statusLiveData = MutableLiveData<UpdateStatus>()
  val statusLiveData: LiveData<UpdateStatus> = _statusLiveData
  private val _pathLiveData = MutableLiveData<String>()
  val pathLiveData: LiveData<String> = _pathLiveData

  private val downloadManager: DownloadManager by lazy {
    activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
  }

  /**
   * Created lazily once, so the same instance is registered in update() and unregistered in
   * onReceive.
   */
  private val broadcastReceiver: BroadcastReceiver by lazy {
    object : BroadcastReceiver() {
      override fun onReceive(context: Context?, intent: Intent?) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent?.action) {
          val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
          // Broadcasts for other downloads are ignored and leave the receiver registered.
          if (downloadId == enqueueId) {
            val cursor = downloadManager.query(DownloadManager.Query().setFilterById(enqueueId))

            if (cursor != null) {
              // An empty cursor posts no status, yet the cursor is still closed and the receiver
              // unregistered.
              if (cursor.moveToFirst()) {
                if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                  _statusLiveData.postValue(UpdateStatus.DOWNLOAD_COMPLETED)
                  installApk()
                } else {
                  _statusLiveData.postValue(UpdateStatus.DOWNLOAD_FAILED)
                }
              }

              cursor.close()
              activity.unregisterReceiver(this)
            }
          }
        }
      }
    }
  }

  /**
   * Any exception while parsing, enqueueing or registering is logged and turns into
   * DOWNLOAD_FAILED. In that case neither the path nor DOWNLOAD_STARTED is posted.
   */
  fun update(link: String, downloadTitle: String = TITLE) {
    try {
      val destinationPath = getDestinationPath(link)
      enqueueId = downloadManager.enqueue(
        createDownloadRequest(
          link = Uri.parse(link),
          destination = Uri.fromFile(File(destinationPath)),
          downloadTitle,
        )
      )

      registerBroadcast()

      _pathLiveData.postValue(destinationPath)
      _statusLiveData.postValue(UpdateStatus.DOWNLOAD_STARTED)
    } catch (e: Exception) {
      CrashlyticsUtils.logException(e)
      _statusLiveData.postValue(UpdateStatus.DOWNLOAD_FAILED)
    }
  }

  /**
   * The file name is the text after the last slash, so a/b/app.apk gives app.apk. A link ending in
   * a slash has an empty last part, so DEFAULT_FILE_NAME is used.
   */
  private fun getDestinationPath(link: String): String {
    return "${activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/" +
      (link.split("/").lastOrNull()?.takeIf { it.isNotEmpty() } ?: DEFAULT_FILE_NAME)
  }

  private fun registerBroadcast() {
    ContextCompat.registerReceiver(
      activity,
      broadcastReceiver,
      IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
      ContextCompat.RECEIVER_EXPORTED
    )
  }

  /**
   * The MIME type is always set to APK, whatever the link points to. The download has no visible
   * notification and does not run while roaming.
   */
  private fun createDownloadRequest(link: Uri, destination: Uri, downloadTitle: String): DownloadManager.Request {
    return DownloadManager.Request(link).apply {
      setTitle(downloadTitle)
      setAllowedOverRoaming(false)
      setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
      setMimeType(APK_MIME_TYPE)
      setDestinationUri(destination)
    }
  }

  /**
   * The file URI is looked up by enqueueId. If the viewer fails to start, the failure is only
   * logged and the status stays DOWNLOAD_COMPLETED.
   */
  private fun installApk() {
    try {
      activity.apply {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
          flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
          putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
          setDataAndType(downloadManager.getUriForDownloadedFile(enqueueId), APK_MIME_TYPE)
        })
      }
    } catch (e: Exception) {
      CrashlyticsUtils.logException(e)
    }
  }
}
