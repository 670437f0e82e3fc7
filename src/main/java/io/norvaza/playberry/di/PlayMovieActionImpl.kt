/*
 * Starts movie playback by forwarding the request to PlayerUtils.play with the given flags and the
 * settings callback.
 */
package io.norvaza.playberry.di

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
        // The context is cast to AbsActivity without a check, so passing any other kind of context
        // throws ClassCastException.
        PlayerUtils.play(
            context = context as AbsActivity,
            movieId = movieId,
            isDownloaded = isDownloaded,
            isMovieUnavailable = isMovieUnavailable,
            updateSettingsCallback = updateSettingsCallback
        )
    }
}
