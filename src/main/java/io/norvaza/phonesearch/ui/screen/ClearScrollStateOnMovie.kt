/*
 * Despite the movie name, it makes the same single clearScrollState call as ClearScrollState.
 */
package io.norvaza.phonesearch.ui.screen

import io.norvaza.phonesearch.viewmodel.SearchViewModel

internal class ClearScrollStateOnMovie(
    private val searchViewModel: SearchViewModel,
) : () -> Unit {
    override fun invoke() {
        searchViewModel.clearScrollState()
    }
}
