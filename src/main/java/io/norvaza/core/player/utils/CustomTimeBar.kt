package io.norvaza.core.player.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import com.google.android.exoplayer2.ui.DefaultTimeBar

/**
 * A custom TimeBar that counts how often the "skip" button was pressed, to determine
 * the parameter of a seek event.
 */
class CustomTimeBar
@Suppress("UNUSED")
constructor(context: Context, attributeSet: AttributeSet?) : DefaultTimeBar(context, attributeSet) {
    private var mPosition = 0L
    private var clampedClicks = 0L

    /** The multiplier used for skipping. Values of 4, 3, 2 and 1 will be returned. */
    var boost = 1L
        private set

    /** Skips the update when the buffered position equals the current playback position. */
    override fun setBufferedPosition(bufferedPosition: Long) {
        // mPosition starts at 0, so a buffered position of 0 is also skipped before the first
        // setPosition call.
        if (bufferedPosition != mPosition)
            super.setBufferedPosition(bufferedPosition)
    }

    /** Stores the position so that buffered updates equal to it can be skipped. */
    override fun setPosition(position: Long) {
        mPosition = position
        super.setPosition(position)
    }

    /**
     * Used to determine the skip multiplier on continuous skipping. An event should be registered
     * everytime a forward or rewind is pressed. A key-up event resets the counter.
     *
     * @param keyEvent - the event to be registered
     */
    fun recordKeyEvent(keyEvent: KeyEvent?) {
        // A null event or any action other than ACTION_UP counts as one more press, and only
        // ACTION_UP resets the counter. boost keeps its last value after the reset until the next
        // press recomputes it.
        if (keyEvent == null || keyEvent.action != KeyEvent.ACTION_UP) {
            this.clampedClicks++
            this.boost = boostChecker(this.clampedClicks)
        } else
            this.clampedClicks = 0
    }

    /**
     * Maps the number of consecutive clicks to a skip multiplier.
     *
     * @param clicks - the value to be processed
     * @return the processed value
     */
    private fun boostChecker(clicks: Long): Long = when {
        // Consecutive presses 1–21 give 1, 22–23 give 2, 24–25 give 3, and 26 or more give 4.
        clicks > 25 -> 4
        clicks > 23 -> 3
        clicks > 21 -> 2
        else -> 1
    }
}
