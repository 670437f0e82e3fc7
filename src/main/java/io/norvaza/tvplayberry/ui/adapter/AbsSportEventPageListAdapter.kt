/*
 * Base adapter for paged lists of sport events that fetches each page from a PositionalDataSource
 * and sends click, long-click and focus events on a bound item to replaceable callbacks. load
 * turns a limit and offset into a loadRange request and hands the returned list to the caller's
 * callback.
 */
package io.norvaza.tvplayberry.ui.adapter

import androidx.paging.PositionalDataSource
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.compareIdentifiable
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvplayberry.ui.adapter.base.ITvPagingAdapter

abstract class AbsSportEventPageListAdapter<VH : PagingAdapter.ViewHolder<SportEvent>>(
    private val positionalDataSource: PositionalDataSource<SportEvent>,
    private val enableFavorite: Boolean = true,
    limit: Int = 30
) : PagingAdapter<SportEvent, VH>(limit, ::compareIdentifiable), ITvPagingAdapter<SportEvent> {

    /**
     * No-op defaults let rows bind safely before a caller assigns real handlers.
     */
    override var onClick: (SportEvent) -> Unit = {}
    override var onLongClick: (SportEvent) -> Unit = {}
    override var onFocus: (SportEvent, Boolean) -> Unit = { _, _ -> }

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        // getOrNull skips listener setup for a position not yet in dataList instead of throwing.
        dataList.getOrNull(position)?.let { dataSport ->
            holder.setOnClickListener { onClick(dataSport) }
            holder.setOnLongClickListener { onLongClick(dataSport) }
            holder.setOnFocusChangedListener { onFocus(dataSport, it) }
        }
    }

    override fun load(
        limit: Int,
        offset: Int,
        callback: (List<SportEvent>) -> Unit
    ) {
        // With limit 30 and offset 60 this requests the items at positions 60 through 89.
        positionalDataSource.loadRange(
            PositionalDataSource.LoadRangeParams(offset, limit),
            object : PositionalDataSource.LoadRangeCallback<SportEvent>() {
                override fun onResult(data: List<SportEvent>) {
                    callback(data)
                }
            }
        )
    }
}
