/*
 * Forwards each VLC resize mode it receives to the fragment's showResizeSnackBar.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.phonecoreplayer.utils.VLCResizeMode

class ResizeModeSnackBarListener(private val fragment : TvShowVLCPlayerFragment) : (VLCResizeMode) -> Unit {

    override fun invoke(resizeMode: VLCResizeMode) {
        fragment.showResizeSnackBar(resizeMode)
    }
}
