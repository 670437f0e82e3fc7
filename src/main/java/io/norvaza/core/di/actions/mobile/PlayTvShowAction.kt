/*
 * Declares episode playback by show id, season and episode, with the unavailable flag placed
 * before the downloaded flag and a settings callback last.
 */
package io.norvaza.core.di.actions.mobile

import android.content.Context

interface PlayTvShowAction {
    fun play(
        context: Context,
        tvShowId: String,
        seasonNumber: Int,
        episodeNumber: Int,
        isEpisodeUnavailable: Boolean,
        isDownloaded: Boolean,
        updateSettingsCallback: () -> Unit,
    )
}
