/*
 * Starts a sport event download, first asking for notification permission on Android 13 and later.
 */
package io.norvaza.playberry.di.action

import android.os.Build

import androidx.appcompat.app.AppCompatActivity

import io.norvaza.core.di.actions.mobile.DownloadSportEventAction
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.playberry.utils.objects.DownloadUtils

import javax.inject.Inject

class DownloadSportEventActionImpl @Inject constructor() : DownloadSportEventAction {
    override fun download(context: AppCompatActivity, id: String, onDownloadStarted: () -> Unit) {
        // The download below runs right after the request call whatever its result, since nothing
        // here checks the grant; older versions skip the request entirely.
        if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) {
            PermissionsUtil.requestPermission(context, PermissionsUtil.Permission.POST_NOTIFICATIONS)
        }
        DownloadUtils.download(context, DownloadType.SportEvent(id), onDownloadStarted)
    }
}
