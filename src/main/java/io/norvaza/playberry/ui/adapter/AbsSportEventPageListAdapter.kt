/*
 * Pages sport events into a list from a PositionalDataSource. load turns the base adapter's page
 * size and offset into a loadRange request and returns the result through the callback. Each bound
 * row gets an access state from the trial rules for its position and click handlers for its item.
 * Unlike the live TV adapter, no touch handler is attached.
 */
package io.norvaza.playberry.ui.adapter

import androidx.paging.PositionalDataSource
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.interfaces.ContentAccessUpdater
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.core.utils.compareIdentifiable
import io.norvaza.data.entity.SportEvent
import io.norvaza.playberry.ui.adapter.base.IPhonePagingAdapter

abstract class AbsSportEventPageListAdapter<VH>(
    private val positionalDataSource: PositionalDataSource<SportEvent>,
    private val trialAccessType: Int?,
    limit: Int = 30
) : PagingAdapter<SportEvent, VH>(limit, ::compareIdentifiable), IPhonePagingAdapter<SportEvent>
    where VH : PagingAdapter.ViewHolder<SportEvent>, VH : ContentAccessUpdater {

    override var onItemClick: (item: SportEvent, isAccessError: Boolean) -> Unit = { _, _ -> }
    override var onItemLongClick: (item: SportEvent) -> Unit = {}

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        val isContentUnavailable = TrialUserHelper.isContentUnavailableForPosition(trialAccessType, position)
        holder.updateContentAccess(isContentUnavailable)
        // If the position has no loaded item, no click listeners are set during this bind.
        dataList.getOrNull(position)?.also { item ->
            holder.setOnClickListener { onItemClick(item, isContentUnavailable) }
            holder.setOnLongClickListener { onItemLongClick(item) }
        }
    }

    override fun load(limit: Int, offset: Int, callback: (List<SportEvent>) -> Unit) {
        // LoadRangeParams takes the start position first and then the size, so limit 30 at offset
        // 60 asks for items 60 to 89.
        val params = PositionalDataSource.LoadRangeParams(offset, limit)
        positionalDataSource.loadRange(params, object : PositionalDataSource.LoadRangeCallback<SportEvent>() {
            override fun onResult(data: List<SportEvent>) {
                callback(data)
            }
        })
    }
}
