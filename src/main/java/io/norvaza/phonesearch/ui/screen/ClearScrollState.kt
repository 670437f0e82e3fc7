/*
 * Callback that forwards to the view model's clearScrollState; it takes no arguments and does
 * nothing else.
 */
package io.norvaza.phonesearch.ui.screen

import io.norvaza.phonesearch.viewmodel.SearchViewModel

internal class ClearScrollState(
    private val searchViewModel: SearchViewModel,
) : () -> Unit {
    override fun invoke() {
        searchViewModel.clearScrollState()
    }
}
