/*
 * Sends each timer state from the player view model to the fragment's showTimerStateUI.
 */
package io.norvaza.phonetvshowplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class TimerStateCollector(private val fragment: TvShowVLCPlayerFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Only the newest state finishes rendering, because collectLatest cancels any unfinished
        // earlier call.
        fragment.playerViewModel.timerStateFlow.collectLatest {
            fragment.showTimerStateUI(it)
        }
    }
}
