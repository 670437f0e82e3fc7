/*
 * Activity callback that ignores its argument and shows the fragment's TV guide with animation.
 */
package io.norvaza.phoneliveplayer.ui

import io.norvaza.phonecoreui.AbsActivity

class ShowTvGuideAction(private val fragment: LivePlayerFragment) : (AbsActivity) -> Unit{
    override fun invoke(activity: AbsActivity) {
        fragment.showPlayerTvGuideWithAnimation()
    }
}
