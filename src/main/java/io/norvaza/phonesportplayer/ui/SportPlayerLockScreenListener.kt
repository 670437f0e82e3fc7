package io.norvaza.phonesportplayer.ui

import io.norvaza.phonecoreui.utils.showLockScreenSnackBar

/**
 * Forwards a lock-state change to the fragment, which shows the matching lock-screen snackbar.
 */
class SportPlayerLockScreenListener(
    private val fragment: SportPlayerFragment
) : (Boolean) -> Unit {
    override fun invoke(isLocked: Boolean) {
        fragment.showLockScreenSnackBar(isLocked)
    }
}
