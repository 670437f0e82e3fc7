/*
 * Passes each chosen VLC resize mode to the player fragment's showResizeSnackBar, one call per
 * event.
 */
package io.norvaza.phonesportplayer.ui

import io.norvaza.phonecoreplayer.utils.VLCResizeMode

internal class ResizeModeListener(private val fragment: SportVLCPlayerFragment) :
    ((VLCResizeMode) -> Unit) {

    override fun invoke(mode: VLCResizeMode) {
       fragment.showResizeSnackBar(mode)
    }

}
