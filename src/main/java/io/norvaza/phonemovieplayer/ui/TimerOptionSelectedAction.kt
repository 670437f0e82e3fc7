/*
 * Turns a timer-dialog choice into a timer command on the player view model, mapping dialog button
 * codes and list positions.
 */
package io.norvaza.phonemovieplayer.ui

import android.content.DialogInterface
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.Time
import java.util.concurrent.TimeUnit

internal class TimerOptionSelectedAction(
    private val fragment: MoviePlayerFragment,
    private val timerOptions: List<Time>,
): (Int) -> Unit {
    override fun invoke(which: Int) {
        // Touch is restored first, whatever option was chosen.
        fragment.enableTouchListener()
        // DialogInterface button constants are negative, so they never clash with list indices.
        // Negative cancels the timer. Positive sets a custom timer, flagged true, from the movie's
        // duration minus its progress, each treated as 0 when the movie is null, so with no movie
        // it is 0. Any other value must be a valid index into timerOptions.
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> fragment.playerViewModel.cancelTimer()
            //custom timer active
            DialogInterface.BUTTON_POSITIVE -> fragment.playerViewModel.setTimer(
                Time(TimeUtils.millsToMins((fragment.movie?.duration ?: 0L) - (fragment.movie?.progress ?: 0L)).toLong(), TimeUnit.MINUTES),
                true
            )
            else -> fragment.playerViewModel.setTimer(timerOptions[which], false)
        }
    }
}
