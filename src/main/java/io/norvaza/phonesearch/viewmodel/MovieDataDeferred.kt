/*
 * Requests movie search results for the id list at index 0 and returns the repository's stateful
 * result directly.
 */
package io.norvaza.phonesearch.viewmodel

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.movie.Movie

internal suspend inline fun SearchViewModel.movieDataDeferred(allIds: List<List<String>>): StatefulData<List<Movie>> {
    val ids = allIds[0]
    return searchRepository.updateMoviesSearchResult(ids, "", false)
}
