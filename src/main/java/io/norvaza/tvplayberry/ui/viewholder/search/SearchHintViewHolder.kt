/*
 * Shows any Identifiable as a hint row, using the plain hint layout.
 */
package io.norvaza.tvplayberry.ui.viewholder.search

import android.view.LayoutInflater
import android.view.ViewGroup

import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvplayberry.R

class SearchHintViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : AbsHintViewHolder<Identifiable>(
    R.layout.search_hint_item_layout,
    inflater, parent
) {
    override fun update(item: Identifiable) {
        // The base update assigns hintText. Without it, the ?. leaves the title unset.
        super.update(item)
        hintText?.text = item.title
    }
}
