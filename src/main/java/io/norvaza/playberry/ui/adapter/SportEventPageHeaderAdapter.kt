/*
 * Flattens paged SportEvents into one list of date header items and event items for
 * PagingHeaderAdapter. SportEventItemViewHolder renders the events and DateHeaderViewHolder
 * renders the headers. The class also serves as the StickyHeaderHandler and fills the
 * IPhonePagingAdapter click contract.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PositionalDataSource

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler

import io.norvaza.core.adapter.AdapterItem
import io.norvaza.core.adapter.PagingHeaderAdapter
import io.norvaza.data.entity.SportEvent
import io.norvaza.playberry.ui.adapter.base.IPhonePagingAdapter
import io.norvaza.playberry.ui.viewholder.DateHeaderViewHolder
import io.norvaza.playberry.ui.viewholder.SportEventItemViewHolder

import java.util.Date

class SportEventPageHeaderAdapter(
    positionalDataSource: PositionalDataSource<SportEvent>,
    limit: Int,
) : PagingHeaderAdapter<SportEvent, Date, SportEventItemViewHolder, DateHeaderViewHolder>(positionalDataSource, limit),
    IPhonePagingAdapter<SportEvent>,
    StickyHeaderHandler {

    /**
     * Both click callbacks default to no-ops, so clicks do nothing until a caller assigns them.
     */
    override var onItemClick: (SportEvent, Boolean) -> Unit = { _, _ -> }
    override var onItemLongClick: (SportEvent) -> Unit = {}

    override fun createItemViewHolder(parent: ViewGroup): SportEventItemViewHolder {
        return SportEventItemViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun createHeaderViewHolder(parent: ViewGroup): DateHeaderViewHolder {
        return DateHeaderViewHolder(LayoutInflater.from(parent.context), parent)
    }

    /**
     * A header goes in only when a non-null date differs from the last header's date. For dates A,
     * A, null, B the result is H(A), A, A, null, H(B), B. A run A, B, A gets three headers.
     */
    override fun getListWithHeaders(data: List<SportEvent>): List<AdapterItem> {
        val listWithHeaders = arrayListOf<AdapterItem>()

        // Tracks the date of the last inserted header. It starts as null, so the first event with
        // a date always gets a header.
        var date: Date? = null
        data.forEach { event ->
            val eventDate = event.date
            // Date equality compares exact milliseconds. Two events on the same day at different
            // times therefore each get their own header.
            if (eventDate != null && eventDate != date) {
                date = eventDate
                listWithHeaders.add(AdapterItem.HeaderItem(date))
            }
            listWithHeaders.add(AdapterItem.ContentItem(event))
        }

        return listWithHeaders
    }

    override fun onBindHeaderViewHolder(holder: DateHeaderViewHolder, position: Int, data: Date) {
        // The header at position 0 gets no top margin and every later header does. The flag is set
        // before the base binding runs.
        holder.shouldShowMargin = position != 0
        super.onBindHeaderViewHolder(holder, position, data)
    }
}
