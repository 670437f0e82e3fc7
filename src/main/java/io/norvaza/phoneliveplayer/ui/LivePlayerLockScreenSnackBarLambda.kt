package io.norvaza.phoneliveplayer.ui

import io.norvaza.phonecoreui.utils.showLockScreenSnackBar

/**
 * Wraps the fragment's showLockScreenSnackBar extension as a Boolean-taking function object,
 * forwarding the lock flag unchanged.
 */
internal class LivePlayerLockScreenSnackBarLambda(private val fragment: LivePlayerFragment) : Function1<Boolean, Unit> {
    override fun invoke(isLocked: Boolean) {
        fragment.showLockScreenSnackBar(isLocked)
    }
}
