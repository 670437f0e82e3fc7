/*
 * Starts a sport event download, and on Android 13 and later asks for the notification permission
 * first.
 */
package io.norvaza.playberry.di

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import io.norvaza.core.di.actions.mobile.DownloadSportEventAction
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.playberry.utils.objects.DownloadUtils
import javax.inject.Inject

class DownloadSportEventActionImpl @Inject constructor() : DownloadSportEventAction {
    override fun download(context: AppCompatActivity, id: String) {
        // TIRAMISU is API 33, where posting notifications needs a runtime permission. On older
        // versions no request is made.
        if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) {
            PermissionsUtil.requestPermission(
                activity = context,
                permission = PermissionsUtil.Permission.POST_NOTIFICATIONS,
            )
        }
        // The download call does not depend on the outcome of the permission request.
        DownloadUtils.download(context, DownloadType.SportEvent(id))
    }
}
