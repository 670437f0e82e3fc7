/*
 * Accepts a click only when more than 500 ms of wall-clock time have passed since the last
 * accepted one; the first call passes because the stored time starts at zero.
 */
package io.norvaza.core.utils

class SingleClickHandler {

    companion object {
        private const val CLICK_DELAY = 500L
    }

    private var lastClickedTime: Long = 0

    fun canHandleClick(): Boolean {
        val now = System.currentTimeMillis()
        val canHandleClick: Boolean = now - lastClickedTime > CLICK_DELAY
        if (canHandleClick) {
            lastClickedTime = now
        }
        return canHandleClick
    }
}
