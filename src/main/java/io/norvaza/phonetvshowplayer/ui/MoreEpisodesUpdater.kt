/*
 * A suspending wrapper that hands an episode download list to the fragment's more-episodes adapter
 * update.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.data.entity.download.tvshow.EpisodeDownload

internal class MoreEpisodesUpdater(private val fragment: TvShowVLCPlayerFragment) {

    suspend operator fun invoke(list: List<EpisodeDownload>) {
        fragment.updateMoreEpisodesAdapter(list)
    }
}
