/*
 * When invoked, hides the player controls through the holder and resets the shared episodes
 * counter to -1.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

import io.norvaza.playberry.ui.viewholder.VlcControllerViewHolder

internal class AbsVLCPlayerFragmentHideControlsLambda(
        private val holder: VlcControllerViewHolder,
        private val fragment: AbsVLCPlayerFragment
) : () -> Unit {
    override fun invoke() {
        holder.toggleViewAndRestartTimer(false)
        AbsVLCPlayerFragment.episodesCounter = -1
    }
}
