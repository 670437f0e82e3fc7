package io.norvaza.playberry.ui.activity.newplayer

import io.norvaza.phonesportplayer.viewmodel.SportMediaViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Starts the sport data and media collectors in this scope against [viewModel], feeding the
 * emitted player data states into [activity].
 */
internal fun CoroutineScope.collectSportMedia(activity: PlayerActivity, viewModel: SportMediaViewModel) {
    // Separate launches let both flows be collected concurrently. In one coroutine, the second
    // collect would never start until the first flow completed.
    launch {
        viewModel.sportDataFlow.collectLatest(activity::updateVideoData)
    }
    launch {
        viewModel.sportMediaFlow.collectLatest(activity::updateVideoData)
    }
}
