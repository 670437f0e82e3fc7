/*
 * A do-nothing handler that ignores both the episode download and the flag.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.data.entity.download.tvshow.EpisodeDownload

object EpisodePlayClickIgnored : (EpisodeDownload, Boolean) -> Unit {

    override fun invoke(download: EpisodeDownload, flag: Boolean) = Unit
}
