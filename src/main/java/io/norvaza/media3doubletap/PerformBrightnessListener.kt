package io.norvaza.media3doubletap

import androidx.media3.common.Player

interface PerformBrightnessListener {
    fun onChangeBrightnessStart()
    fun onChangeBrightnessEnd()

    /**
     * Returns false for the brightness zone and null otherwise, so callers test for null. Example:
     * width 1000 takes posX below 350, or above 600 under RTL.
     */
    fun shouldChangeBrightness(player: Player, playerView: DoubleTapPlayerView, posX: Float, isRtl: Boolean): Boolean? {
        if (!isActive(player)) {
            playerView.cancelBrightnessMode()
            return null
        }
        val mid: Double = playerView.width * BRIGHTNESS_LEFT_VIEW_EDGE_PERCENT
        val midRtl: Double = playerView.width * BRIGHTNESS_LEFT_VIEW_EDGE_PERCENT_RTL
        return if (isRtl && posX > midRtl || !isRtl && posX < mid) BRIGHT_ZONE else null
    }

    private companion object {
        private const val BRIGHTNESS_LEFT_VIEW_EDGE_PERCENT = 0.35
        private const val BRIGHTNESS_LEFT_VIEW_EDGE_PERCENT_RTL = 0.60
        private const val BRIGHT_ZONE = false
    }
}
