package io.norvaza.media3doubletap

import androidx.media3.common.Player

interface PerformDoubleTapListener {
    fun onAnimationStart()
    fun onAnimationEnd()

    /**
     * Returns false to rewind, true to go forward, and null for the middle band. Example: width
     * 1000 rewinds below 350 and goes forward above 650.
     */
    fun shouldDoubleTap(player: Player, playerView: DoubleTapPlayerView, posX: Float): Boolean? {
        if (!isActive(player)) {
            playerView.cancelInDoubleTapMode()
            return null
        }
        val mid1 = playerView.width * DOUBLE_TAP_LEFT_VIEW_EDGE_PERCENT
        val mid2 = playerView.width * DOUBLE_TAP_RIGHT_VIEW_EDGE_PERCENT
        return if (posX < mid1) {
            DOUBLE_TAP_REWIND
        } else if (posX > mid2) {
            DOUBLE_TAP_FORWARD
        } else {
            null
        }
    }

    private companion object {
        private const val DOUBLE_TAP_LEFT_VIEW_EDGE_PERCENT = 0.35
        private const val DOUBLE_TAP_RIGHT_VIEW_EDGE_PERCENT = 0.65
        private const val DOUBLE_TAP_REWIND = false
        private const val DOUBLE_TAP_FORWARD = true
    }
}
