/*
 * Opens playback by navigating to the player screen through NavigationUtils.goToPlayer, not by
 * calling PlayerUtils. Each method tags its content id with a VideoType, and only the episode path
 * also sends season and episode numbers.
 */
package io.norvaza.playberry.di.action

import android.content.Context
import io.norvaza.core.di.actions.mobile.PlayVODNavigationAction
import io.norvaza.phonecoreplayer.utils.VideoType
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

class PlayVODActionImpl @Inject constructor() : PlayVODNavigationAction {
    /**
     * The three entry points differ only in the video type and, for episodes, the season and
     * episode numbers.
     */
    override fun playMovie(context: Context, id: String, isDownloaded: Boolean) {
        // The movie path sends no season or episode numbers, so goToPlayer uses its own defaults
        // for them.
        NavigationUtils.goToPlayer(
            context = context,
            videoType = VideoType.MOVIE,
            id = id,
            isDownloaded = isDownloaded,
        )
    }

    /**
     * tvShowId is passed in the generic id parameter, so in this call only VideoType.TV_SHOW marks
     * it as a show and not a movie.
     */
    override fun playEpisode(context: Context, tvShowId: String, seasonNumber: Int, episodeNumber: Int, isDownloaded: Boolean) {
        NavigationUtils.goToPlayer(
            context = context,
            videoType = VideoType.TV_SHOW,
            id = tvShowId,
            seasonNumber = seasonNumber,
            episodeNumber = episodeNumber,
            isDownloaded = isDownloaded,
        )
    }

    /**
     * Sport events have the same shape as movies: an id and a download flag, tagged with
     * VideoType.SPORT_EVENT.
     */
    override fun playSportEvent(context: Context, id: String, isDownloaded: Boolean) {
        NavigationUtils.goToPlayer(
            context = context,
            videoType = VideoType.SPORT_EVENT,
            id = id,
            isDownloaded = isDownloaded,
        )
    }
}
