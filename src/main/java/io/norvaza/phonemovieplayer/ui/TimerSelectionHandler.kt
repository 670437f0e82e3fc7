package io.norvaza.phonemovieplayer.ui

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.Time
import java.util.concurrent.TimeUnit

internal class TimerSelectionHandler(
  private val fragment: MovieVLCPlayerFragment,
  private val timerOptions: List<Time>,
) : (Int) -> Unit {
  override fun invoke(timerOption: Int) {
    // Touch input is re-enabled before any branch runs, including the cancel branch.
    fragment.enableTouchListener()
    // Any value other than -2 or -1 must be a valid index into timerOptions.
    when (timerOption) {
      // -2 cancels the running timer
      -2 -> fragment.playerViewModel.cancelTimer()

      // -1 sets the timer to the end of the video
      -1 -> {
        // Remaining time is duration minus progress, in ms. For example, 600000 - 150000 passes
        // 450000 to millsToMins.
        val timeTillEndOfVideo = TimeUtils.millsToMins(
          (fragment.movie?.let { it.duration } ?: 0) - (fragment.movie?.progress ?: 0)
        )
        val endOfVideoTime = Time(timeTillEndOfVideo.toLong(), TimeUnit.MINUTES)
        // Only this branch passes true as the second argument.
        fragment.playerViewModel.setTimer(endOfVideoTime, true)
      }

      else -> fragment.playerViewModel.setTimer(timerOptions[timerOption], false)
    }
  }
}
