/*
 * Callback that passes a list index and offset, unchanged, to the view model's
 * saveTabListScrollPosition.
 */
package io.norvaza.phonesearch.ui.screen

import io.norvaza.phonesearch.viewmodel.SearchViewModel

internal class SaveTabScrollPosition(
    private val searchViewModel: SearchViewModel,
) : (Int, Int) -> Unit {
    override fun invoke(index: Int, offset: Int) {
        searchViewModel.saveTabListScrollPosition(index, offset)
    }
}
