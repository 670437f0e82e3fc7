/*
 * Reacts to a resize-mode change by showing the fragment's snackbar for the new mode.
 */
package io.norvaza.phoneliveplayer.ui

import io.norvaza.phonecoreplayer.utils.VLCResizeMode

class LiveVLCResizeModeListener(val fragment: LiveVLCPlayerFragment) : (VLCResizeMode) -> Unit {
    override fun invoke(resizeMode: VLCResizeMode) {
        fragment.showResizeSnackBar(resizeMode)
    }
}
