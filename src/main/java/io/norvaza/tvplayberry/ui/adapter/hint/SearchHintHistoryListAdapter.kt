package io.norvaza.tvplayberry.ui.adapter.hint

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.data.entity.SearchRequest
import io.norvaza.tvplayberry.ui.viewholder.search.SearchHintHistoryViewHolder

/**
 * The search history: the keywords searched before for the chosen type.
 */
class SearchHintHistoryListAdapter : AbsHintListAdapter<SearchRequest, SearchHintHistoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SearchHintHistoryViewHolder(LayoutInflater.from(parent.context), parent)
}
