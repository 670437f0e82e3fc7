/*
 * Runs the confirmed clear-history step. It asks the view model to clear the search category
 * history, then passes the clear_search_category_history_alert string id to the snackbar callback.
 */
package io.norvaza.phonesearch.ui.screen

import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.viewmodel.SearchViewModel

internal class ClearHistoryConfirm(
    private val searchViewModel: SearchViewModel,
    private val historySnackBarCallback: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        searchViewModel.clearSearchCategoryHistory()
        historySnackBarCallback(R.string.clear_search_category_history_alert)
    }
}
