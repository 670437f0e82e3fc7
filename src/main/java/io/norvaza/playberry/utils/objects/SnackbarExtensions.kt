/*
 * Extension functions that show a lock or unlock snack bar from either a fragment or an activity.
 * Both set the same message, icon and custom position and differ only in the context they pass.
 */
package io.norvaza.playberry.utils.objects

import androidx.fragment.app.Fragment
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.playberry.R

fun Fragment.showLockScreenSnackBar(lock: Boolean) {
    // requireContext() throws if the fragment is not attached, so call this only while it is.
    SnackBarUtils.Builder(requireContext()).apply {
        setMessageResId(if (lock) R.string.screen_locked else R.string.screen_unlocked)
        setDrawableResId(if (lock) R.drawable.ic_lock_close else R.drawable.ic_lock_open)
        setCustomSnackBarPosition(true)
    }.build()
}

fun AbsActivity.showLockScreenSnackBar(lock: Boolean) {
    SnackBarUtils.Builder(this).apply {
        setMessageResId(if (lock) R.string.screen_locked else R.string.screen_unlocked)
        setDrawableResId(if (lock) R.drawable.ic_lock_close else R.drawable.ic_lock_open)
        setCustomSnackBarPosition(true)
    }.build()
}
