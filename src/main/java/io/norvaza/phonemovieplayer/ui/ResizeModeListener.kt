/*
 * Callable resize-mode listener that shows the fragment's snack bar for each mode it receives.
 */
package io.norvaza.phonemovieplayer.ui

import io.norvaza.phonecoreplayer.utils.VLCResizeMode

class ResizeModeListener(private val fragment: MovieVLCPlayerFragment) : (VLCResizeMode) -> Unit {
    override fun invoke(resizeMode: VLCResizeMode) {
        fragment.showResizeSnackBar(resizeMode)
    }
}
