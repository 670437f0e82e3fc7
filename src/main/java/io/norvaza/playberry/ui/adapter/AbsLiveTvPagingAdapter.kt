/*
 * Shows live TV items in a paging list whose pages come from a PositionalDataSource. The base
 * PagingAdapter calls load with a page size and an offset, and load forwards these as a loadRange
 * request and hands the returned list back. Binding gives each row the touch handler, an access
 * state taken from the trial rules for its position, and click handlers tied to that row's item.
 */
package io.norvaza.playberry.ui.adapter

import androidx.paging.PositionalDataSource
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.interfaces.ContentAccessUpdater
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.core.utils.compareIdentifiable
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.playberry.ui.adapter.base.IPhonePagingAdapter

abstract class AbsLiveTvPagingAdapter<VH>(
    private val positionalDataSource: PositionalDataSource<LiveTv>,
    private val trialAccessType: Int?,
    private val onItemTouch: (x: Float, y: Float) -> Unit = { _, _ -> },
    limit: Int = 30
) : PagingAdapter<LiveTv, VH>(limit, ::compareIdentifiable), IPhonePagingAdapter<LiveTv>
    where VH : PagingAdapter.ViewHolder<LiveTv>, VH : ContentAccessUpdater {

    override var onItemClick: (item: LiveTv, isAccessError: Boolean) -> Unit = { _, _ -> }
    override var onItemLongClick: (item: LiveTv) -> Unit = {}

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        // Access is judged from trialAccessType and the row position alone, never from the item
        // itself.
        val isContentUnavailable = TrialUserHelper.isContentUnavailableForPosition(trialAccessType, position)
        holder.setOnTouchListener(onItemTouch)
        holder.updateContentAccess(isContentUnavailable)
        dataList.getOrNull(position)?.also { item ->
            holder.setOnClickListener { onItemClick(item, isContentUnavailable) }
            holder.setOnLongClickListener { onItemLongClick(item) }
        }
    }

    override fun load(limit: Int, offset: Int, callback: (List<LiveTv>) -> Unit) {
        val params = PositionalDataSource.LoadRangeParams(offset, limit)
        positionalDataSource.loadRange(params, object : PositionalDataSource.LoadRangeCallback<LiveTv>() {
            override fun onResult(data: List<LiveTv>) {
                callback(data)
            }

        })
    }
}
