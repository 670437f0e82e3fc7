/*
 * Exposes the view model's scroll-state clearing as a plain () -> Unit callback.
 */
package io.norvaza.phonesearch.ui.screen

import io.norvaza.phonesearch.viewmodel.SearchViewModel

class ClearScrollStateHandler(
    private val searchViewModel: SearchViewModel,
) : () -> Unit {

    override fun invoke() {
        searchViewModel.clearScrollState()
    }
}
