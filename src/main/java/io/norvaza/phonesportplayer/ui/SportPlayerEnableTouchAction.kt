/*
 * Wraps the fragment's enableTouchListener call as a no-argument function value.
 */
package io.norvaza.phonesportplayer.ui

class SportPlayerEnableTouchAction(
    private val fragment: SportPlayerFragment
) : () -> Unit {
    override fun invoke() {
        fragment.enableTouchListener()
    }
}
