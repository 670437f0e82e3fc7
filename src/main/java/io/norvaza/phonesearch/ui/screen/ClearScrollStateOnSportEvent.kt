/*
 * Despite the sport event name, it makes the same single clearScrollState call as
 * ClearScrollState.
 */
package io.norvaza.phonesearch.ui.screen

import io.norvaza.phonesearch.viewmodel.SearchViewModel

internal class ClearScrollStateOnSportEvent(
    private val searchViewModel: SearchViewModel,
) : () -> Unit {
    override fun invoke() {
        searchViewModel.clearScrollState()
    }
}
