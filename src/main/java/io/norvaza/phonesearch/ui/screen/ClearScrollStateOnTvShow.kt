/*
 * Despite the TV show name, it makes the same single clearScrollState call as ClearScrollState.
 */
package io.norvaza.phonesearch.ui.screen

import io.norvaza.phonesearch.viewmodel.SearchViewModel

internal class ClearScrollStateOnTvShow(
    private val searchViewModel: SearchViewModel,
) : () -> Unit {
    override fun invoke() {
        searchViewModel.clearScrollState()
    }
}
