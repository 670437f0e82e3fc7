/*
 * Shows paged sport events with date header rows between them, and hands the loaded items to the
 * sticky header library so it can pin the headers. The type of each row is chosen by
 * getItemViewType, a holder for that type is created in onCreateViewHolder, and onBindViewHolder
 * casts the holder back and fills it with a date or an event. When an event is bound, its lock
 * state is worked out from the trial access type and the row position, and that same value is
 * passed to the click callback. The owner sets onClick and onLongClick; the defaults do nothing.
 */
package io.norvaza.playberry.ui.adapter.sport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.SportEventUiModel
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.SportEvent
import io.norvaza.playberry.ui.adapter.sport.diffutil.SportEventDiffUtil
import io.norvaza.playberry.ui.viewholder.DateHeaderViewHolder
import io.norvaza.playberry.ui.viewholder.sport.SportEventItemViewHolder
import java.io.Serializable
import java.util.Date

/**
 * A simple paging adapter for Sport event.
 * We are showing only the date dividers as item headers
 */
class SportEventPagingHeaderAdapter(
    diffUtil: SportEventDiffUtil = SportEventDiffUtil(),
    private val trialAccessType: Int? = null
) :
    PagingDataAdapter<SportEventUiModel, RecyclerView.ViewHolder>(diffUtil), StickyHeaderHandler {
    /**
     * isLocked is the value computed when the row was bound, so the handler can react to
     * trial-locked events.
     */
    var onClick: (SportEvent, isLocked: Boolean) -> Unit = { _, _ -> }

    var onLongClick: (SportEvent) -> Unit = {}

    /**
     * The snapshot holds only loaded items; positions not loaded yet appear as null entries.
     */
    override fun getAdapterData(): List<*> = snapshot().toMutableList()

    override fun getItemViewType(position: Int): Int {
        // getItem gives null for a position that is not loaded yet, which falls to UNKNOWN.
        val data = getItem(position)
        return when (data) {
            is SportEventUiModel.ContentHeader -> HEADER_VT
            is SportEventUiModel.Content -> CONTENT_VT
            else -> UNKNOWN
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PagingAdapter.ViewHolder<out Serializable> {
        // UNKNOWN also gets an event holder, so a row that is not loaded still has a view; binding
        // then skips it because its item is null.
        return when (viewType) {
            HEADER_VT -> createHeaderViewHolder(parent)
            CONTENT_VT -> createItemViewHolder(parent)
            else -> createItemViewHolder(parent)
        }
    }

    private fun createItemViewHolder(parent: ViewGroup): SportEventItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SportEventItemViewHolder(inflater, parent)
    }

    private fun createHeaderViewHolder(parent: ViewGroup): DateHeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DateHeaderViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null items, meaning rows not loaded yet, are left unbound.
        getItem(position)?.let { item ->
            when (item) {
                is SportEventUiModel.ContentHeader -> {
                    // These casts are valid only because getItemViewType and onCreateViewHolder
                    // pair each model kind with its holder type.
                    onBindHeaderViewHolder(holder as DateHeaderViewHolder, item.date)
                }
                is SportEventUiModel.Content -> {
                    onBindItemViewHolder(holder as SportEventItemViewHolder, item.data)
                }
            }
        }
    }

    private fun onBindItemViewHolder(holder: SportEventItemViewHolder, item: SportEvent) {
        // The position counts header rows as well as event rows, so the lock result depends on
        // where the event sits in the whole list.
        val isLocked =
            TrialUserHelper.isContentUnavailableForPosition(
                trialAccessType,
                holder.absoluteAdapterPosition
            )
        holder.updateContentAccess(isLocked)
        holder.update(item)
        // The listener captures the isLocked value from this bind, so it stays in step with the
        // access state shown on the row.
        holder.setOnClickListener { onClick(item, isLocked) }
        holder.setOnLongClickListener { onLongClick(item) }
    }

    private fun onBindHeaderViewHolder(holder: DateHeaderViewHolder, data: Date) {
        holder.update(data)
        holder.placeholder()
    }

    companion object {
        private const val UNKNOWN = -1
        private const val CONTENT_VT = 1
        private const val HEADER_VT = 0
    }
}
