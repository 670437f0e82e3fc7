/*
 * Saves the given rating for the fragment's current movie through the player view model.
 */
package io.norvaza.phonemovieplayer.ui

import io.norvaza.phonecoreui.AbsActivity

internal class SetUserRatingAction(
  private val fragment: MovieVLCPlayerFragment,
  private val rating: Int,
) : (AbsActivity) -> Unit {
  override fun invoke(activity: AbsActivity) {
    // A null movie skips the call.
    fragment.movie?.let { movie ->
      fragment.playerViewModel.setUserRating(rating, movie)
    }
  }
}
