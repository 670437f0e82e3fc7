/*
 * Relays the given flag unchanged to the fragment's switchToEXOPlayer method.
 */
package io.norvaza.phonesportplayer.ui

internal class SwitchToExoPlayerListener(private val fragment: SportVLCPlayerFragment) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.switchToEXOPlayer(value)
    }
}
