/*
 * Hides the fragment's controller in response to an invocation, but only in double-tap mode.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.vlcdoubletap.DoubleTapSurfaceView

internal class DoubleTapHideAction(
    private val playerView: DoubleTapSurfaceView, private val fragment: TvShowVLCPlayerFragment
) : () -> Unit {
    override fun invoke() {
        // Outside double-tap mode, invoking this does nothing.
        if (playerView.isInDoubleTapMode()) {
            fragment.hideController()
        }
    }
}
