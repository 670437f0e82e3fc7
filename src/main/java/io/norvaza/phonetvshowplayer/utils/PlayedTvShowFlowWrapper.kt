/*
 * Exposes four shared flows, one instance per TvShowPlayerScope, so everything injected in that
 * scope emits to and collects from the same streams; each replays its latest value to late
 * collectors.
 */
package io.norvaza.phonetvshowplayer.utils

import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.phonecoreplayer.di.TvShowPlayerScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

@TvShowPlayerScope
class PlayedTvShowFlowWrapper @Inject constructor() {
    val serviceTvShowAndCurrentEpisodeFlow: MutableSharedFlow<Pair<TvShowDownload, EpisodeDownload>> =
        MutableSharedFlow(1)
    val castEpisodeFlow: MutableSharedFlow<EpisodeDownload> = MutableSharedFlow(1)
    val destroyActivityFlow: MutableSharedFlow<Unit> = MutableSharedFlow(1)
    val replayFlow: MutableSharedFlow<Unit?> = MutableSharedFlow(1)
}
