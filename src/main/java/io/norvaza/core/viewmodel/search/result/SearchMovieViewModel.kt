/*
 * Sends movie searches, hints and id-based refreshes to SearchRepository. Each request also passes
 * the audio filter setting as a QueryApiToggle value.
 */
package io.norvaza.core.viewmodel.search.result

import io.norvaza.core.datasource.repository.SearchRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.QueryApiToggle
import javax.inject.Inject

class SearchMovieViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    settingsRepository: SettingsRepository,
) : AbsSearchViewModel<Movie>(settingsRepository) {
    /**
     * useAudioFilter is read each time a request is built, so a changed setting takes effect on
     * the next search, hint lookup or refresh.
     */
    override suspend fun requestSearch(keyword: String, fetch: Boolean) =
        searchRepository.searchMovies(
            keyword,
            fetch,
            if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE.value else QueryApiToggle.FALSE.value
        )

    override suspend fun requestHints(keyword: String, amount: Int) =
        searchRepository.loadMovieHints(
            keyword,
            amount,
            if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE.value else QueryApiToggle.FALSE.value,
        )

    /**
     * A null keyword becomes an empty string here, since the repository call takes a non-null one.
     */
    override suspend fun requestUpdate(
        items: List<String>,
        searchKeyword: String?,
        fetch: Boolean,
    ) = searchRepository.updateMoviesSearchResult(
        items,
        searchKeyword.orEmpty(),
        fetch,
        if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE.value else QueryApiToggle.FALSE.value,
    )

}
