/*
 * Requests TV show search results for the id list at index 1 and returns the repository's stateful
 * result directly.
 */
package io.norvaza.phonesearch.viewmodel

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.tvshow.TvShow

internal suspend inline fun SearchViewModel.tvShowDataDeferred(allIds: List<List<String>>): StatefulData<List<TvShow>> {
    val ids = allIds[1]
    return searchRepository.updateTvShowsSearchResult(ids, "", false)
}
