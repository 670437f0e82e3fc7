/*
 * Starts sport event playback by giving the SportEvent, download flag, unavailability flag and
 * settings callback to PlayerUtils.play.
 */
package io.norvaza.playberry.di.action

import android.content.Context
import io.norvaza.core.di.actions.mobile.PlaySportEventAction
import io.norvaza.data.entity.SportEvent
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.playberry.utils.objects.PlayerUtils
import javax.inject.Inject

class PlaySportEventActionImpl @Inject constructor() : PlaySportEventAction {
    override fun play(
        context: Context,
        item: SportEvent,
        isDownloaded: Boolean,
        updateSettingsCallback: () -> Unit,
        isContentUnavailable: Boolean
    ) {
        (context as? AbsActivity)?.let {
            // This runs only when context is an AbsActivity. Any other context makes play do
            // nothing, unlike the movie and TV show actions, which cast without a check.
            PlayerUtils.play(it, item, isDownloaded, isContentUnavailable, updateSettingsCallback = updateSettingsCallback)
        }
    }
}
