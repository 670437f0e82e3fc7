/*
 * A do-nothing handler that accepts an episode download and ignores it.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.data.entity.download.tvshow.EpisodeDownload

object EpisodeDownloadClickIgnored : (EpisodeDownload) -> Unit {

    override fun invoke(episode: EpisodeDownload) = Unit
}
