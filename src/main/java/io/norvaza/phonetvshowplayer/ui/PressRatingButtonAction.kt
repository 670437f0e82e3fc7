/*
 * Rating-button callback that asks the player view model to handle the press; the passed activity
 * is not used.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.phonecoreui.AbsActivity

internal class PressRatingButtonAction(
    private val fragment: TvShowPlayerFragment
) : (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        fragment.playerViewModel.pressRatingButton()
    }
}
