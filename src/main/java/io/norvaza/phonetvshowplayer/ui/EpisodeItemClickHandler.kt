/*
 * Routes a tap on an episode item: an unavailable episode opens the content-unavailable dialog in
 * the given context, and any other episode goes to the fragment's onEpisodeItemClick.
 */
package io.norvaza.phonetvshowplayer.ui

import android.content.Context

import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.phonecoreui.utils.showContentUnavailableDialog

class EpisodeItemClickHandler(
    private val context: Context,
    private val fragment: TvShowVLCPlayerFragment
):(EpisodeDownload, Boolean) -> Unit{

    override fun invoke(selectedEpisode: EpisodeDownload, unavailable: Boolean) {
         // The caller supplies this flag; the handler does not check availability itself.
         if(unavailable){
             showContentUnavailableDialog(context)
         }else{
             fragment.onEpisodeItemClick(selectedEpisode)
         }
    }

}
