/*
 * Starts, pauses and resumes downloads through StartupDownloadService. Starting and resuming first
 * go through DataUsageUtils.checkMobileDataUsage, and the service call runs only when the reaction
 * says Wi-Fi is in use or mobile data is allowed. Pausing skips the check.
 */
package io.norvaza.playberry.utils.objects

import android.content.Context
import io.norvaza.downloads.service.StartupDownloadService
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.utils.objects.DataUsageUtils.ReactionType.ALLOW_MOBILE_DATA
import io.norvaza.playberry.utils.objects.DataUsageUtils.ReactionType.GOTO_DOWNLOADS
import io.norvaza.playberry.utils.objects.DataUsageUtils.ReactionType.GOTO_SETTINGS
import io.norvaza.playberry.utils.objects.DataUsageUtils.ReactionType.USING_WIFI

object DownloadUtils {
    /**
     * The context must be an AbsActivity or the cast throws. onDownloadStarted runs only after the
     * check passes and the service call has been made.
     */
    fun download(context: Context, data: DownloadType, onDownloadStarted: () -> Unit) = checkPermission(context as AbsActivity) {
        StartupDownloadService.download(context, data)

        onDownloadStarted()
    }

    /**
     * There is no connectivity check here, so pausing works on any network and does not need the
     * context to be an activity.
     */
    fun pause(context: Context, data: DownloadType) {
        StartupDownloadService.pause(context, data)
    }

    fun resume(context: Context, data: DownloadType) = checkPermission(context as AbsActivity) {
        StartupDownloadService.resume(context, data)
    }

    private fun checkPermission(activity: AbsActivity, action: () -> Unit) {
        runWithPermission(activity) { action() }
    }

    private fun runWithPermission(activity: AbsActivity, block: () -> Unit) {
        // USING_WIFI and ALLOW_MOBILE_DATA run the block. GOTO_SETTINGS and GOTO_DOWNLOADS
        // navigate away without running it. Any other reaction drops the request silently.
        DataUsageUtils.checkMobileDataUsage(activity, DataUsageUtils.ActionType.DOWNLOAD, DataUsageUtils.ConnectivityCheckType.WARNING) { reaction ->
            when (reaction) {
                USING_WIFI -> block.invoke()
                ALLOW_MOBILE_DATA -> block.invoke()
                GOTO_SETTINGS -> NavigationUtils.gotoSettings(activity, true, false)
                // profileAge is passed only when the activity is a MainActivity; otherwise it is
                // null.
                GOTO_DOWNLOADS -> NavigationUtils.gotoDownload(activity, profileAge = (activity as? MainActivity)?.profileAge)
                else -> {}
            }
        }
    }
}
