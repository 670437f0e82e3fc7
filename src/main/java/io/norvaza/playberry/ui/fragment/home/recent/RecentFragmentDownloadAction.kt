/*
 * Starts a sport-event download of the item for the given activity. On Android 13 and later it
 * first asks for the notification permission. It then passes a RecentFragmentDownloadStarted
 * callback that logs the download and builds a snackbar.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import android.os.Build
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.playberry.utils.objects.DownloadUtils

internal class RecentFragmentDownloadAction(
    private val item: Identifiable,
    private val recentFragment: RecentFragment,
) : (AbsActivity) -> Unit {

    override fun invoke(activity: AbsActivity) {
        // Nothing here branches on the permission result, so the download call below runs whatever
        // the user answers.
        if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) {
            PermissionsUtil.requestPermission(activity, PermissionsUtil.Permission.POST_NOTIFICATIONS)
        }
        DownloadUtils.download(
            activity,
            DownloadType.SportEvent(item.id),
            RecentFragmentDownloadStarted(item, recentFragment)
        )
    }
}
