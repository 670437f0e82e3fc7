/*
 * Sends the newest cast player state to the cast UI, but only while casting.
 */
package io.norvaza.phonefakeplayer.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun FakePlayerFragment.collectCastPlayerState() {
    castViewModel.castPlayerStateFlow.collectLatest {
        if (castViewModel.isCasting) {
            updateCastUI(it)
        }
    }
}
