package io.norvaza.playberry.ui.fragment.player.exo

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player

import java.util.TimerTask

/**
 * timerTask is the task cancelled once the end is reached; owner supplies the fragment.
 */
class CheckIfEndedRunnable(
        private val timerTask: TimerTask,
        private val owner: CheckIfEndedTask
) : Runnable {
    override fun run() {
        val player = owner.fragment.playerViewModel.player

        // Playback reached the end while still reported as ready: finish manually and stop polling
        if (player.playbackState == Player.STATE_READY && player.duration != C.TIME_UNSET && player.currentPosition >= player.duration) {
            owner.fragment.onEnded()
            owner.fragment.playerViewModel.pause()
            // Stops this timer task from scheduling further end checks.
            timerTask.cancel()
        }
    }
}
