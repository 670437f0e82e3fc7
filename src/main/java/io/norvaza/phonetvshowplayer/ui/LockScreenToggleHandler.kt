/*
 * Forwards the locked or unlocked flag to the fragment's showLockScreenSnackBar on every
 * invocation.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.phonecoreui.utils.showLockScreenSnackBar

class LockScreenToggleHandler(private val fragment : TvShowVLCPlayerFragment):(Boolean) -> Unit{
    override fun invoke(isLocked: Boolean) {
        fragment.showLockScreenSnackBar(isLocked)
    }
}
