/*
 * Requests live TV search results for the id list at index 3 and returns the repository's stateful
 * result directly.
 */
package io.norvaza.phonesearch.viewmodel

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.livetv.LiveTv

internal suspend inline fun SearchViewModel.liveTvDataDeferred(allIds: List<List<String>>): StatefulData<List<LiveTv>> {
    val ids = allIds[3]
    return searchRepository.updateLiveTvsSearchResult(ids, "", false)
}
