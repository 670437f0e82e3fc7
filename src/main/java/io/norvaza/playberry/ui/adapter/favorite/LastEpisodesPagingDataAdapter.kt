/*
 * Binds paged EpisodeDownload items to episode view holders and sends play and download taps to
 * the constructor callbacks. Each bind fills the holder, attaches listeners for the current item,
 * applies the fixed allowDownload setting and sets trial access by position.
 */
package io.norvaza.playberry.ui.adapter.favorite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.playberry.ui.adapter.favorite.diffutil.LastEpisodesDiffUtil
import io.norvaza.playberry.ui.viewholder.favorite.TvShowFavoriteEpisodeViewHolder

class LastEpisodesPagingDataAdapter(
    diffUtil: LastEpisodesDiffUtil = LastEpisodesDiffUtil(),
    private val allowDownload: Boolean = false,
    private val trialAccessType: Int?,
    private val onPlayClick: (item: EpisodeDownload) -> Unit = {},
    private val onDownloadClick: (item: EpisodeDownload) -> Unit = {}
) : PagingDataAdapter<EpisodeDownload, TvShowFavoriteEpisodeViewHolder>(diffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvShowFavoriteEpisodeViewHolder =
        TvShowFavoriteEpisodeViewHolder(LayoutInflater.from(parent.context), parent)


    override fun onBindViewHolder(holder: TvShowFavoriteEpisodeViewHolder, position: Int) {
        // getItem returns null for placeholders that are not loaded yet, and then the holder is
        // left as it was.
        getItem(position)?.let { item ->
            holder.update(item)

            // Listeners are set again on every bind, so a recycled holder calls back with its
            // current item and not the one it showed before.
            holder.setOnPlayClickListener {
                onPlayClick.invoke(item)
            }

            holder.setOnDownloadClickListener {
                onDownloadClick.invoke(item)
            }

            holder.toggleDownloadButton(allowDownload)
            // Access is computed from the adapter position and trialAccessType, not from the
            // episode itself, so an item that moves to a new position can change its locked state.
            holder.updateContentAccess(
                isContentUnavailable = TrialUserHelper.isContentUnavailableForPosition(
                    trialAccessType = trialAccessType,
                    position = position
                )
            )
        }
    }
}
