/*
 * A callback that switches the controller's button to the play icon and then pauses the fragment's
 * player.
 */
package io.norvaza.phonesportplayer.ui

import io.norvaza.phonesportplayer.R

class HeadsetPauseAction(
    private val fragment: SportVLCPlayerFragment,
) : () -> Unit {
    override fun invoke() {
        // The icon change is skipped when there is no controller binding.
        fragment.controllerBinding?.playImg
            ?.setImageResource(R.drawable.ic_play)
        fragment.pausePlayer()
    }
}
