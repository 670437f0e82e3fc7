/*
 * Function object that re-enables the player fragment's touch listener when invoked.
 */
package io.norvaza.phoneliveplayer.ui

internal class EnableTouchListenerAction(private val fragment: LiveVLCPlayerFragment) : () -> Unit {
    override fun invoke() = fragment.enableTouchListener()
}
