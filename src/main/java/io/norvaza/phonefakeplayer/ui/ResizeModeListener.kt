/*
 * Callback that shows the fragment's resize snackbar for each ResizeMode it receives.
 */
package io.norvaza.phonefakeplayer.ui

import io.norvaza.phonecoreplayer.utils.ResizeMode

internal class ResizeModeListener(
    private val fragment: FakePlayerFragment
) : (ResizeMode) -> Unit {
    override operator fun invoke(resizeMode: ResizeMode) {
        fragment.showResizeSnackBar(resizeMode)
    }
}
