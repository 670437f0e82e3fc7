/*
 * Activity callback that toggles the fragment's favorite, or shows the subscribers-only dialog for
 * trial accounts.
 */
package io.norvaza.phoneliveplayer.ui

import android.content.Context

import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog

internal class LiveVLCToggleFavoriteAction(private val fragment: LiveVLCPlayerFragment, private val context: Context) : (AbsActivity) -> Unit {
    override fun invoke(it: AbsActivity) {
        // The dialog uses the constructor context, not the activity argument.
        if (fragment.isTrialAccount) {
            showForSubscribersOnlyDialog(context)
        } else {
            fragment.toggleFavorite()
        }
    }
}
