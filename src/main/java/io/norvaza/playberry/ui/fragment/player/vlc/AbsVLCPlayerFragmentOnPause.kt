/*
 * Pause callback that returns at once without doing anything.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

internal object AbsVLCPlayerFragmentOnPause : () -> Unit {
    override fun invoke() {
        return
    }
}
