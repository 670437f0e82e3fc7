/*
 * Activity callback that toggles the fragment's favorite, unless the fragment reports a trial
 * account; then it shows the subscribers-only dialog using the constructor context instead.
 */
package io.norvaza.phoneliveplayer.ui

import android.content.Context
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog

class ToggleFavoriteAction(private val fragment: LivePlayerFragment, private val context: Context) : (AbsActivity) -> Unit {
    override fun invoke(p1: AbsActivity) {
        if (fragment.isTrialAccount()) {
            showForSubscribersOnlyDialog(context)
        }else{
            fragment.toggleFavorite()
        }
    }
}
