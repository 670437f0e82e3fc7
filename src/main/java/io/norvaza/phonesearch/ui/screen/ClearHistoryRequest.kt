/*
 * First step of the clear-history chain: invoking it builds a ClearHistoryDialog from the stored
 * context, view model and callback, and hands it to the fragment's ifNetworkConnected.
 */
package io.norvaza.phonesearch.ui.screen

import android.content.Context
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonesearch.viewmodel.SearchViewModel

internal class ClearHistoryRequest(
    private val fragment: AbsFragment?,
    private val context: Context,
    private val searchViewModel: SearchViewModel,
    private val historySnackBarCallback: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // With a null fragment the safe call skips everything, so no dialog is built and no
        // history is cleared.
        fragment?.ifNetworkConnected(
            ClearHistoryDialog(context, searchViewModel, historySnackBarCallback)
        )
    }
}
