/*
 * Shows a paged live TV list in which date header rows are mixed with program rows, exposed to the
 * sticky header library through StickyHeaderHandler. Each LiveTvUiModel item picks a view type,
 * and the view type picks the holder class. Binding then casts the holder back to that class.
 * Program rows get the same trial-limit check, click and long-click wiring as channel rows, while
 * headers only show their date.
 */
package io.norvaza.playberry.ui.adapter.livetv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.LiveTvUiModel
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.playberry.ui.adapter.base.PagingAdapterActions
import io.norvaza.playberry.ui.adapter.livetv.diffutil.LiveTvUiModelDiffUtil
import io.norvaza.playberry.ui.viewholder.LiveHeaderViewHolder
import io.norvaza.playberry.ui.viewholder.PagingProgramItemViewHolder
import java.util.Date

class LiveTvLivePagingDataAdapter(
        diffUtil: LiveTvUiModelDiffUtil = LiveTvUiModelDiffUtil(),
        override val onClick: (LiveTv, Boolean) -> Unit = {_, _ -> },
        override val onLongClick: (LiveTv) -> Unit = {}
) : PagingDataAdapter<LiveTvUiModel, RecyclerView.ViewHolder>(diffUtil), PagingAdapterActions<LiveTv>, StickyHeaderHandler{

    // This is read during each program-row bind, so setting it alone does not refresh visible
    // rows.
    var trialAccessType: Int? = null

    companion object {
        private const val UNKNOWN = -1
        private const val HEADER_VT = 0
        private const val CONTENT_VT = 1
    }

    // Gives the sticky header library the current loaded snapshot, with any null placeholders
    // included.
    override fun getAdapterData(): List<*> {
        return snapshot().toMutableList()
    }

    override fun getItemViewType(position: Int): Int {
        // Null placeholders map to UNKNOWN.
        return when (getItem(position)) {
            is LiveTvUiModel.ContentHeader -> HEADER_VT
            is LiveTvUiModel.Content -> CONTENT_VT
            else -> UNKNOWN
        }
    }

    // UNKNOWN falls back to a program holder. The narrowed return type means both holder classes
    // must extend PagingAdapter.ViewHolder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingAdapter.ViewHolder<*> {
        return when (viewType) {
            HEADER_VT -> createHeaderViewHolder(parent)
            CONTENT_VT -> createItemViewHolder(parent)
            else -> createItemViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        // The casts rely on getItemViewType having created the matching holder for this item's
        // subtype.
        when (item) {
            is LiveTvUiModel.ContentHeader -> bindHeaderViewHolder(holder as LiveHeaderViewHolder, item.date)
            is LiveTvUiModel.Content -> bindItemViewHolder(holder as PagingProgramItemViewHolder, item.liveTv, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // When there are payloads, headers skip rebinding entirely. Program rows go to the base
        // class, which calls the two-argument bind for a full update.
        if (payloads.isNotEmpty() && holder is LiveHeaderViewHolder) {
            return
        }

        super.onBindViewHolder(holder, position, payloads)
    }

    private fun createHeaderViewHolder(parent: ViewGroup): LiveHeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LiveHeaderViewHolder(inflater, parent)
    }

    private fun createItemViewHolder(parent: ViewGroup): PagingProgramItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PagingProgramItemViewHolder(inflater, parent)
    }

    private fun bindHeaderViewHolder(holder: LiveHeaderViewHolder, date: Date) {
        holder.update(date)
    }

    private fun bindItemViewHolder(holder: PagingProgramItemViewHolder, liveTv: LiveTv, position: Int) {
        holder.update(liveTv)

        // The position counts header rows too: with a header at 0, the first program is checked as
        // position 1.
        val isiLimited = TrialUserHelper.isContentUnavailableForPosition(trialAccessType, position)
        holder.updateContentAccess(isiLimited)
        holder.setOnClickListener { onClick(liveTv, isiLimited) }
        holder.setOnLongClickListener { onLongClick(liveTv) }
    }
}
