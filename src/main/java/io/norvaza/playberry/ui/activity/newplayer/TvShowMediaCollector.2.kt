package io.norvaza.playberry.ui.activity.newplayer

import io.norvaza.phonetvshowplayer.viewmodel.TvShowMediaViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Starts the TV-show data and episode-media collectors in this scope against [viewModel].
 */
internal fun CoroutineScope.collectTvShowMedia(activity: PlayerActivity, viewModel: TvShowMediaViewModel) {
    // Each flow gets its own coroutine because collecting suspends until the flow completes.
    // collectLatest cancels an unfinished update when a newer value arrives.
    launch { viewModel.tvShowDataFlow.collectLatest(activity::updateVideoData) }
    launch { viewModel.episodeMediaFlow.collectLatest(activity::updateVideoData) }
}
