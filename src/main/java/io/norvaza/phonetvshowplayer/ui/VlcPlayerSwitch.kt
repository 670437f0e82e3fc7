/*
 * Passes the switch to the VLC player, along with the download-sheet flag, to the fragment.
 */
package io.norvaza.phonetvshowplayer.ui

class VlcPlayerSwitch(

    private val fragment: TvShowPlayerFragment

) : (Boolean) -> Unit {

    override fun invoke(openDownloadSheet: Boolean) {
        fragment.switchToVLCPlayer(openDownloadSheet)
    }
}
