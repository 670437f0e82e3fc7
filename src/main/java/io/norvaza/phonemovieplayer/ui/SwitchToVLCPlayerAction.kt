/*
 * Forwards the VLC-player toggle to the fragment, passing whether to enable it.
 */
package io.norvaza.phonemovieplayer.ui

internal class SwitchToVLCPlayerAction(private val fragment: MoviePlayerFragment): (Boolean) -> Unit {
    override fun invoke(enable: Boolean) {
        fragment.switchToVLCPlayer(enable)
    }
}
