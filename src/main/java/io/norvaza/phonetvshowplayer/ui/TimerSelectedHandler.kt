/*
 * Maps a timer-menu index to a view-model timer call, always re-enabling touch input first.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.Time

import java.util.concurrent.TimeUnit

internal class TimerSelectedHandler(
    private val fragment: TvShowPlayerFragment,
    private val timerOptions: List<Time>
) : (Int) -> Unit {
    /**
     * Remaining time is duration minus progress in milliseconds: 3,000,000 minus 1,200,000 leaves
     * 1,800,000, which passes through millsToMins. A null episode gives 0. Other indices go
     * straight into timerOptions and must lie within its bounds.
     */
    override fun invoke(index: Int) {
        fragment.enableTouchListener()
        // -2 cancels the timer, -1 sets it to the rest of the episode
        when (index) {
            -2 -> fragment.playerViewModel.cancelTimer()
            -1 -> fragment.playerViewModel.setTimer(
                Time(
                    TimeUtils.millsToMins(
                        (fragment.episode?.duration ?: 0L) - (fragment.episode?.progress ?: 0L)
                    ).toLong(),
                    TimeUnit.MINUTES
                ),
                isTillTheEndMode = true
            )
            else -> fragment.playerViewModel.setTimer(timerOptions[index], isTillTheEndMode = false)
        }
    }
}
