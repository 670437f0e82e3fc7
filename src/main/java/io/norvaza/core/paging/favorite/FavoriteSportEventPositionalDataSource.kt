package io.norvaza.core.paging.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.SortOrders
import kotlinx.coroutines.CoroutineScope

class FavoriteSportEventPositionalDataSource(
    private val favoriteRepository: FavoriteRepository,
    private val fetch: Boolean,
    private val order: SortOrders,
    viewModelScope: CoroutineScope
) : AbsPositionalDataSource<SportEvent>(viewModelScope) {

    /**
     * The arguments pass in limit-then-offset order. When the result's data is null, onNext is
     * called with null for this page.
     */
    override suspend fun load(limit: Int, offset: Int, onNext: (List<SportEvent>?) -> Unit) {
        favoriteRepository.getFavoriteSportEventRange(limit, offset, order, fetch)
            .apply {
                onNext.invoke(data)
            }
    }
}
