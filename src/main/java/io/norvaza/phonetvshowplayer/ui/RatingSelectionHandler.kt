/*
 * Takes a chosen rating and hands ifNetworkConnected a UserRatingSetter built for that rating.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.phonecoreui.extension.ifNetworkConnected

class RatingSelectionHandler(private val fragment : TvShowVLCPlayerFragment): (Int) -> Unit{

    override fun invoke(rating: Int) {
        fragment.ifNetworkConnected(block = UserRatingSetter(fragment, rating))
    }
}
