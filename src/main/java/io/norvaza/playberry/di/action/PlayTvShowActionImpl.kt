/*
 * Starts playback of one TV show episode through PlayerUtils.play, packing the season and episode
 * numbers into a single Coordinates value.
 */
package io.norvaza.playberry.di.action

import android.content.Context
import io.norvaza.core.di.actions.mobile.PlayTvShowAction
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.playberry.utils.objects.PlayerUtils
import javax.inject.Inject

class PlayTvShowActionImpl @Inject constructor(): PlayTvShowAction {
    override fun play(
        context: Context,
        tvShowId: String,
        seasonNumber: Int,
        episodeNumber: Int,
        isEpisodeUnavailable: Boolean,
        isDownloaded: Boolean,
        updateSettingsCallback: () -> Unit
    ) {
        // Season goes first and episode second, so season 2, episode 5 becomes Coordinates(2, 5).
        // The cast throws unless context is an AbsActivity.
        PlayerUtils.play(context as AbsActivity, tvShowId, Coordinates(seasonNumber, episodeNumber), isDownloaded, isEpisodeUnavailable, updateSettingsCallback = updateSettingsCallback)
    }
}
