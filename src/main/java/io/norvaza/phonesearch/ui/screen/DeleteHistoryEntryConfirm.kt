/*
 * Activity callback that asks the view model to delete the captured SearchRequest from search
 * history, then passes the search_query_delete string id to the snackbar callback.
 */
package io.norvaza.phonesearch.ui.screen

import io.norvaza.data.entity.SearchRequest
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.viewmodel.SearchViewModel

internal class DeleteHistoryEntryConfirm(
    private val searchViewModel: SearchViewModel,
    private val request: SearchRequest,
    private val historySnackBarCallback: (Int) -> Unit,
) : (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        searchViewModel.deleteSearchHistoryEntry(request)
        historySnackBarCallback(R.string.search_query_delete)
    }
}
