/*
 * Handles the dialog's choice: -1 cancels the timer and clears hasTimer, and any other index sets
 * that option and sets hasTimer.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import io.norvaza.data.entity.Time

class SleepTimerSelector(
        private val timerOptions: List<Time>,
        private val owner: SleepTimerClickListener
) : ((index: Int) -> Unit) {
    override fun invoke(index: Int) {
        // The controller is shown again whichever choice was made.
        owner.playerView.showController()

        if (index == -1) {
            owner.fragment.hasTimer = false
            owner.fragment.timerViewModel.cancelTimer()
        } else {
            owner.fragment.hasTimer = true
            owner.fragment.timerViewModel.setTimer(timerOptions[index])
        }
    }
}
