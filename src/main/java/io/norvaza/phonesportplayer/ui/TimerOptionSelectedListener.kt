/*
 * Maps a timer menu index to a player view-model timer call, re-enabling the fragment's touch
 * listener before handling any choice.
 */
package io.norvaza.phonesportplayer.ui

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.Time
import java.util.concurrent.TimeUnit

internal class TimerOptionSelectedListener(
    private val fragment: SportVLCPlayerFragment,
    private val timerOptions: List<Time>
) : ((Int) -> Unit) {

    override fun invoke(index: Int) {
        fragment.enableTouchListener()
        when (index) {
            // -2: cancel the running timer
            -2 -> fragment.playerViewModel.cancelTimer()
            // -1: stop at the end of the event
            -1 -> {
                // Both values default to 0 when sportEvent is null; duration_2 5,400,000 and
                // progress 1,800,000 leave 3,600,000 ms for millsToMins.
                val remaining =
                    TimeUtils.millsToMins((fragment.sportEvent?.duration_2 ?: 0L) - (fragment.sportEvent?.progress
                        ?: 0L))
                fragment.playerViewModel.setTimer(Time(remaining.toLong(), TimeUnit.MINUTES), true)
            }
            else -> fragment.playerViewModel.setTimer(timerOptions[index], false)
        }
    }
}
