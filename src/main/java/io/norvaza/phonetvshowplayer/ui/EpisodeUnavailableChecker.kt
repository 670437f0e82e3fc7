/*
 * Decides whether an episode is unavailable by asking the fragment's media view model. It passes
 * the episode along with whether the current account is a trial account.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.phonecoreui.extension.isTrialAccount

class EpisodeUnavailableChecker(private val fragment: TvShowVLCPlayerFragment) : (EpisodeDownload) -> Boolean {

    override fun invoke(episode: EpisodeDownload): Boolean {
        return fragment.mediaViewModel.checkEpisodeIsUnavailable(
            episode,
            fragment.isTrialAccount()
        )
    }

}
