/*
 * Declares plainer playback entry points for movies, episodes and sport events, each taking only
 * ids and a downloaded flag, with no unavailable flag or callback.
 */
package io.norvaza.core.di.actions.mobile

import android.content.Context

interface PlayVODNavigationAction {
    fun playMovie(context: Context, id: String, isDownloaded: Boolean)
    fun playEpisode(context: Context, tvShowId: String, seasonNumber: Int, episodeNumber: Int, isDownloaded: Boolean)
    fun playSportEvent(context: Context, id: String, isDownloaded: Boolean)
}
