/*
 * Passes each player state from the player view model to the fragment's UI update.
 */
package io.norvaza.phoneliveplayer.ui

import kotlinx.coroutines.flow.collectLatest

class LiveVLCPlayerStateCollector(val fragment: LiveVLCPlayerFragment) {

    /**
     * Suspends the caller until the flow completes or the coroutine is cancelled.
     */
    suspend fun collect() {

        fragment.playerViewModel.playerStateFlow.collectLatest {
            fragment.updatePlayerStateUI(it)
        }

    }
}
