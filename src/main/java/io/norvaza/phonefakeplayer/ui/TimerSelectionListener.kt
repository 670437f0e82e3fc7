/*
 * Maps a timer-option index to the view model: -1 cancels the timer, and any other index sets the
 * timer to that entry of timerOptions.
 */
package io.norvaza.phonefakeplayer.ui

import io.norvaza.data.entity.Time

internal class TimerSelectionListener(
    private val fragment: FakePlayerFragment,
    private val timerOptions: List<Time>
) : (Int) -> Unit {
    override operator fun invoke(index: Int) {
        // Any other index outside 0 to timerOptions.lastIndex throws IndexOutOfBoundsException.
        index.takeIf { it == -1 }
            ?.also { fragment.playerViewModel.cancelTimer() }
            ?: fragment.playerViewModel.setTimer(timerOptions[index])
    }
}
