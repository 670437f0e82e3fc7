/*
 * Dialog step of the clear-history chain. It is typed as an activity callback so
 * ifNetworkConnected can run it. It calls showClearSearchHistoryDialog with the stored context and
 * a ClearHistoryConfirm built from the same view model and snackbar callback.
 */
package io.norvaza.phonesearch.ui.screen

import android.content.Context
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.showClearSearchHistoryDialog
import io.norvaza.phonesearch.viewmodel.SearchViewModel

internal class ClearHistoryDialog(
    private val context: Context,
    private val searchViewModel: SearchViewModel,
    private val historySnackBarCallback: (Int) -> Unit,
) : (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        showClearSearchHistoryDialog(context,
            ClearHistoryConfirm(searchViewModel, historySnackBarCallback)
        )
    }
}
