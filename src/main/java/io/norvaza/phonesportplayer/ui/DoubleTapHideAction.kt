/*
 * A no-argument callback that hides the fragment's controller when it is invoked.
 */
package io.norvaza.phonesportplayer.ui

import io.norvaza.vlcdoubletap.DoubleTapSurfaceView

class DoubleTapHideAction(
    private val playerView: DoubleTapSurfaceView,
    private val fragment: SportVLCPlayerFragment,
) : () -> Unit {

    override fun invoke() {
        // Outside double-tap mode the call does nothing.
        if (playerView.isInDoubleTapMode()) {
            fragment.hideController()
        }
    }
}
