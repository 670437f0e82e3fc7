/*
 * Sends the chosen rating for the fragment's current movie to the player view model, wrapped in
 * ifNetworkConnected.
 */
package io.norvaza.phonemovieplayer.ui

import io.norvaza.phonecoreui.extension.ifNetworkConnected

internal class MoviePlayerSetUserRatingAction(private val fragment: MoviePlayerFragment): (Int) -> Unit {
    override fun invoke(rating: Int) {
        // If movie is null, no rating is sent.
        fragment.ifNetworkConnected { fragment.movie?.let { fragment.playerViewModel.setUserRating(rating, it) } }
    }
}
