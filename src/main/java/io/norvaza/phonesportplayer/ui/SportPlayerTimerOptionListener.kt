/*
 * Handles a timer menu choice. It first re-enables touch on the fragment, then cancels the timer,
 * sets a timer for the rest of the event, or applies a preset taken from timerOptions by index.
 */
package io.norvaza.phonesportplayer.ui

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.Time
import java.util.concurrent.TimeUnit

class SportPlayerTimerOptionListener(
    private val fragment: SportPlayerFragment,
    private val timerOptions: List<Time>
) : (Int) -> Unit {
    override fun invoke(timerOption: Int) {
        fragment.enableTouchListener()
        // -2 cancels the timer, -1 stops at the end of the event, others pick a preset option
        when (timerOption) {
            -2 -> fragment.playerViewModel.cancelTimer()
            -1 -> {
                // Missing duration_2, progress or sportEvent count as 0. For example, 5400000
                // minus 1800000 passes 3600000 to millsToMins.
                val timer = Time(TimeUtils.millsToMins((fragment.sportEvent?.duration_2 ?: 0L) - (fragment.sportEvent?.progress
                    ?: 0L)).toLong(), TimeUnit.MINUTES)
                fragment.playerViewModel.setTimer(timer, true)
            }
            else -> {
                // Any other index must lie within timerOptions, or the list lookup throws
                // IndexOutOfBoundsException.
                fragment.playerViewModel.setTimer(timerOptions[timerOption], false)
            }
        }
    }
}
