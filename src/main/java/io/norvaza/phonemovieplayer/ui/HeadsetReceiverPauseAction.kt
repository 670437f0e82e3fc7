/*
 * Callable pause action: it shows the play icon, but only if the controller binding exists, and
 * then pauses the player.
 */
package io.norvaza.phonemovieplayer.ui

import io.norvaza.phonemovieplayer.R

class HeadsetReceiverPauseAction(private val fragment: MovieVLCPlayerFragment) : () -> Unit {
    override fun invoke() {
        fragment.controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
        fragment.pausePlayer()
    }
}
