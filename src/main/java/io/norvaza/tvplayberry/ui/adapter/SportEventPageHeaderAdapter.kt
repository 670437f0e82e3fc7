/*
 * Turns a paged list of sport events into one flat list where a date header comes before each run
 * of events that share a date. Items and headers are bound with separate view holders.
 * getListWithHeaders builds that mixed list. Item binding then attaches a focus listener that
 * marks the holder selected and reports the event and its focus state through onFocus.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PositionalDataSource

import io.norvaza.core.adapter.AdapterItem
import io.norvaza.core.adapter.PagingHeaderAdapter
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvplayberry.ui.viewholder.SportEventHeaderViewHolder
import io.norvaza.tvplayberry.ui.viewholder.SportEventItemViewHolder

import java.util.Date

class SportEventPageHeaderAdapter(
    positionalDataSource: PositionalDataSource<SportEvent>,
    limit: Int = 30
) : PagingHeaderAdapter<SportEvent, Date, SportEventItemViewHolder, SportEventHeaderViewHolder>(
    positionalDataSource,
    limit
) {
    /**
     * Defaults to a no-op, so binding works before a caller assigns a handler.
     */
    var onFocus: (SportEvent, Boolean) -> Unit = { _, _ -> }

    override fun createItemViewHolder(parent: ViewGroup): SportEventItemViewHolder =
        SportEventItemViewHolder(LayoutInflater.from(parent.context), parent)

    override fun createHeaderViewHolder(parent: ViewGroup): SportEventHeaderViewHolder =
        SportEventHeaderViewHolder(LayoutInflater.from(parent.context), parent)

    /**
     * Each date is compared only with the last header date. So dates A, A, B, A give header A, two
     * events, header B, one event, header A, one event. Events with a null date get no header and
     * leave previousDate unchanged.
     */
    override fun getListWithHeaders(data: List<SportEvent>): List<AdapterItem> {
        val dataList: ArrayList<AdapterItem> = arrayListOf()
        var previousDate: Date? = null
        data.forEach {
            val date = it.date
            if (date != null && date != previousDate) {
                previousDate = date
                dataList.add(AdapterItem.HeaderItem(date))
            }
            dataList.add(AdapterItem.ContentItem(it))
        }
        return dataList
    }

    override fun onBindItemViewHolder(
        holder: SportEventItemViewHolder,
        position: Int,
        data: SportEvent
    ) {
        super.onBindItemViewHolder(holder, position, data)
        // Positions index the mixed list, so this check skips header entries. The cast is
        // unchecked because the element type is erased at runtime.
        if (dataList[position] is AdapterItem.ContentItem<*>) {
            val item = dataList[position] as AdapterItem.ContentItem<SportEvent>
            holder.setOnFocusChangedListener {
                holder.isSelected = it
                onFocus(item.data, it)
            }
        }
    }
}
