/*
 * Activity callback that ignores its argument and calls the fragment's previous-live-TV step.
 */
package io.norvaza.phoneliveplayer.ui

import io.norvaza.phonecoreui.AbsActivity

class PreviousLiveTvAction(private val fragment: LivePlayerFragment) : (AbsActivity) -> Unit{
    override fun invoke(activity: AbsActivity) {
        fragment.goToPreviousLiveTv()
    }
}
