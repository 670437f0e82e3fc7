/*
 * Sends TV show searches, hints and id-based refreshes to SearchRepository. Each request also
 * passes the audio filter setting as a QueryApiToggle value, in the same way as the movie search.
 */
package io.norvaza.core.viewmodel.search.result

import io.norvaza.core.datasource.repository.SearchRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.QueryApiToggle
import javax.inject.Inject

class SearchTvShowViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    settingsRepository: SettingsRepository,
) : AbsSearchViewModel<TvShow>(settingsRepository) {
    /**
     * The filter flag is evaluated on every call, so searches started before and after a settings
     * change can differ.
     */
    override suspend fun requestSearch(keyword: String, fetch: Boolean) =
        searchRepository.searchTvShows(
            keyword,
            fetch,
            if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE.value else QueryApiToggle.FALSE.value,
        )

    override suspend fun requestHints(keyword: String, amount: Int) =
        searchRepository.loadTvShowHints(
            keyword,
            amount,
            if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE.value else QueryApiToggle.FALSE.value,
        )

    /**
     * An empty keyword is sent when update runs before any search has set one.
     */
    override suspend fun requestUpdate(
        items: List<String>,
        searchKeyword: String?,
        fetch: Boolean,
    ) = searchRepository.updateTvShowsSearchResult(
        items,
        searchKeyword.orEmpty(),
        fetch,
        if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE.value else QueryApiToggle.FALSE.value,
    )
}
