/*
 * Callable that hides the fragment's controller only while the double-tap surface is in double-tap
 * mode; otherwise it does nothing.
 */
package io.norvaza.phonemovieplayer.ui

import io.norvaza.vlcdoubletap.DoubleTapSurfaceView

class HideControllerOnDoubleTapMode(
    private val playerView: DoubleTapSurfaceView,
    private val fragment: MovieVLCPlayerFragment
) : () -> Unit {
    override fun invoke() {
        if (playerView.isInDoubleTapMode()) {
            fragment.hideController()
        }
    }
}
