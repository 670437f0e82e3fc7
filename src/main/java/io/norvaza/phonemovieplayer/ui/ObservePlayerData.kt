/*
 * Starts two coroutines in the given scope, forwarding progress and player state to the fragment's
 * UI.
 */
package io.norvaza.phonemovieplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

fun MovieVLCPlayerFragment.observePlayerData(lifecycleScope: CoroutineScope) {
    lifecycleScope.launch {
        playerViewModel.progress.collectLatest {
            updateProgressPosition(it)
        }
    }

    // This needs its own launch, since the collector above suspends.
    lifecycleScope.launch {
        playerViewModel.playerStateFlow.collectLatest {
            updatePlayerStateUI(it)
        }
    }
}
