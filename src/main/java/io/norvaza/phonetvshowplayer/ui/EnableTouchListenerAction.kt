/*
 * Callback object that re-enables the player fragment's touch listener when invoked.
 */
package io.norvaza.phonetvshowplayer.ui

internal class EnableTouchListenerAction(
    private val fragment: TvShowPlayerFragment
) : () -> Unit {
    override fun invoke() {
        fragment.enableTouchListener()
    }
}
