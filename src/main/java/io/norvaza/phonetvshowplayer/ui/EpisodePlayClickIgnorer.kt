/*
 * Callback that takes an episode download and an unavailability flag, and ignores both.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.data.entity.download.tvshow.EpisodeDownload

object EpisodePlayClickIgnorer : (EpisodeDownload, Boolean) -> Unit {

    override fun invoke(episode: EpisodeDownload, contentUnavailable: Boolean) {
    }
}
