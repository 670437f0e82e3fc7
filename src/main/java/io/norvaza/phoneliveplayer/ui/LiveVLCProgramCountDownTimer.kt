package io.norvaza.phoneliveplayer.ui

import android.os.CountDownTimer

/**
 * Only onFinish does work, after millis elapse. The 1 ms interval feeds an empty onTick.
 */
class LiveVLCProgramCountDownTimer(millis: Long, private val fragment: LiveVLCPlayerFragment) : CountDownTimer(millis, 1) {

    // Moves on to the next program once the current one has ended
    override fun onFinish() {
        // The index must advance before updateProgram so it reads the next program.
        fragment.currentProgramIndex++
        fragment.updateProgram()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Not used
    }
}
