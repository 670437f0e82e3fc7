/*
 * Backs the favourite movie grid, whose only stored setting is the movie order in the favourite
 * repository. Favourites load as a flow from the shared favourite paging use case or through a
 * positional source given viewModelScope. setOrder saves the order before building that source.
 */
package io.norvaza.core.viewmodel.favorite

import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.SortOrders
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.viewModelScope
import io.norvaza.core.paging.favorite.FavoriteMoviePositionalDataSource

class FavoriteMovieViewModel @Inject constructor(
    private val getFavoritePagingItemsUseCase: GetFavoritePagingItemsUseCase<Movie>,
    settingsRepository: SettingsRepository,
    favoriteRepository: FavoriteRepository
) : AbsFavoriteViewModel<Movie>(favoriteRepository, settingsRepository) {

    override val gridSize: Int = MOVIE_GRID_SIZE

    override val order: SortOrders
        get() = favoriteRepository.favoriteMovieOrder

    /**
     * With no arguments, the stored order and gridPageSize are read at call time.
     */
    suspend fun loadFavoriteMovies(
        order: SortOrders = this.order,
        pageSize: Int = this.gridPageSize
    ): Flow<PagingData<Movie>> {
        // No sort type is passed here, unlike the live TV grid's call.
        return getFavoritePagingItemsUseCase(order, pageSize)
    }

    fun setOrderNew(order: SortOrders) {
        favoriteRepository.favoriteMovieOrder = order
    }

    override fun getDataSource(fetch: Boolean, order: SortOrders) =
        FavoriteMoviePositionalDataSource(favoriteRepository, fetch, order, viewModelScope)

    override fun setOrder(order: SortOrders) = setOrderNew(order).let { getDataSource(true, order) }

    companion object {
        private const val MOVIE_GRID_SIZE = 8
    }
}
