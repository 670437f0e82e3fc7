/*
 * Implements the injectable play-TV-show action by passing a season/episode request straight to
 * PlayerUtils.play, mapping each flag onto a player option.
 */
package io.norvaza.playberry.di

import android.content.Context
import io.norvaza.core.di.actions.mobile.PlayTvShowAction
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.playberry.utils.objects.PlayerUtils
import javax.inject.Inject

class PlayTvShowActionImpl @Inject constructor() : PlayTvShowAction {

    override fun play(
        context: Context,
        tvShowId: String,
        seasonNumber: Int,
        episodeNumber: Int,
        isEpisodeUnavailable: Boolean,
        isDownloaded: Boolean,
        updateSettingsCallback: () -> Unit
    ) {
        // The context must be an AbsActivity, or the cast throws ClassCastException; an
        // unavailable episode opens the trailer player, and a downloaded one is allowed to
        // autoplay.
        PlayerUtils.play(
            context = context as AbsActivity,
            tvShowId=tvShowId,
            coordinates = Coordinates(seasonNumber, episodeNumber),
            canAutoPlay = isDownloaded,
            isTrailerPlayer = isEpisodeUnavailable,
            updateSettingsCallback = updateSettingsCallback
        )
    }

}
