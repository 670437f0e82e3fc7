/*
 * Activity callback that ignores its argument and asks the player fragment to show its TV guide
 * with animation.
 */
package io.norvaza.phoneliveplayer.ui

import io.norvaza.phonecoreui.AbsActivity

internal class LiveVLCShowTvGuideAction(private val fragment: LiveVLCPlayerFragment) : (AbsActivity) -> Unit {
    override fun invoke(it: AbsActivity) = fragment.showPlayerTvGuideWithAnimation()
}
