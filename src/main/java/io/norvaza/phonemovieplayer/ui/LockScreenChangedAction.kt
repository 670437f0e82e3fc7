/*
 * Forwards a lock-state change to the fragment, which shows a snackbar for the new locked or
 * unlocked state.
 */
package io.norvaza.phonemovieplayer.ui

import io.norvaza.phonecoreui.utils.showLockScreenSnackBar

internal class LockScreenChangedAction(private val fragment: MoviePlayerFragment) : (Boolean) -> Unit {
    override fun invoke(isLocked: Boolean) {
        fragment.showLockScreenSnackBar(isLocked)
    }
}
