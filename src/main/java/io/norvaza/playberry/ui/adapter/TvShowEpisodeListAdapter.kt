/*
 * Binds TvShow.Episode items to episode rows and forwards play and download taps to replaceable
 * callbacks, which do nothing by default. Each tap looks up the episode in dataList at the bound
 * position, and download taps are dropped unless that episode reports isAbleToDownload.
 * updateEpisode hands a changed episode to the base class's updateItem.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.TvShow
import io.norvaza.playberry.ui.viewholder.TvShowEpisodeViewHolder

/**
 * Manage [TvShowEpisodeViewHolder]
 */
class TvShowEpisodeListAdapter(
    private val showTvShowInfo: Boolean = false
) : AbsSimpleAdapter<TvShow.Episode, TvShowEpisodeViewHolder>() {

    var onPlayClick: (TvShow.Episode) -> Unit = {}
    var onDownloadClick: (TvShow.Episode) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvShowEpisodeViewHolder {
        return TvShowEpisodeViewHolder(
            showTvShowInfo,
            inflater = LayoutInflater.from(parent.context),
            parent = parent,
        )
    }

    override fun onBindViewHolder(holder: TvShowEpisodeViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        holder.setOnPlayClickListener {
            onPlayClick(dataList[position])
        }

        holder.setOnDownloadClickListener {
            val episode = dataList[position]
            // For an episode that cannot be downloaded, the tap is ignored, so onDownloadClick
            // never receives it.
            if (episode.isAbleToDownload) {
                onDownloadClick(episode)
            }
        }
    }

    fun updateEpisode(episode: TvShow.Episode) {
        updateItem(episode)
    }
}
