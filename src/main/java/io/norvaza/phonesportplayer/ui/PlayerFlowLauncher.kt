/*
 * Starts two coroutines in the given scope that feed the fragment from the player view model: one
 * for progress positions and one for player states.
 */
package io.norvaza.phonesportplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PlayerFlowLauncher(
    private val fragment: SportVLCPlayerFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Separate launches let both flows be collected at the same time, and invoke returns
        // without waiting for either.
        scope.launch {
            fragment.playerViewModel.progress
                .collectLatest { position ->
                    fragment.updateProgressPosition(position)
                }
        }
        scope.launch {
            fragment.playerViewModel.playerStateFlow
                .collectLatest { state ->
                    fragment.updatePlayerStateUI(state)
                }
        }
    }
}
