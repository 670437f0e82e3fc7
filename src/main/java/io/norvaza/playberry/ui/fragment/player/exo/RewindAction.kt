/*
 * Resets the episodes counter to -1, then rewinds by the fragment's seekDistance as read at each
 * call.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import io.norvaza.core.player.IExoPlayerController

class RewindAction(
        private val playerController: IExoPlayerController,
        private val fragment: AbsVideoPlayerFragment
) : () -> Unit {
    override fun invoke() {
        AbsVideoPlayerFragment.setEpisodesCounter(-1)
        playerController.rewind(fragment.seekDistance)
    }
}
