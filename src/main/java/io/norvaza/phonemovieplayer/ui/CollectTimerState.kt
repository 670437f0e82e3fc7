/*
 * Suspends while collecting timer states, passing each latest one to showTimerStateUI.
 */
package io.norvaza.phonemovieplayer.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun MovieVLCPlayerFragment.collectTimerState() {
    playerViewModel.timerStateFlow.collectLatest {
        showTimerStateUI(it)
    }
}
