package io.norvaza.playberry.ui.activity.newplayer

import io.norvaza.phoneliveplayer.viewmodel.LiveMediaViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects live-stream media and feeds the emitted player data states into this activity.
 * Suspends the calling coroutine until the flow completes.
 */
internal suspend fun PlayerActivity.collectLiveMedia(viewModel: LiveMediaViewModel) {
    // A newer emission cancels any unfinished updateVideoData call, so only the latest state is
    // applied.
    viewModel.liveMediaFlow.collectLatest(::updateVideoData)
}
