/*
 * Activity callback that ignores its argument and calls the fragment's next-live-TV step.
 */
package io.norvaza.phoneliveplayer.ui

import io.norvaza.phonecoreui.AbsActivity

class NextLiveTvAction(private val fragment: LivePlayerFragment) : (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        fragment.goToNextLiveTv()
    }
}
