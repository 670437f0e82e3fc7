/*
 * Callback that takes an episode download and does nothing with it.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.data.entity.download.tvshow.EpisodeDownload

object EpisodeDownloadClickIgnorer : (EpisodeDownload) -> Unit {

    override fun invoke(episode: EpisodeDownload) {

    }
}
