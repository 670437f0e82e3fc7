/*
 * Starts playback of a sport event through PlayerUtils.play, forwarding the event, the download
 * flag, the unavailability flag and the settings callback.
 */
package io.norvaza.playberry.di

import android.content.Context
import io.norvaza.core.di.actions.mobile.PlaySportEventAction
import io.norvaza.data.entity.SportEvent
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.playberry.utils.objects.PlayerUtils
import javax.inject.Inject

class PlaySportEventActionImpl @Inject constructor() : PlaySportEventAction {
    /**
     * Unlike the movie action, a context that is not an AbsActivity is silently ignored: nothing
     * plays and no error is raised. The unavailability flag is passed on as
     * isSportEventUnavailable.
     */
    override fun play(
        context: Context,
        item: SportEvent,
        isDownloaded: Boolean,
        updateSettingsCallback: () -> Unit,
        isContentUnavailable: Boolean
    ) {
        (context as? AbsActivity)?.let { absActivity ->
            PlayerUtils.play(
                context = absActivity,
                item = item,
                isDownloaded = isDownloaded,
                isSportEventUnavailable = isContentUnavailable,
                updateSettingsCallback = updateSettingsCallback
            )
        }
    }
}
