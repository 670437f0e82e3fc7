/*
 * Sends movie, episode and sport-event playback requests to NavigationUtils.goToPlayer, each with
 * its own VideoType, the id, a fixed true flag and the downloaded state; only episodes also pass
 * season and episode numbers.
 */
package io.norvaza.playberry.di

import android.content.Context
import io.norvaza.core.di.actions.mobile.PlayVODNavigationAction
import io.norvaza.phonecoreplayer.utils.VideoType
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

class PlayVODActionImpl @Inject constructor() : PlayVODNavigationAction {
    override fun playMovie(context: Context, id: String, isDownloaded: Boolean) {
        NavigationUtils.goToPlayer(context, VideoType.MOVIE, id, true, isDownloaded = isDownloaded)
    }

    override fun playEpisode(context: Context, tvShowId: String, seasonNumber: Int, episodeNumber: Int, isDownloaded: Boolean) {
        // Season and episode go in by position after the fixed true flag, while isDownloaded is
        // passed by name.
        NavigationUtils.goToPlayer(context, VideoType.TV_SHOW, tvShowId, true, seasonNumber, episodeNumber,isDownloaded = isDownloaded)
    }

    override fun playSportEvent(context: Context, id: String, isDownloaded: Boolean) {
        NavigationUtils.goToPlayer(context, VideoType.SPORT_EVENT, id, true, isDownloaded = isDownloaded)
    }
}
