/*
 * Shows CardViewable items in pages loaded from a PositionalDataSource. Each bound card is marked
 * as available or unavailable from the trial access type and its position. The base PagingAdapter
 * asks for data through load, which turns the limit and offset into a range request and hands the
 * result back through the callback. Binding then attaches the touch, click and long-click
 * handlers, which the host sets through onItemClick and onItemLongClick.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PositionalDataSource
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.core.utils.compareIdentifiable
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.ui.adapter.base.IPhonePagingAdapter
import io.norvaza.playberry.ui.viewholder.CardViewableViewHolder

class CardViewablePagingAdapter<T : Identifiable>(
    private val positionalDataSource: PositionalDataSource<T>,
    private val setAdjustWidth: Boolean = false,
    private val profileAge: Int? = null,
    private val trialAccessType: Int?,
    private val onItemTouch: (Float, Float) -> Unit = { _, _ -> },
    limit: Int = 20
) : PagingAdapter<T, CardViewableViewHolder<T>>(limit, ::compareIdentifiable), IPhonePagingAdapter<T>
        where T : CardViewable {

    override var onItemClick: (T, Boolean) -> Unit = { _, _ -> }

    override var onItemLongClick: (T) -> Unit = { }

    // Offset is the first position and limit is the count, so limit 20 at offset 40 asks for items
    // 40 to 59.
    override fun load(limit: Int, offset: Int, callback: (List<T>) -> Unit) {
        positionalDataSource.loadRange(
            PositionalDataSource.LoadRangeParams(offset, limit),
            object : PositionalDataSource.LoadRangeCallback<T>() {
                // Only onResult is overridden, so the callback runs only when the data source
                // delivers a result.
                override fun onResult(data: List<T>) {
                    callback(data)
                }
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewableViewHolder<T> {
        return CardViewableViewHolder(LayoutInflater.from(parent.context), parent, profileAge = profileAge)
    }

    override fun onBindViewHolder(holder: CardViewableViewHolder<T>, position: Int) {
        super.onBindViewHolder(holder, position)
        val isContentUnavailable =
            TrialUserHelper.isContentUnavailableForPosition(trialAccessType, position)

        holder.updateContentAccess(isContentUnavailable)
        holder.setOnTouchListener(onItemTouch)

        // getOrNull skips the click wiring when the position has no item in dataList, instead of
        // throwing.
        dataList.getOrNull(position)?.run {
            // The click passes the same unavailability flag that the card shows, so the handler
            // can tell an unavailable item from an open one.
            holder.setOnClickListener { onItemClick(this@run, isContentUnavailable) }
            holder.setOnLongClickListener { onItemLongClick(this) }
        }
        if (setAdjustWidth) {
            holder.setAdjustWidth()
        }
    }
}
