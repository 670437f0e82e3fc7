/*
 * Paged LiveTv grid that passes its data source, trial access type, touch handler and page limit
 * on to AbsLiveTvPagingAdapter and only chooses the grid item view holder.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PositionalDataSource
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.playberry.ui.viewholder.LiveTvGridItemViewHolder

class LiveTvPageGridAdapter(
    positionalDataSource: PositionalDataSource<LiveTv>,
    trialAccessType: Int?,
    limit: Int = 20,
    onItemTouch: (Float, Float) -> Unit = { _, _ -> }
) : AbsLiveTvPagingAdapter<LiveTvGridItemViewHolder>(
    positionalDataSource,
    trialAccessType,
    onItemTouch,
    limit
) {

    // viewType is ignored, so every cell is inflated with the same grid holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveTvGridItemViewHolder =
        LiveTvGridItemViewHolder(
            LayoutInflater.from(parent.context),
            parent
        )
}
