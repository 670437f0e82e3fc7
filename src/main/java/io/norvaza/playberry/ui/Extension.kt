/*
 * Adds three kinds of helper: a colour lookup from a theme attribute, network-gated helpers for
 * activities and fragments, and a mapping from age ratings to drawable resources. The network
 * helpers check connectivity through NetworkUtils. Depending on the result, they either run the
 * given block or show the activity's connection error alert. The fragment versions cast
 * requireActivity() to AbsActivity, so the fragment must be attached to such a host.
 */
package io.norvaza.playberry.ui

import android.content.res.Resources

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.enumes.AgeRating
import io.norvaza.playberry.R
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.AbsFragment

fun Resources.Theme.getColor(@AttrRes res: Int): Int {
    // Returns 0 when the attribute is not defined; recycle sits in finally, so the array is
    // released even if getColor throws.
    val typedArray = obtainStyledAttributes(intArrayOf(res))
    try {
        return typedArray.getColor(0, 0)
    } finally {
        typedArray.recycle()
    }
}

fun AbsActivity.ifNetworkConnected(block: () -> Unit) {
    if (NetworkUtils.isConnected(this)) {
        block()
    } else {
        // When errorDialog is null, nothing is shown and the block is skipped silently.
        errorDialog?.showDataErrorAlert(
            this,
            DataErrorType.ConnectionError
        )
    }
}

fun AbsFragment.ifNetworkConnected(block: (activity: AbsActivity) -> Unit) {
    val activity: AbsActivity = requireActivity() as AbsActivity
    if (NetworkUtils.isConnected(activity)) {
        block(activity)
    } else {
        activity.errorDialog?.showDataErrorAlert(
            activity,
            DataErrorType.ConnectionError
        )
    }
}

/**
 * Runs the block only when offline, then also shows the connection error alert.
 */
fun AbsFragment.ifNetworkDisconnected(block: (activity: AbsActivity) -> Unit) {
    val activity: AbsActivity = requireActivity() as AbsActivity
    if (!NetworkUtils.isConnected(activity)) {
        block(activity)
        activity.errorDialog?.showDataErrorAlert(
            activity,
            DataErrorType.ConnectionError
        )
    }
}

// Shows the connection error dialog when offline; does nothing otherwise
fun AbsFragment.checkNetwork() {
    ifNetworkConnected {
    }
}

fun AbsFragment.showNetworkError() {
    val activity: AbsActivity = requireActivity() as AbsActivity
    activity.errorDialog?.showDataErrorAlert(
        activity,
        DataErrorType.ConnectionError
    )
}

@DrawableRes
fun AgeRating?.toDrawable(): Int? {
    // A null receiver or any unlisted rating falls through to null, so callers must handle a
    // missing icon.
    return when (this) {
        AgeRating.G -> R.drawable.g
        AgeRating.PG -> R.drawable.pg
        AgeRating.PG_13 -> R.drawable.pg_13
        AgeRating.R -> R.drawable.r
        AgeRating.NC_17 -> R.drawable.nc_17
        AgeRating.TV_Y -> R.drawable.tv_y
        AgeRating.TV_Y7 -> R.drawable.tv_y7
        AgeRating.TV_Y7_FV -> R.drawable.tv_y7_fv
        AgeRating.TV_G -> R.drawable.tv_g
        AgeRating.TV_PG -> R.drawable.tv_pg
        AgeRating.TV_14 -> R.drawable.tv_14
        AgeRating.TV_MA -> R.drawable.tv_ma
        else -> null
    }
}
