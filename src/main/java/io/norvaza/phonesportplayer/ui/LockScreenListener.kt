/*
 * Forwards each lock-screen flag to showLockScreenSnackBar on the given player fragment, once per
 * call.
 */
package io.norvaza.phonesportplayer.ui

import io.norvaza.phonecoreui.utils.showLockScreenSnackBar

internal class LockScreenListener(private val fragment: SportVLCPlayerFragment) :
    (Boolean) -> Unit {
    override fun invoke(lockScreen: Boolean) {
        fragment.showLockScreenSnackBar(lockScreen)
    }

}
