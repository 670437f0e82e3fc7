package io.norvaza.phonesportplayer.ui

import io.norvaza.phonecoreplayer.stateflow.SportCastUIState

import kotlinx.coroutines.flow.collectLatest

internal class CastStateCollectorBlock(private val fragment: SportPlayerFragment) {
    /**
     * Collects cast player state updates from [SportCastViewModel] and updates the cast UI
     * while casting.
     */
    suspend operator fun invoke() {
        fragment.castViewModel.castPlayerStateFlow.collectLatest { state: SportCastUIState ->
            if (fragment.castViewModel.isCasting().not()) return@collectLatest
            fragment.updateCastUI(state)
        }
    }
}
