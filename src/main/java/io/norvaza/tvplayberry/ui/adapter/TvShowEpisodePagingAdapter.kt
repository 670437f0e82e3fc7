/*
 * Pages episodes from a PositionalDataSource into a PagingAdapter, which calls load with a window
 * size and a start offset and gets the fetched list back through a callback. A row gets a click
 * listener only once its episode is loaded. Clicks go to onPlayClick, which does nothing until
 * init sets it to start playback.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PositionalDataSource
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.viewholder.TvShowEpisodeViewHolder

class TvShowEpisodePagingAdapter(
    private val positionalDataSource: PositionalDataSource<Episode>,
    limit: Int = 20
) : PagingAdapter<Episode, TvShowEpisodeViewHolder>(limit) {
    var onPlayClick: (Episode) -> Unit = {}

    /**
     * Offset 40 with limit 20 asks the source for episodes 40 through 59.
     */
    override fun load(limit: Int, offset: Int, callback: (List<Episode>) -> Unit) {
        positionalDataSource.loadRange(PositionalDataSource.LoadRangeParams(offset, limit), object :
            PositionalDataSource.LoadRangeCallback<Episode>() {
            override fun onResult(data: List<Episode>) {
                callback(data)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvShowEpisodeViewHolder {
        return TvShowEpisodeViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: TvShowEpisodeViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // getOrNull skips positions that are not yet loaded, so those rows get no new listener.
        dataList.getOrNull(position)?.let {
            holder.setOnClickListener { onPlayClick(it) }
        }
    }

    /**
     * Keeps the given context inside the play callback and replaces any earlier onPlayClick.
     */
    fun init(context: Context) {
        onPlayClick = { PlayerUtils.play(context, it) }
    }
}
