package io.norvaza.phonesportplayer.ui

import io.norvaza.phonecoreplayer.utils.ResizeMode

/**
 * Forwards a resize-mode change to the fragment, which shows a snackbar for that mode.
 */
class SportPlayerResizeModeListener(
    private val fragment: SportPlayerFragment
) : (ResizeMode) -> Unit {
    override fun invoke(resizeMode: ResizeMode) {
        fragment.showResizeSnackBar(resizeMode)
    }
}
