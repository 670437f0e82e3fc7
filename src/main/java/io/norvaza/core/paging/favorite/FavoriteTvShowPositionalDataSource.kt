/*
 * Supplies pages of favorite TV shows to a positional paging base class. Each load asks the
 * favorite repository for limit items starting at offset, sorted by the order and fetch flag
 * chosen at construction, and forwards the page's data to onNext.
 */
package io.norvaza.core.paging.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.SortOrders
import kotlinx.coroutines.CoroutineScope

class FavoriteTvShowPositionalDataSource(
    private val favoriteRepository: FavoriteRepository,
    private val fetch: Boolean,
    private val order: SortOrders,
    viewModelScope: CoroutineScope
) : AbsPositionalDataSource<TvShow>(viewModelScope) {
    override suspend fun load(
        limit: Int,
        offset: Int,
        onNext: (List<TvShow>?) -> Unit
    ) {
        val data = favoriteRepository.getFavoriteTvShowRange(limit, offset, order, fetch)
        // A null result reaches onNext as null too.
        onNext(data.data)
    }
}
