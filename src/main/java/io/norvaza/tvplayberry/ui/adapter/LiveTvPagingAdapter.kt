/*
 * Loads LiveTv items page by page from a PositionalDataSource; PagingAdapter calls load(limit,
 * offset) and compares items with compareIdentifiable. Each bound row sends click, focus and
 * long-click events to replaceable lambda properties. A click also fires bufferCallback and
 * onCategoryItemClick with the loaded list and the item's index. focusedLiveTv gives a one-time
 * focus request when an equal item is next bound.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PositionalDataSource
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.compareIdentifiable
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvplayberry.ui.adapter.base.ITvPagingAdapter
import io.norvaza.tvplayberry.ui.viewholder.LiveTvItemViewHolder

class LiveTvPagingAdapter(
    private val positionalDataSource: PositionalDataSource<LiveTv>,
    private val adjustWidth: Boolean = false,
    limit: Int = 30
) :
    PagingAdapter<LiveTv, LiveTvItemViewHolder>(limit = limit, ::compareIdentifiable), ITvPagingAdapter<LiveTv> {
    override var onLongClick: (LiveTv) -> Unit = {}
    override var onFocus: (LiveTv, Boolean) -> Unit = { _, _ -> }
    override var onClick: (LiveTv) -> Unit = {}

    var nextFocusId: Int? = null
    var focusedLiveTv: LiveTv? = null

    var bufferCallback: (() -> Unit)? = null

    override fun load(limit: Int, offset: Int, callback: (List<LiveTv>) -> Unit) {
        // offset becomes the start position and limit the load size, so offset 60 and limit 30
        // asks for items 60 to 89; the result goes to callback unchanged.
        positionalDataSource.loadRange(PositionalDataSource.LoadRangeParams(offset, limit), object : PositionalDataSource.LoadRangeCallback<LiveTv>() {
            override fun onResult(data: List<LiveTv>) {
                callback.invoke(data)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveTvItemViewHolder {
        return LiveTvItemViewHolder(parent.context, LayoutInflater.from(parent.context), parent)
    }

    /**
     * Gets the loaded dataList and the clicked item's index; indexOf returns the first equal item,
     * so the third item gives 2.
     */
    var onCategoryItemClick : ((Pair<List<LiveTv>, Int>) -> Unit) = {}


    override fun onBindViewHolder(holder: LiveTvItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // getOrNull skips listeners and focus for a position past the loaded data, while width and
        // next-focus below still apply.
        dataList.getOrNull(position)?.let {
            holder.setOnClickListener {
                onClick.invoke(it)
                bufferCallback?.invoke()
                onCategoryItemClick.invoke(Pair(dataList, dataList.indexOf(it)))
            }
            holder.setOnFocusChangedListener { hasFocus ->
                onFocus.invoke(it, hasFocus)
            }
            holder.setOnLongClickListener {
                onLongClick.invoke(it)
                // Refreshes the row from the same item after the long-click handler has run.
                holder.update(it)
            }
            if (it == focusedLiveTv) {
                holder.requestFocus()
                focusedLiveTv = null
            }
        }
        if (adjustWidth) {
            holder.setAdjustWidth()
        }
        nextFocusId?.let {
            holder.setNextFocus(it)
        }
    }

}
