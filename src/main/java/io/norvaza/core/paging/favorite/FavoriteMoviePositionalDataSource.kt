package io.norvaza.core.paging.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.SortOrders
import kotlinx.coroutines.CoroutineScope

class FavoriteMoviePositionalDataSource(
    private val favoriteRepository: FavoriteRepository,
    private val fetch: Boolean,
    private val order: SortOrders,
    viewModelScope: CoroutineScope
) : AbsPositionalDataSource<Movie>(viewModelScope) {

    /**
     * Limit comes before offset here and in the repository call. If the result's data is null,
     * onNext is called with null for this page.
     */
    override suspend fun load(limit: Int, offset: Int, onNext: (List<Movie>?) -> Unit) {
        favoriteRepository.getFavoriteMovieRange(limit, offset, order, fetch)
            .apply {
                onNext.invoke(data)
            }
    }
}
