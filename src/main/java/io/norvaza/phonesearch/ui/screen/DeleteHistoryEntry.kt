/*
 * Delete request for one history entry: given a SearchRequest, it builds a
 * DeleteHistoryEntryConfirm holding that request and hands it to the fragment's
 * ifNetworkConnected.
 */
package io.norvaza.phonesearch.ui.screen

import io.norvaza.data.entity.SearchRequest
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonesearch.viewmodel.SearchViewModel

internal class DeleteHistoryEntry(
    private val fragment: AbsFragment?,
    private val searchViewModel: SearchViewModel,
    private val historySnackBarCallback: (Int) -> Unit,
) : (SearchRequest) -> Unit {
    override fun invoke(request: SearchRequest) {
        // A null fragment skips the call, so the entry is not deleted and no snackbar is shown.
        fragment?.ifNetworkConnected(
            DeleteHistoryEntryConfirm(searchViewModel, request, historySnackBarCallback)
        )
    }
}
