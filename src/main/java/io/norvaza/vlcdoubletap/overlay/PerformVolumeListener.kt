/*
 * Decides whether a volume drag acts and receives Overlay's start and end notices. The default
 * shouldChangeVolume returns true, Overlay's volume zone code, only while the player is playing or
 * paused and x lies in the volume strip, and null otherwise.
 */
package io.norvaza.vlcdoubletap.overlay

import io.norvaza.vlcdoubletap.DoubleTapSurfaceView

import org.videolan.libvlc.MediaPlayer

interface PerformVolumeListener {
    fun onChangeVolumeStart()
    fun onChangeVolumeEnd()
    fun shouldChangeVolume(player: MediaPlayer, playerView: DoubleTapSurfaceView, posX: Float, isRtl: Boolean): Boolean? {
        // only act while playing or paused
        if (player.playerState != STATE_PLAYING && player.playerState != STATE_PAUSED) {
            playerView.cancelVolumeMode()
            return null
        }
        // With a width of 1000, the strip is x > 600 in LTR and x < 350 in RTL.
        val mid: Double = playerView.width * VOLUME_RIGHT_VIEW_EDGE_PERCENT
        val midRtl: Double = playerView.width * VOLUME_RIGHT_VIEW_EDGE_PERCENT_RTL
        return if (isRtl && posX < midRtl || !isRtl && posX > mid) {
            VOLUME_ZONE
        } else {
            null
        }
    }

    private companion object {
        private const val STATE_PLAYING = 3
        private const val STATE_PAUSED = 4
        private const val VOLUME_RIGHT_VIEW_EDGE_PERCENT = 0.60
        private const val VOLUME_RIGHT_VIEW_EDGE_PERCENT_RTL = 0.35
        private const val VOLUME_ZONE = true
    }
}
