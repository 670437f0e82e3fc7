/*
 * Supplies the recently viewed sport events: requestRecent feeds the inherited getRecent, which
 * publishes the result through resultLiveData. Clearing and removal each run in an error-handled
 * coroutine and return its Job, and downloads are exposed as a flow.
 */
package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.enumes.MobileNetworkType
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

class RecentSportEventViewModel @Inject constructor(
        recentRepository: RecentRepository,
        settingsRepository: SettingsRepository
) : AbsRecentViewModel<SportEvent>(recentRepository, settingsRepository) {
    /**
     * Obtained once at construction, and its list may contain null entries that collectors must
     * handle.
     */
    val sportEventDownloadsFlow: Flow<List<SportEventDownload?>> = recentRepository.getSportEventDownloads()

    override suspend fun requestRecent(): StatefulData<List<SportEvent>> {
        return recentRepository.getRecentSportEvents()
    }

    /**
     * Runs synchronously, without launching a coroutine.
     */
    fun allowMobileDataUsage() {
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }

    /**
     * Does not refresh resultLiveData, so call getRecent afterwards to show the emptied list.
     */
    fun clearRecentSportEvents(): Job {
        return launchWithErrorHandler {
            recentRepository.clearRecentSportEvents()
        }
    }

    fun removeRecentSportEvent(id: String): Job {
        return launchWithErrorHandler {
            recentRepository.removeRecentSportEvent(id)
        }
    }
}
