/*
 * Hands each new rating to a SetUserRatingAction, run through the fragment's ifNetworkConnected
 * check.
 */
package io.norvaza.phonemovieplayer.ui

import io.norvaza.phonecoreui.extension.ifNetworkConnected

internal class RatingChangeHandler(
  private val fragment: MovieVLCPlayerFragment,
) : (Int) -> Unit {
  override fun invoke(rating: Int) {
    fragment.ifNetworkConnected(SetUserRatingAction(fragment, rating))
  }
}
