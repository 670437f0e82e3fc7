/*
 * Decides whether a touch belongs to the volume strip of the player view. An idle or ended player
 * cancels volume mode and gets null. Otherwise a fraction of the view width picks the zone,
 * mirrored to the left edge under RTL.
 */
package io.norvaza.media3doubletap

import androidx.media3.common.Player

interface PerformVolumeListener {
    fun onChangeVolumeStart()
    fun onChangeVolumeEnd()

    /**
     * Returns true for the volume zone, null otherwise. Example: width 1000 takes posX above 600,
     * or below 350 under RTL.
     */
    fun shouldChangeVolume(player: Player, playerView: DoubleTapPlayerView, posX: Float, isRtl: Boolean): Boolean? {
        if (!isActive(player)) {
            playerView.cancelVolumeMode()
            return null
        }
        val mid: Double = playerView.width * VOLUME_RIGHT_VIEW_EDGE_PERCENT
        val midRtl: Double = playerView.width * VOLUME_RIGHT_VIEW_EDGE_PERCENT_RTL
        // Both bounds are exclusive: with width 1000, a posX of exactly 600 (or 350 under RTL)
        // falls outside the zone and yields null.
        return if (isRtl && posX < midRtl || !isRtl && posX > mid) VOLUME_ZONE else null
    }

    private companion object {
        private const val VOLUME_RIGHT_VIEW_EDGE_PERCENT = 0.60
        private const val VOLUME_RIGHT_VIEW_EDGE_PERCENT_RTL = 0.35
        private const val VOLUME_ZONE = true
    }
}
