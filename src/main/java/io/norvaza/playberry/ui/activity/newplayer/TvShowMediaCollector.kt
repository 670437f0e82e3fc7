/*
 * Passes TV show data into updateVideoData, suspending until the flow ends or the calling
 * coroutine is cancelled.
 */
package io.norvaza.playberry.ui.activity.newplayer

import io.norvaza.phonetvshowplayer.viewmodel.TvShowMediaViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun PlayerActivity.collectTvShowData(viewModel: TvShowMediaViewModel) {
    viewModel.tvShowDataFlow.collectLatest { states ->
        updateVideoData(states)
    }
}
