/*
 * Callback that forwards each lock-state change to the fragment's lock-screen snackbar helper.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.phonecoreui.utils.showLockScreenSnackBar

internal class LockScreenHandler(
    private val fragment: TvShowPlayerFragment
) : (Boolean) -> Unit {
    override fun invoke(isLocked: Boolean) = fragment.showLockScreenSnackBar(isLocked)
}
