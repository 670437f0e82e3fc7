/*
 * Callback that takes the chosen resize mode and passes it on to the fragment's resize snackbar.
 */
package io.norvaza.phoneliveplayer.ui

import io.norvaza.phonecoreplayer.utils.ResizeMode

class ResizeModeSelected(private val fragment: LivePlayerFragment) : (ResizeMode) -> Unit {
    override fun invoke(resizeMode: ResizeMode) {
        fragment.showResizeSnackBar(resizeMode)
    }
}
