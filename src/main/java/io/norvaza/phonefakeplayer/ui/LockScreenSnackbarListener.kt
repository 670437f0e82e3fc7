/*
 * Callback that passes each locked flag to the fragment's lock-screen snackbar.
 */
package io.norvaza.phonefakeplayer.ui

import io.norvaza.phonecoreui.utils.showLockScreenSnackBar

internal class LockScreenSnackbarListener(private val fragment: FakePlayerFragment) : (Boolean) -> Unit {
    override operator fun invoke(locked: Boolean) = fragment.showLockScreenSnackBar(locked)
}
