/*
 * Callback that forwards the chosen SearchCategory tab, unchanged, to the view model's selectTab.
 */
package io.norvaza.phonesearch.ui.screen

import io.norvaza.phonesearch.model.SearchCategory
import io.norvaza.phonesearch.viewmodel.SearchViewModel

internal class SelectTab(
    private val searchViewModel: SearchViewModel,
) : (SearchCategory) -> Unit {
    override fun invoke(tab: SearchCategory) {
        searchViewModel.selectTab(tab)
    }
}
