/*
 * Decides whether an episode is unavailable by asking the fragment's media view model, passing the
 * account's trial status.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.phonecoreui.extension.isTrialAccount

class MoreEpisodesUnavailableCheck(

    private val fragment: TvShowPlayerFragment

) : (EpisodeDownload) -> Boolean {

    override fun invoke(it: EpisodeDownload): Boolean {
        // Trial status is read again on every call rather than stored.
        val isTrialAccount = fragment.isTrialAccount()
        return fragment.mediaViewModel.checkEpisodeIsUnavailable(it, isTrialAccount)
    }
}
