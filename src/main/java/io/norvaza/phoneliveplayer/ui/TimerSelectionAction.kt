/*
 * Applies a timer choice to the player view model: -1 cancels the timer, any other value indexes
 * timerOptions.
 */
package io.norvaza.phoneliveplayer.ui

import io.norvaza.data.entity.Time

internal class TimerSelectionAction(private val fragment: LiveVLCPlayerFragment, private val timerOptions: List<Time>) : (Int) -> Unit {
    override fun invoke(timerOption: Int) {
        // Runs for both outcomes; e.g. choice 2 sets timerOptions[2], while an out-of-range index
        // throws.
        fragment.enableTouchListener()
        // -1 means no timer option was chosen
        when (timerOption) {
            -1 -> fragment.playerViewModel.cancelTimer()
            else -> fragment.playerViewModel.setTimer(timerOptions[timerOption])
        }
    }
}
