/*
 * Feeds local player states to the fragment's player UI.
 */
package io.norvaza.phonemovieplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class PlayerStateCollector(
    private val fragment: MoviePlayerFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.playerViewModel.playerStateFlow.collectLatest { state ->
            if (!fragment.castViewModel.isCasting()) {
                fragment.updatePlayerUI(state)
            }
        }
    }
}
