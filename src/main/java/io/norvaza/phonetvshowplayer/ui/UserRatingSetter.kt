/*
 * Sends the stored rating for the fragment's current show to the player view model, and does
 * nothing when tvShow is null.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.phonecoreui.AbsActivity

class UserRatingSetter(private val fragment : TvShowVLCPlayerFragment, private val rating: Int): (AbsActivity) -> Unit{
    override fun invoke(activity: AbsActivity) {
        fragment.tvShow?.let {
            fragment.playerViewModel.setUserRating(rating, it)
        }
    }
}
