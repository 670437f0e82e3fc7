package io.norvaza.phonecoreui.utils

import androidx.fragment.app.Fragment
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.phonecoreui.R

/**
 * Tells the user that the player's screen was locked or unlocked; requireContext throws if the
 * fragment is not attached.
 */
fun Fragment.showLockScreenSnackBar(lock: Boolean) {
    SnackBarUtils.Builder(requireContext()).apply {
        setMessageResId(if (lock) R.string.screen_locked else R.string.screen_unlocked)
        setDrawableResId(if (lock) R.drawable.ic_lock_close else R.drawable.ic_lock_open)
        setCustomSnackBarPosition(true)
    }.build()
}
