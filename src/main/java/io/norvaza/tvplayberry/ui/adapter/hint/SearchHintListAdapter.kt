package io.norvaza.tvplayberry.ui.adapter.hint

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvplayberry.ui.viewholder.search.SearchHintViewHolder

/**
 * The search hints: titles of the items found for the typed keyword.
 */
class SearchHintListAdapter : AbsHintListAdapter<Identifiable, SearchHintViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SearchHintViewHolder(LayoutInflater.from(parent.context), parent)
}
