/*
 * Shows a past SearchRequest as a hint row, using the history hint layout.
 */
package io.norvaza.tvplayberry.ui.viewholder.search

import android.view.LayoutInflater
import android.view.ViewGroup

import io.norvaza.data.entity.SearchRequest
import io.norvaza.tvplayberry.R

class SearchHintHistoryViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : AbsHintViewHolder<SearchRequest>(
    R.layout.search_history_hint_item_layout,
    inflater, parent
) {
    override fun update(item: SearchRequest) {
        // The base update must run first so that hintText is found before its text is set.
        super.update(item)
        hintText?.text = item.searchKeyword
    }
}
