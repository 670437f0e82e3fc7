/*
 * Connects the generic download action interface to this app's download helpers and workers. The
 * Serializable arguments are cast to DownloadType and passed to DownloadUtils, and clearing
 * unfinished downloads is queued as background work.
 */
package io.norvaza.playberry.di

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction
import io.norvaza.downloads.service.StartupDownloadService
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.playberry.background.workers.DeleteNotFinishedDownloadsWorker
import io.norvaza.playberry.utils.objects.DownloadUtils
import java.io.Serializable
import javax.inject.Inject

class DownloadUtilsActionImpl @Inject constructor() : DownloadUtilsAction {
    override fun getCanDownloadFake(): Boolean {
        // Returns true only while the startup download service holds no current fake video.
        return StartupDownloadService.currentFakeVideo == null
    }

    override fun download(context: Context, data: Serializable) {
        // The cast throws ClassCastException if data is any other Serializable, and the same is
        // true for pause and resume.
        DownloadUtils.download(context, data as DownloadType)
    }

    override fun pause(context: Context, data: Serializable) {
        DownloadUtils.pause(context, data as DownloadType)
    }

    override fun resume(context: Context, data: Serializable) {
        DownloadUtils.resume(context, data as DownloadType)
    }

    override fun deleteUnfinishedDownloads(context: Context?) {
        // Uses the application context for WorkManager. A null context means nothing is queued.
        context?.applicationContext?.let { context ->
            WorkManager.getInstance(context)
                .beginWith(
                    OneTimeWorkRequest.Builder(DeleteNotFinishedDownloadsWorker::class.java)
                        .build()
                )
                .enqueue()
        }
    }
}
