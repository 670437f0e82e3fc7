/*
 * Pages LiveTv items from the given data source through AbsLiveTvPagingAdapter, passing limit (20
 * by default) on to it. Only holder creation is supplied here.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PositionalDataSource

import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.playberry.ui.viewholder.LiveTvItemViewHolder

class LiveTvPageListAdapter(
    positionalDataSource: PositionalDataSource<LiveTv>,
    limit: Int = 20,
    private val useDynamicSize: Boolean = false,
) : AbsLiveTvPagingAdapter<LiveTvItemViewHolder>(
    positionalDataSource,
    limit
) {
    /**
     * viewType is ignored: every row is a LiveTvItemViewHolder carrying the useDynamicSize flag.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LiveTvItemViewHolder(LayoutInflater.from(parent.context), parent, useDynamicSize)
}
