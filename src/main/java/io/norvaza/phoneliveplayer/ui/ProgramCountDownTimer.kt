package io.norvaza.phoneliveplayer.ui

import android.os.CountDownTimer

/**
 * The 1 ms interval ticks constantly, but onTick is empty, so only onFinish matters.
 */
class ProgramCountDownTimer internal constructor(millisInFuture: Long, private val fragment: LivePlayerFragment) : CountDownTimer(millisInFuture, 1L) {
    override fun onTick(millisUntilFinished: Long) {}

    // When the current program ends, move on to the next one
    override fun onFinish() {
        // The index moves before updateProgram, so it reads the next entry; for example, 2 becomes
        // 3.
        fragment.currentProgramIndex = fragment.currentProgramIndex + 1
        fragment.updateProgram()
    }
}
