/*
 * Callback that calls the fragment's enableTouchListener each time it is invoked.
 */
package io.norvaza.phonefakeplayer.ui

internal class EnableTouchListenerAction(private val fragment: FakePlayerFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.enableTouchListener()
    }
}
