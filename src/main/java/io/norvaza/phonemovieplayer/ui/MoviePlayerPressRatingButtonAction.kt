/*
 * Passes a rating-button press on to the player view model; the activity argument is not used.
 */
package io.norvaza.phonemovieplayer.ui

import io.norvaza.phonecoreui.AbsActivity

internal class MoviePlayerPressRatingButtonAction(private val fragment: MoviePlayerFragment): (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        fragment.playerViewModel.pressRatingButton()
    }
}
