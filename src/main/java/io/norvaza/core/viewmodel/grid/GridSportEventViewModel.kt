/*
 * Sport event grid view model: it builds paging sources over the sport event repository, exposes
 * that repository's flow of sport event downloads, and can switch the stored mobile network
 * setting to allow mobile data.
 */
package io.norvaza.core.viewmodel.grid

import androidx.lifecycle.viewModelScope
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.paging.home.SportEventPositionalDataSource
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.enumes.MobileNetworkType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GridSportEventViewModel @Inject constructor(
    private val sportEventRepository: SportEventRepository,
    settingsRepository: SettingsRepository
) : AbsGridViewModel<SportEvent>(settingsRepository) {

    fun allowMobileDataUsage() {
        // This overwrites whatever network type was stored before.
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }

    override fun getDataSource(
        category: Category,
        fetch: Boolean
    ): SportEventPositionalDataSource = SportEventPositionalDataSource(
        sportEventRepository,
        category,
        fetch,
        viewModelScope
    )

    /**
     * This is obtained once when the view model is created, and every read returns the same Flow
     * object.
     */
    val sportEventDownloadsFlow: Flow<List<SportEventDownload>> =
        sportEventRepository.getSportEventDownloadsFlow()
}
