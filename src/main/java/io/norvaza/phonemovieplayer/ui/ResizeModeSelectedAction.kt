/*
 * Shows the fragment's snackbar for a resize mode each time the user selects one.
 */
package io.norvaza.phonemovieplayer.ui

import io.norvaza.phonecoreplayer.utils.ResizeMode

internal class ResizeModeSelectedAction(private val fragment: MoviePlayerFragment) : (ResizeMode) -> Unit {
    override fun invoke(resizeMode: ResizeMode) {
        fragment.showResizeSnackBar(resizeMode)
    }
}
