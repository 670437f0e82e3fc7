/*
 * On a click, resets the episodes counter to -1, then toggles playWhenReady or restarts playback
 * if it has ended.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import android.view.View

import com.google.android.exoplayer2.Player

class PlayerClickListener(
        private val player: Player,
        private val fragment: AbsVideoPlayerFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        AbsVideoPlayerFragment.setEpisodesCounter(-1)
        when (player.playbackState) {
            // In the ended state, toggling playWhenReady alone would not replay, so it seeks to
            // zero first.
            Player.STATE_ENDED -> {
                fragment.playerViewModel.seekTo(0L)
                fragment.playerViewModel.resume()
            }
            else -> player.playWhenReady = !player.playWhenReady
        }
    }
}
