/*
 * Applies a timer choice by list position. Two negative sentinels are handled specially, and every
 * other position selects a preset from timerOptions.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.Time

import java.util.concurrent.TimeUnit

class TimerSelectionHandler(
    private val fragment: TvShowVLCPlayerFragment,
    private val timerOptions: List<Time>
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Touch handling is re-enabled first, whatever the choice.
        fragment.enableTouchListener()
        // -2 cancels the timer, -1 stops playback at the end of the episode
        when (position) {
            -2 -> {
                fragment.playerViewModel.cancelTimer()
            }
            -1 -> {
                // With no episode, both values fall back to 0. For example, duration 2,700,000 and
                // progress 900,000 pass 1,800,000 to millsToMins.
                val duration = fragment.episode?.duration ?: 0L
                val prev = fragment.episode?.progress ?: 0L
                fragment.playerViewModel.setTimer(
                    Time(
                        TimeUtils.millsToMins(duration - prev).toLong(),
                        TimeUnit.MINUTES
                    ),
                    isTillTheEndMode = true
                )
            }
            else -> {
                // The position indexes timerOptions directly, so it must be within the list's
                // bounds.
                fragment.playerViewModel.setTimer(timerOptions[position], false)
            }
        }
    }
}
