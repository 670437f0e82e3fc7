/*
 * Moves playback between the local player and a cast session, carrying the current position across
 * in each direction and pausing or resuming the local player to match.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener

import io.norvaza.playberry.utils.manager.CastPlayerManager

class CastSessionListener(
        private val castPlayerManager: CastPlayerManager,
        private val fragment: AbsVideoPlayerFragment
) : SessionAvailabilityListener {
    override fun onCastSessionAvailable() {
        if (!fragment.isAdded) return

        castPlayerManager.prepare(fragment.castData, fragment.playerViewModel.player.currentPosition)
        fragment.playerViewModel.pause()

        // Rebuilding the controls needs a view, so it is skipped when the fragment has none.
        fragment.view?.also { fragment.initPlayerControl(true) }
    }

    override fun onCastSessionUnavailable() {
        fragment.playerViewModel.seekTo(castPlayerManager.player.currentPosition)
        fragment.playerViewModel.resume()

        fragment.view?.also { fragment.initPlayerControl(false) }
    }
}
