/*
 * Sends sport event searches, hints and id-based refreshes to SearchRepository without any audio
 * filter flag. It also exposes the sport event downloads flow from SportEventRepository. It lets
 * the UI switch the mobile network setting to allow mobile data.
 */
package io.norvaza.core.viewmodel.search.result

import io.norvaza.core.datasource.repository.SearchRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.enumes.MobileNetworkType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SearchSportEventViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    sportEventRepository: SportEventRepository,
    settingsRepository: SettingsRepository,
) : AbsSearchViewModel<SportEvent>(settingsRepository) {

    /**
     * The flow is fetched once, when the view model is constructed, and the same instance is
     * exposed for its whole lifetime.
     */
    val sportEventDownloadsFlow: Flow<List<SportEventDownload>> =
        sportEventRepository.getSportEventDownloadsFlow()

    override suspend fun requestSearch(keyword: String, fetch: Boolean) =
        searchRepository.searchSportEvents(keyword, fetch)

    override suspend fun requestHints(keyword: String, amount: Int) =
        searchRepository.loadSportEventHints(keyword, amount)

    override suspend fun requestUpdate(
        items: List<String>,
        searchKeyword: String?,
        fetch: Boolean,
    ) = searchRepository.updateSportEventsSearchResult(
        items,
        searchKeyword.orEmpty(),
        fetch,
    )

    /**
     * Writes the setting straight to the repository; nothing here retries a search or download
     * after the change.
     */
    fun allowMobileDataUsage() {
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }
}
