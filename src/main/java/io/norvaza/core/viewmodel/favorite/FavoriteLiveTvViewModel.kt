/*
 * Backs the favourite live TV grid. The order and sort type are kept in the favourite repository:
 * they are read on each access and written through setOrderNew. Paged lists come either as a flow
 * from the shared favourite paging use case or as a positional source given viewModelScope.
 * Current programmes are refreshed in a launched job.
 */
package io.norvaza.core.viewmodel.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import androidx.paging.PagingData
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.viewModelScope
import io.norvaza.core.paging.favorite.FavoriteLiveTvPositionalDataSource

class FavoriteLiveTvViewModel @Inject constructor(
    private val getFavoritePagingItemsUseCase: GetFavoritePagingItemsUseCase<LiveTv>,
    private val liveTvRepository: LiveTvRepository,
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsFavoriteViewModel<LiveTv>(favoriteRepository, settingsRepository) {

    override val gridPageSize: Int = GRID_SIZE

    override val order: SortOrders
        get() = favoriteRepository.favoriteLiveTvOrder

    override val sortType: SortType
        get() = favoriteRepository.favoriteLiveTvSortType

    /**
     * The order defaults to the stored order and the page size to the 7-item gridPageSize. The
     * sort type defaults to ascending rather than the stored one, so a stored descending sort
     * applies only when it is passed in.
     */
    suspend fun loadFavoriteLiveTvs(
        order: SortOrders = this.order,
        sortType: SortType = SortType.ASC,
        pageSize: Int = this.gridPageSize
    ): Flow<PagingData<LiveTv>> {
        return getFavoritePagingItemsUseCase(order, pageSize, sortType)
    }

    fun setOrderNew(order: SortOrders, sortType: SortType) {
        favoriteRepository.favoriteLiveTvOrder = order
        favoriteRepository.favoriteLiveTvSortType = sortType
    }

    /**
     * The launched Job is returned so callers can wait on the refresh or cancel it.
     */
    fun updateCurrentPrograms(liveTvs: List<LiveTv>): Job = launchWithErrorHandler {
        liveTvRepository.updateCurrentPrograms(liveTvs)
    }

    override fun getDataSource(fetch: Boolean, order: SortOrders) =
        FavoriteLiveTvPositionalDataSource(favoriteRepository, fetch, order, viewModelScope)

    /**
     * The stored sort type is passed back unchanged. The new order is saved first and only then is
     * a fetching source built over it, so the source and the stored setting agree.
     */
    override fun setOrder(order: SortOrders) = setOrderNew(order, sortType).let { getDataSource(true, order) }

    companion object {
        private const val GRID_SIZE = 7
    }
}
