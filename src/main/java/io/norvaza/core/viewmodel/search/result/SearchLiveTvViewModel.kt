/*
 * Sends live TV searches, hints and id-based refreshes to SearchRepository. When a refresh result
 * arrives, it carries each channel's previously loaded programs over to the refreshed channel, so
 * the program data already shown survives the refresh.
 */
package io.norvaza.core.viewmodel.search.result

import io.norvaza.core.datasource.repository.SearchRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.utils.findById
import io.norvaza.core.utils.setAll
import io.norvaza.data.entity.livetv.LiveTv
import javax.inject.Inject

class SearchLiveTvViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    settingsRepository: SettingsRepository,
) : AbsSearchViewModel<LiveTv>(settingsRepository) {
    override suspend fun requestSearch(keyword: String, fetch: Boolean) =
        searchRepository.searchLiveTvs(keyword, fetch)

    override suspend fun requestHints(keyword: String, amount: Int) =
        searchRepository.loadLiveTvHints(keyword, amount)

    override suspend fun requestUpdate(
        items: List<String>,
        searchKeyword: String?,
        fetch: Boolean,
    ) = searchRepository.updateLiveTvsSearchResult(
        items,
        searchKeyword.orEmpty(),
        fetch,
    )

    /**
     * Old and new channels are matched with findById; a programs list is copied only when the old
     * one is non-empty. A channel with no old match, or with empty old programs, keeps the
     * programs the refresh returned.
     */
    override fun updatedData(oldData: List<LiveTv>, newData: List<LiveTv>): List<LiveTv> {
        for (liveTv in newData) {
            oldData.findById(liveTv.id)?.programs?.let {
                if (it.isNotEmpty()) liveTv.programs setAll it
            }
        }
        return newData
    }
}
