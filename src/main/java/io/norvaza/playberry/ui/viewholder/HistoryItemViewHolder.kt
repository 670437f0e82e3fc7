/*
 * Shows one past search keyword with a clear button that passes its SearchRequest back through the
 * callback given at construction.
 */
package io.norvaza.playberry.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.SearchRequest
import io.norvaza.playberry.R

class HistoryItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val deleteSearchQueryCallback: (SearchRequest) -> Unit
) : AbsSimpleAdapter.ViewHolder<SearchRequest>(R.layout.history_item_layout, inflater, parent) {

    override fun update(item: SearchRequest) {
        itemView.apply {
            findViewById<MaterialTextView>(R.id.keyword_text).text = item.searchKeyword
            // The listener is replaced on every bind, so a recycled row reports the item it shows
            // now and not one it showed earlier.
            findViewById<AppCompatImageView>(R.id.search_query_clear)
                .setOnClickListener { deleteSearchQueryCallback(item) }

        }
    }
}
