/*
 * Adapts the untyped DownloadUtilsAction contract to DownloadUtils by casting each Serializable
 * payload to DownloadType, and schedules cleanup of unfinished downloads through WorkManager.
 */
package io.norvaza.playberry.di.action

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

    /**
     * Re-evaluated on every read: true only while StartupDownloadService has no current fake
     * video.
     */
    override val canDownloadFake: Boolean get() = StartupDownloadService.currentFakeVideo == null

    /**
     * The unchecked cast throws ClassCastException if data is any Serializable other than a
     * DownloadType; pause and resume have the same requirement.
     */
    override fun download(context: Context, data: Serializable, onDownloadStarted: () -> Unit) {
        DownloadUtils.download(context, data as DownloadType, onDownloadStarted)
    }

    override fun pause(context: Context, data: Serializable) {
        DownloadUtils.pause(context, data as DownloadType)
    }

    override fun resume(context: Context, data: Serializable) {
        DownloadUtils.resume(context, data as DownloadType)
    }

    /**
     * A null context or null applicationContext schedules nothing; otherwise one unnamed request
     * is enqueued per call.
     */
    override fun deleteUnfinishedDownloads(context: Context?) {
        context?.applicationContext?.let { appContext ->
            WorkManager.getInstance(appContext)
                .beginWith(OneTimeWorkRequest.Builder(DeleteNotFinishedDownloadsWorker::class.java).build())
                .enqueue()
        }
    }
}
