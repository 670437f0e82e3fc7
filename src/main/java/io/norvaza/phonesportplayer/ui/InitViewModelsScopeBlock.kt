/*
 * Starts two independent coroutines in the given scope: one turns each sport from the cast sport
 * flow into cast playback, the other passes media events to the fragment.
 */
package io.norvaza.phonesportplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class InitViewModelsScopeBlock(private val fragment: SportPlayerFragment) {

    operator fun invoke(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            // For each sport, the player view is bound to the cast player before the item is set
            // and played; a null binding skips only the view step.
            fragment.playedSportFlowWrapper.castSportFlow.collectLatest { sport ->
                fragment.binding?.playerView?.player = fragment.castViewModel.player
                fragment.castViewModel.setMediaItem(sport)
                fragment.castViewModel.play()
            }
        }

        // A separate launch is needed because collectLatest suspends until its flow completes, so
        // a second collect in the first coroutine would not start while that flow is still active.
        lifecycleScope.launch {
            fragment.mediaViewModel.sportFragmentMediaFlow.collectLatest { event ->
                fragment.updateSportMedia(event)
            }
        }
    }
}
