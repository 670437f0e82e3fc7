/*
 * Sends the newest local player state to the player UI, but only while not casting.
 */
package io.norvaza.phonefakeplayer.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun FakePlayerFragment.collectPlayerState() {
    playerViewModel.playerStateFlow.collectLatest {
        if (!castViewModel.isCasting) {
            updatePlayerUI(it)
        }
    }
}
