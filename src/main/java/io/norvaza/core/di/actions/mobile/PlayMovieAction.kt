/*
 * Declares movie playback by id, with downloaded and unavailable flags and a settings-update
 * callback.
 */
package io.norvaza.core.di.actions.mobile

import android.content.Context

interface PlayMovieAction {
    fun play(
        context: Context,
        movieId: String,
        isDownloaded: Boolean,
        isMovieUnavailable: Boolean,
        updateSettingsCallback: () -> Unit,
    )
}
