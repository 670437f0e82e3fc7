/*
 * Shows search history entries with HistoryItemViewHolder and passes deleteQueryCallback to every
 * holder. After each data update it reports the resulting item count to clearAllHistoryCallback.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.SearchRequest
import io.norvaza.playberry.ui.viewholder.HistoryItemViewHolder

class SearchHistoryAdapter(
    private val deleteQueryCallback: (SearchRequest) -> Unit,
    private val clearAllHistoryCallback: (Int) -> Unit
): AbsSimpleAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HistoryItemViewHolder(
        inflater = LayoutInflater.from(parent.context),
        parent = parent,
        onDeleteQueryClick = deleteQueryCallback
    )

    override fun update(data: List<*>) {
        super.update(data)
        // itemCount is read after super.update has run, so the callback receives the count for the
        // newly applied data.
        clearAllHistoryCallback(itemCount)
    }
}
