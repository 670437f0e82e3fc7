/*
 * Shows a date as a heading row in a paged sport event list, using TimeUtils.getTodayDateString
 * for the text; placeholder leaves the row unchanged.
 */
package io.norvaza.tvplayberry.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.TimeUtils
import io.norvaza.tvplayberry.R
import java.util.Date

class SportEventHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) : PagingAdapter.ViewHolder<Date>(R.layout.date_item_layout, inflater, parent) {

    override fun placeholder() {
    }

    override fun update(item: Date) {
        itemView.findViewById<MaterialTextView>(R.id.text).text = TimeUtils.getTodayDateString(itemView.context, item)
    }
}
