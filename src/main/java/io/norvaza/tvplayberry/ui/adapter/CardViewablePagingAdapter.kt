/*
 * Shows card items in a paging list, fetching each page from a PositionalDataSource and passing
 * click, long-click and focus events to callbacks that can be reassigned. The load override
 * answers the paging base class's limit/offset requests through the data source. Items are
 * compared with compareIdentifiable. Each bind runs the base binding first, then wires listeners
 * for that position's item, then applies the optional width adjustment and next-focus target.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PositionalDataSource

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.compareIdentifiable
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvplayberry.ui.adapter.base.ITvPagingAdapter
import io.norvaza.tvplayberry.ui.viewholder.CardViewableViewHolder

open class CardViewablePagingAdapter<T>(
    private val positionalDataSource: PositionalDataSource<T>,
    private val setAdjustWidth: Boolean = false,
    limit: Int = 20
) : PagingAdapter<T, CardViewableViewHolder<T>>(limit, ::compareIdentifiable),
    ITvPagingAdapter<T> where T : Identifiable, T : CardViewable {
    var nextFocusId: Int? = null

    override var onClick: (T) -> Unit = {}
    override var onLongClick: (T) -> Unit = {}
    override var onFocus: (T, Boolean) -> Unit = { _, _ -> }

    /**
     * Maps offset to the start position and limit to the load size. For example, limit 20 and
     * offset 40 requests items 40 to 59, and the returned list goes straight to callback.
     */
    override fun load(limit: Int, offset: Int, callback: (List<T>) -> Unit) {
        positionalDataSource.loadRange(
            PositionalDataSource.LoadRangeParams(
                offset,
                limit
            ),
            object : PositionalDataSource.LoadRangeCallback<T>() {
                override fun onResult(data: List<T>) {
                    callback.invoke(data)
                }
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewableViewHolder<T> {
        return CardViewableViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: CardViewableViewHolder<T>, position: Int) {
        super.onBindViewHolder(holder, position)
        // When position is outside dataList, no listeners are set, so the holder keeps whatever
        // listeners it had before.
        dataList.getOrNull(position)?.also {
            // These lambdas read onClick, onLongClick and onFocus when the event fires, so
            // reassigning them after binding still takes effect.
            holder.setOnClickListener { onClick(it) }
            holder.setOnLongClickListener { onLongClick(it) }
            holder.setOnFocusChangedListener { hasFocus -> onFocus(it, hasFocus) }
        }
        if (setAdjustWidth)
            holder.setAdjustWidth()
        // A null nextFocusId leaves the holder's focus target untouched.
        nextFocusId?.also {
            holder.setNextFocus(it)
        }
    }
}
