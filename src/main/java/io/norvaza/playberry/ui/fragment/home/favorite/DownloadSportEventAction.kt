/*
 * Starts a download of one sport event identified by its id, first requesting the notification
 * permission on newer Android versions, and passes a DownloadStartedAction as the callback to
 * DownloadUtils.download.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.playberry.utils.objects.DownloadUtils

class DownloadSportEventAction(
    private val item: Identifiable,
    private val fragment: AllFavoriteFragment,
) : (AbsActivity) -> Unit {

    override fun invoke(activity: AbsActivity) {
        // Level 33 is Android 13, where POST_NOTIFICATIONS became a runtime permission; on older
        // levels the request is skipped.
        if (isCurrentSdkMoreOrEquals(33)) {
            PermissionsUtil.requestPermission(activity, PermissionsUtil.Permission.POST_NOTIFICATIONS)
        }
        // Only the item's id goes into DownloadType.SportEvent; the item and fragment themselves
        // are handed on to the callback.
        DownloadUtils.download(
            activity,
            DownloadType.SportEvent(item.id),
            DownloadStartedAction(item, fragment),
        )
    }

}
