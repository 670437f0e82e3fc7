/*
 * Pages LiveTv channels from a PositionalDataSource into a list, loading limit items per request
 * (20 by default) and comparing items with compareIdentifiable. Each bound row is told whether the
 * trial access type locks its position, and the click handler passes that lock state to
 * onItemClick.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PositionalDataSource
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.core.utils.compareIdentifiable
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.playberry.ui.adapter.base.IPhonePagingAdapter
import io.norvaza.playberry.ui.viewholder.ChannelItemViewHolder

class ChannelPageListAdapter(
    private val positionalDataSource: PositionalDataSource<LiveTv>,
    private val trialAccessType: Int? = null,
    limit: Int = 20
) : PagingAdapter<LiveTv, ChannelItemViewHolder>(limit, ::compareIdentifiable),
    IPhonePagingAdapter<LiveTv> {

    override var onItemLongClick: (LiveTv) -> Unit = {}
    override var onItemClick: (LiveTv, Boolean) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ChannelItemViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ChannelItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // The lock state depends only on the position, so a channel's access changes if it moves
        // in the list; a null trialAccessType is handed to TrialUserHelper as is.
        val isContentUnavailableForPosition =
            TrialUserHelper.isContentUnavailableForPosition(trialAccessType, position)

        holder.updateContentAccess(isContentUnavailableForPosition)

        // Listeners are set only when dataList has an item at this position.
        dataList.getOrNull(position)?.let { item ->
            holder.setOnClickListener {
                onItemClick.invoke(
                    item,
                    isContentUnavailableForPosition
                )
            }
            holder.setOnLongClickListener { onItemLongClick.invoke(item) }
        }
    }

    override fun load(limit: Int, offset: Int, callback: (List<LiveTv>) -> Unit) {
        // Offset and limit become LoadRangeParams, and the callback fires only when the data
        // source calls onResult.
        positionalDataSource.loadRange(
            PositionalDataSource.LoadRangeParams(offset, limit),
            object : PositionalDataSource.LoadRangeCallback<LiveTv>() {
                override fun onResult(data: List<LiveTv>) {
                    callback.invoke(data)
                }
            }
        )
    }
}
