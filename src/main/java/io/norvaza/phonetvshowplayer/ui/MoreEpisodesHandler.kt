/*
 * Passes a list of further episodes to the fragment's adapter update.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.data.entity.download.tvshow.EpisodeDownload

private fun TvShowPlayerFragment.onMoreEpisodes(list: List<EpisodeDownload>) {
    updateMoreEpisodesAdapter(list)
}
