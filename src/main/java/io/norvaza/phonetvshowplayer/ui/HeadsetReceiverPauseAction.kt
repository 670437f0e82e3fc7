/*
 * Pause callback that shows the play icon, then pauses the fragment's player.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.phonetvshowplayer.R

internal class HeadsetReceiverPauseAction(private val fragment: TvShowVLCPlayerFragment) : () -> Unit {
    override fun invoke() {
        // If controllerBinding is null, the icon change is skipped but the pause still runs.
        fragment.controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
        fragment.pausePlayer()
    }
}
