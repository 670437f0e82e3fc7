/*
 * A no-argument callback that asks the fragment to enable its touch listener.
 */
package io.norvaza.phonesportplayer.ui

class TouchListenerEnableAction(
    private val fragment: SportVLCPlayerFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.enableTouchListener()
    }
}
