/*
 * Requests sport event search results for the id list at index 2 and returns the repository's
 * stateful result directly.
 */
package io.norvaza.phonesearch.viewmodel

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent

internal suspend inline fun SearchViewModel.sportDataDeferred(allIds: List<List<String>>): StatefulData<List<SportEvent>> {
    val ids = allIds[2]
    return searchRepository.updateSportEventsSearchResult(ids, "", false)
}
