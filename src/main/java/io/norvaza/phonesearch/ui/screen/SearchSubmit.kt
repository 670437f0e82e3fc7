/*
 * Submits a keyword in a fixed order: it clears focus, stores the keyword through enterKeyword,
 * then calls search on the view model.
 */
package io.norvaza.phonesearch.ui.screen

import androidx.compose.ui.focus.FocusManager
import io.norvaza.phonesearch.viewmodel.SearchViewModel

internal class SearchSubmit(
    private val focusManager: FocusManager,
    private val searchViewModel: SearchViewModel,
) : (String) -> Unit {
    override fun invoke(keyword: String) {
        focusManager.clearFocus()
        searchViewModel.enterKeyword(keyword)
        searchViewModel.search()
    }
}
