/*
 * Starts movie playback by forwarding the movie id, download flag, unavailability flag and
 * settings callback to PlayerUtils.play.
 */
package io.norvaza.playberry.di.action

import android.content.Context
import io.norvaza.core.di.actions.mobile.PlayMovieAction
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.playberry.utils.objects.PlayerUtils
import javax.inject.Inject

class PlayMovieActionImpl @Inject constructor() : PlayMovieAction {
    override fun play(
        context: Context,
        movieId: String,
        isDownloaded: Boolean,
        isMovieUnavailable: Boolean,
        updateSettingsCallback: () -> Unit
    ) {
        // The hard cast throws ClassCastException unless context is an AbsActivity, and
        // isMovieUnavailable reaches PlayerUtils as isContentUnavailable.
        PlayerUtils.play(context as AbsActivity, movieId, isDownloaded, isContentUnavailable = isMovieUnavailable, updateSettingsCallback = updateSettingsCallback)
    }
}
