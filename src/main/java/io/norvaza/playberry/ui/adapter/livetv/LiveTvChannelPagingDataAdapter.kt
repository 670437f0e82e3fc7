/*
 * Binds paged live TV channels to channel rows and wires click, long-click and touch callbacks on
 * each row. Each bind asks TrialUserHelper whether the row's position is limited for the current
 * trialAccessType. The row shows that flag, and the flag is passed on to onClick.
 */
package io.norvaza.playberry.ui.adapter.livetv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.playberry.ui.adapter.base.PagingAdapterActions
import io.norvaza.playberry.ui.adapter.livetv.diffutil.LiveTvChannelDiffUtil
import io.norvaza.playberry.ui.viewholder.ChannelItemViewHolder

class LiveTvChannelPagingDataAdapter(
        diffUtil: LiveTvChannelDiffUtil = LiveTvChannelDiffUtil(),
        override val onClick: (LiveTv, Boolean) -> Unit = {_, _ -> },
        override val onLongClick: (LiveTv) -> Unit = {},
        private val onItemTouch : (Float, Float) -> Unit = {_, _ -> }
) : PagingDataAdapter<LiveTv, ChannelItemViewHolder>(diffUtil), PagingAdapterActions<LiveTv>{

    // This is read only when a row is bound, so changing it does not refresh rows already on
    // screen.
    var trialAccessType: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ChannelItemViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ChannelItemViewHolder, position: Int) {
        // Null placeholder items are skipped, so the holder keeps its earlier content and
        // listeners.
        getItem(position)?.let { item ->
            holder.update(item)

            // The check uses the adapter position, not the item, so the same channel may be
            // limited or not depending on where it sits.
            val isiLimited = TrialUserHelper.isContentUnavailableForPosition(trialAccessType, position)
            holder.updateContentAccess(isiLimited)
            holder.setOnClickListener { onClick(item, isiLimited) }
            holder.setOnLongClickListener { onLongClick(item) }
            holder.setOnTouchListener(onItemTouch)
        }
    }

}
