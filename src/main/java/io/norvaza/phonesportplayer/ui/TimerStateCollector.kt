/*
 * A suspending callback that passes each timer state from the player view model to the fragment's
 * timer display.
 */
package io.norvaza.phonesportplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class TimerStateCollector(
    private val fragment: SportVLCPlayerFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends for as long as the flow keeps emitting.
        fragment.playerViewModel.timerStateFlow
            .collectLatest { timerState ->
                fragment.showTimerStateUI(timerState)
            }
    }
}
