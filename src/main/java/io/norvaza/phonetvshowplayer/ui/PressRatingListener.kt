/*
 * Ignores the given activity and calls pressRatingButton on the fragment's player view model.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.phonecoreui.AbsActivity

class PressRatingListener(private val fragment: TvShowVLCPlayerFragment) : (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        fragment.playerViewModel.pressRatingButton()
    }
}
