/*
 * Loads TV show episodes page by page from a PositionalDataSource and binds each one to a view
 * holder. Row clicks go through two replaceable callbacks, onPlayClick and onDownloadClick, which
 * do nothing until init points them at the player and download helpers for an activity. A download
 * is only queued inside ifNetworkConnected, and only for an episode that is not downloaded or has
 * failed. Once queued, the episode is marked pending and passed back to update.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PositionalDataSource

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.compareIdentifiable
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.ui.viewholder.TvShowFavoriteEpisodeViewHolder
import io.norvaza.playberry.utils.objects.DownloadUtils
import io.norvaza.playberry.utils.objects.PlayerUtils

class TvShowEpisodePagingAdapter(
    private val showTvShowInfo: Boolean,
    private val positionalDataSource: PositionalDataSource<TvShow.Episode>,
    limit: Int = 20
) : PagingAdapter<TvShow.Episode, TvShowFavoriteEpisodeViewHolder>(limit, ::compareIdentifiable) {

    var onPlayClick: (TvShow.Episode) -> Unit = {}
    var onDownloadClick: (TvShow.Episode) -> Unit = {}

    /**
     * The offset and limit become the start position and size of the range, so offset 40 with
     * limit 20 asks for items 40 to 59, and the returned list is passed on unchanged.
     */
    override fun load(limit: Int, offset: Int, callback: (List<TvShow.Episode>) -> Unit) {
        positionalDataSource.loadRange(
            PositionalDataSource.LoadRangeParams(offset, limit),
            object : PositionalDataSource.LoadRangeCallback<TvShow.Episode>() {
                override fun onResult(data: MutableList<TvShow.Episode>) {
                    callback.invoke(data)
                }
            })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvShowFavoriteEpisodeViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return TvShowFavoriteEpisodeViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: TvShowFavoriteEpisodeViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Each bind captures the episode at this position, so a reused holder's clicks act on the
        // episode it now shows.
        dataList.getOrNull(position)?.let { playable ->
            holder.onPlayClickListener = {
                onPlayClick.invoke(playable)
            }
            holder.onDownloadClickListener = {
                onDownloadClick.invoke(playable)
            }
        }
    }

    /**
     * Until this runs, both callbacks stay empty and clicks have no effect.
     */
    fun init(activity: AbsActivity) {
        onDownloadClick = { episode ->
            ifNetworkConnected(activity) {
                // Once an episode is set to PENDING, another tap on it fails this check and queues
                // nothing.
                if (episode.status == Downloadable.Status.NOT_DOWNLOADED || episode.status == Downloadable.Status.FAILED) {
                    DownloadUtils.enqueue(activity, episode) {
                        episode.status = Downloadable.Status.PENDING
                        update(episode)
                    }
                }
            }
        }
        onPlayClick = { episode ->
            PlayerUtils.play(activity, episode)
        }
    }

}
