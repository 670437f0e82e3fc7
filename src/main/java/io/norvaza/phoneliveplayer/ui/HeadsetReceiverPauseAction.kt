/*
 * Pauses the fragment's player when invoked, first showing the play icon if the controller binding
 * exists.
 */
package io.norvaza.phoneliveplayer.ui

import io.norvaza.phoneliveplayer.R

class HeadsetReceiverPauseAction(val fragment: LiveVLCPlayerFragment) : () -> Unit {
    override fun invoke() {
        fragment.controllerBinding?.playImg?.setImageResource(R.drawable.ic_play)
        fragment.pausePlayer()
    }
}
