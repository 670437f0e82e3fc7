/*
 * Callback for playback end that does nothing when invoked.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

internal object AbsVLCPlayerFragmentOnEnded : () -> Unit {
    override fun invoke() {
        return
    }
}
