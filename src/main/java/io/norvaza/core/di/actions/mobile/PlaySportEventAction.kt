/*
 * Declares playback of a SportEvent object; here the settings callback comes before the
 * unavailable flag, unlike PlayMovieAction.
 */
package io.norvaza.core.di.actions.mobile

import android.content.Context
import io.norvaza.data.entity.SportEvent

interface PlaySportEventAction {
    fun play(
        context: Context,
        item: SportEvent,
        isDownloaded: Boolean,
        updateSettingsCallback: () -> Unit,
        isContentUnavailable: Boolean,
    )
}
