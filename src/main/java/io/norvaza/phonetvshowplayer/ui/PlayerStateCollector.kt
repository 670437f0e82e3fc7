package io.norvaza.phonetvshowplayer.ui

import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends until cancelled. Player states arriving while casting are dropped, not deferred.
 */
internal suspend fun TvShowPlayerFragment.collectPlayerState() {
    playerViewModel.playerStateFlow.collectLatest { tvShowPlayerUIState ->
        if (!castViewModel.isCasting) {
            updatePlayerUI(tvShowPlayerUIState)
        }
    }
}
