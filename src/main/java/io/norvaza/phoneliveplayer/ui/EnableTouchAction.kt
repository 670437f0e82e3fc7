/*
 * No-argument callback that re-enables the fragment's touch listener on each call.
 */
package io.norvaza.phoneliveplayer.ui

class EnableTouchAction(private val fragment: LivePlayerFragment) : () -> Unit{
    override fun invoke() {
        fragment.enableTouchListener()
    }
}
