/*
 * Applies a chosen user rating to the current show only when the network check passes and the
 * fragment holds a show; otherwise the rating is dropped.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.phonecoreui.extension.ifNetworkConnected

internal class RatingSelectedHandler(
    private val fragment: TvShowPlayerFragment
) : (Int) -> Unit {
    override fun invoke(userRating: Int) {
        fragment.ifNetworkConnected { _ ->
            fragment.tvShow?.let { fragment.playerViewModel.setUserRating(userRating, tvShow = it) }
        }
    }
}
