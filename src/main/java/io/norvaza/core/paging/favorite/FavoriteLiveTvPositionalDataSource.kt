package io.norvaza.core.paging.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortOrders
import kotlinx.coroutines.CoroutineScope

class FavoriteLiveTvPositionalDataSource(
    private val favoriteRepository: FavoriteRepository,
    private val fetch: Boolean,
    private val order: SortOrders,
    viewModelScope: CoroutineScope
) : AbsPositionalDataSource<LiveTv>(viewModelScope) {

    /**
     * The repository takes limit before offset, the same order as this signature. If the result's
     * data is null, onNext is called with null for this page.
     */
    override suspend fun load(limit: Int, offset: Int, onNext: (List<LiveTv>?) -> Unit) {
        favoriteRepository.getFavoriteLiveTvRange(limit, offset, order, fetch)
            .apply {
                onNext.invoke(data)
            }
    }
}
