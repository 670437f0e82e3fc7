/*
 * Two collectors send local player states to the player UI when not casting, and send cast states
 * to the cast UI when casting.
 */
package io.norvaza.phoneliveplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun CoroutineScope.observePlayerStates(fragment: LivePlayerFragment) {
    launch {
        fragment.playerViewModel.playerStateFlow.collectLatest {
            // isCasting is checked on each emission, so states from the inactive source are
            // dropped, not replayed.
            if (!fragment.castViewModel.isCasting) fragment.updatePlayerUI(
                it
            )
        }
    }
    launch {
        fragment.castViewModel.castPlayerStateFlow.collectLatest {
            if (fragment.castViewModel.isCasting) fragment.updateCastUI(
                it
            )
        }
    }
}
