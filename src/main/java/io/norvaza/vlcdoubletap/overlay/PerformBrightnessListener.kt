/*
 * Decides whether a brightness drag acts and receives Overlay's start and end notices. The default
 * shouldChangeBrightness returns false, Overlay's brightness zone code, only while the player is
 * playing or paused and x lies in the brightness strip, and null otherwise.
 */
package io.norvaza.vlcdoubletap.overlay

import io.norvaza.vlcdoubletap.DoubleTapSurfaceView

import org.videolan.libvlc.MediaPlayer

interface PerformBrightnessListener {
    fun onChangeBrightnessStart()
    fun onChangeBrightnessEnd()
    fun shouldChangeBrightness(player: MediaPlayer, playerView: DoubleTapSurfaceView, posX: Float, isRtl: Boolean): Boolean? {
        // only act while playing or paused
        if (player.playerState != STATE_PLAYING && player.playerState != STATE_PAUSED) {
            // Ends brightness mode on the view, which schedules its delayed finish.
            playerView.cancelBrightnessMode()
            return null
        }
        // With a width of 1000, the strip is x < 350 in LTR and x > 600 in RTL.
        val mid: Double = playerView.width * BRIGHTNESS_LEFT_VIEW_EDGE_PERCENT
        val midRtl: Double = playerView.width * BRIGHTNESS_LEFT_VIEW_EDGE_PERCENT_RTL
        return if (isRtl && posX > midRtl || !isRtl && posX < mid) {
            BRIGHT_ZONE
        } else {
            null
        }
    }

    private companion object {
        private const val STATE_PLAYING = 3
        private const val STATE_PAUSED = 4
        private const val BRIGHTNESS_LEFT_VIEW_EDGE_PERCENT = 0.35
        private const val BRIGHTNESS_LEFT_VIEW_EDGE_PERCENT_RTL = 0.60
        private const val BRIGHT_ZONE = false
    }
}
