/*
 * Backs the favourite sport event grid, whose order lives in the favourite repository. Favourites
 * load as a paged flow from the shared use case or as a positional source given viewModelScope.
 * setOrder stores the order before that source is built. The view model also exposes the sport
 * event downloads flow and can switch the mobile network setting to allow mobile data.
 */
package io.norvaza.core.viewmodel.favorite

import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.SortOrders
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.viewModelScope
import io.norvaza.core.paging.favorite.FavoriteSportEventPositionalDataSource

class FavoriteSportEventViewModel @Inject constructor(
    private val getFavoritePagingItemsUseCase: GetFavoritePagingItemsUseCase<SportEvent>,
    sportEventRepository: SportEventRepository,
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsFavoriteViewModel<SportEvent>(favoriteRepository, settingsRepository) {

    override val gridSize: Int = SPORT_EVENT_GRID_SIZE
    override val order: SortOrders
        get() = favoriteRepository.favoriteSportEventOrder

    /**
     * Obtained once when the view model is created, so every access returns the same flow
     * instance.
     */
    val sportEventDownloadsFlow: Flow<List<SportEventDownload>> = sportEventRepository.getSportEventDownloadsFlow()

    fun allowMobileDataUsage() {
        // Overwrites whatever network type was stored before.
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }

    suspend fun loadFavoriteSportEvents(
        pageSize: Int = this.gridPageSize
    ): Flow<PagingData<SportEvent>> {
        // The order is always the stored one, read at call time; only the page size can be chosen.
        return getFavoritePagingItemsUseCase(order, pageSize)
    }

    fun setOrderNew(order: SortOrders) {
        favoriteRepository.favoriteSportEventOrder = order
    }

    override fun getDataSource(fetch: Boolean, order: SortOrders) =
        FavoriteSportEventPositionalDataSource(favoriteRepository, fetch, order, viewModelScope)

    override fun setOrder(order: SortOrders) = setOrderNew(order).let { getDataSource(true, order) }

    companion object {
        private const val SPORT_EVENT_GRID_SIZE = 7
    }
}
