/*
 * Callback that shows the fragment's resize snackbar for each newly chosen resize mode.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.phonecoreplayer.utils.ResizeMode

internal class ResizeModeHandler(
    private val fragment: TvShowPlayerFragment
) : (ResizeMode) -> Unit {
    override fun invoke(resizeMode: ResizeMode) {
        fragment.showResizeSnackBar(resizeMode)
    }
}
