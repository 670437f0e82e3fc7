/*
 * Handles a tap on an episode item: when the caller flags it unavailable, the content-unavailable
 * dialog opens; otherwise the fragment takes the selected episode.
 */
package io.norvaza.phonetvshowplayer.ui

import android.content.Context
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.phonecoreui.utils.showContentUnavailableDialog

class InitViewsEpisodeItemClick(

    private val context: Context,
    private val fragment: TvShowPlayerFragment

) : (EpisodeDownload, Boolean) -> Unit {

    override fun invoke(selectedEpisode: EpisodeDownload, isUnavailable: Boolean) {
        // The flag comes from the caller; no availability check happens here.
        when (isUnavailable) {
            true -> showContentUnavailableDialog(context)
            else -> fragment.onEpisodeItemClick(selectedEpisode)
        }
    }
}
