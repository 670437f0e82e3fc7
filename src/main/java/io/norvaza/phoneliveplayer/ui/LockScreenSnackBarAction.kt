/*
 * Callback passing the lock-screen flag unchanged to the fragment's showLockScreenSnackBar
 * extension.
 */
package io.norvaza.phoneliveplayer.ui

import io.norvaza.phonecoreui.utils.showLockScreenSnackBar

internal class LockScreenSnackBarAction(private val fragment: LiveVLCPlayerFragment) : (Boolean) -> Unit {
    override fun invoke(isSet: Boolean) {
        fragment.showLockScreenSnackBar(isSet)
    }
}
