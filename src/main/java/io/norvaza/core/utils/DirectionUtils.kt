/*
 * Returns the D-pad key code that a handler should act on. Left and right presses are mirrored
 * when the context reports a right-to-left layout.
 */
package io.norvaza.core.utils

import android.content.Context
import android.view.KeyEvent

object DirectionUtils {
    // Swaps left and right D-pad directions for right-to-left layouts
    fun getDPadDirection(context: Context?, direction: Int): Int {
        // Up, down, center and every other key code are returned unchanged.
        return when (direction) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (context?.isRtl().isTrue()) {
                    KeyEvent.KEYCODE_DPAD_LEFT
                } else {
                    direction
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (context?.isRtl().isTrue()) {
                    KeyEvent.KEYCODE_DPAD_RIGHT
                } else {
                    direction
                }
            }

            else -> direction
        }
    }
}
