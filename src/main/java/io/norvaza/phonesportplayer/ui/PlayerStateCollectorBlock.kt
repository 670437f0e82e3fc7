package io.norvaza.phonesportplayer.ui

import io.norvaza.phonecoreplayer.stateflow.SportPlayerUIState

import kotlinx.coroutines.flow.collectLatest

internal class PlayerStateCollectorBlock(private val fragment: SportPlayerFragment) {
    /**
     * Collects player state updates from the fragment's player view model and updates
     * the player UI while not casting.
     */
    suspend operator fun invoke() {
        fragment.playerViewModel.playerStateFlow.collectLatest { state: SportPlayerUIState ->
            if (fragment.castViewModel.isCasting().not()) {
                fragment.updatePlayerUI(state)
            }
        }

    }
}
