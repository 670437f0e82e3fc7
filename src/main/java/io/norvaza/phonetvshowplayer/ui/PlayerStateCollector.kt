/*
 * Pushes each newest player state into fragment UI; both calls suspend until the flow completes or
 * the collecting coroutine is cancelled.
 */
package io.norvaza.phonetvshowplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun TvShowPlayerFragment.collectPlayerState() {
    playerViewModel.playerStateFlow.collectLatest { tvShowPlayerUIState ->
        if (!castViewModel.isCasting) {
            updatePlayerUI(tvShowPlayerUIState)
        }
    }
}

internal class PlayerStateCollector(private val fragment: TvShowVLCPlayerFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.playerViewModel.playerStateFlow.collectLatest {
            fragment.updatePlayerStateUI(it)
        }
    }
}
