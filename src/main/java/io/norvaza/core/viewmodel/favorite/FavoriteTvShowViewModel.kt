/*
 * Exposes the favourite TV shows as paged data, sorted by an order that is kept in
 * FavoriteRepository rather than in this object. Paging comes either from the use case as a Flow
 * of PagingData or from a positional data source that setOrder builds.
 */
package io.norvaza.core.viewmodel.favorite

import androidx.paging.PagingData

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.SortOrders

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.viewModelScope
import io.norvaza.core.paging.favorite.FavoriteTvShowPositionalDataSource

class FavoriteTvShowViewModel @Inject constructor(
    private val getFavoritePagingItemsUseCase: GetFavoritePagingItemsUseCase<TvShow>,
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsFavoriteViewModel<TvShow>(favoriteRepository, settingsRepository) {

    override fun getDataSource(fetch: Boolean, order: SortOrders) =
        FavoriteTvShowPositionalDataSource(favoriteRepository, fetch, order, viewModelScope)

    /**
     * Stores the new order first, then returns a data source created with fetch set to true for
     * that order.
     */
    override fun setOrder(order: SortOrders) = setOrderNew(order).let { getDataSource(true, order) }

    companion object {
        private const val TV_SHOW_GRID_SIZE = 8
    }

    override val gridSize = TV_SHOW_GRID_SIZE

    /**
     * The defaults are read at call time, so the stored order and gridPageSize in effect at that
     * moment are used.
     */
    suspend fun loadFavoriteTvShows(
        order: SortOrders = this.order,
        pageSize: Int = gridPageSize
    ): Flow<PagingData<TvShow>> = getFavoritePagingItemsUseCase(order, pageSize)

    /**
     * Read from the repository on every access, so a change made through setOrderNew shows up at
     * once.
     */
    override val order: SortOrders
        get() = favoriteRepository.favoriteTvShowOrder

    fun setOrderNew(order: SortOrders) {
        favoriteRepository.favoriteTvShowOrder = order
    }
}
