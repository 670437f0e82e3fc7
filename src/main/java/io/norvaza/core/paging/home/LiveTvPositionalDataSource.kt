/*
 * Pages live TV channels of one category for the shared positional paging base, handing each
 * window the repository returns to the callback.
 */
package io.norvaza.core.paging.home

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortType
import kotlinx.coroutines.CoroutineScope

class LiveTvPositionalDataSource(
        private val liveTvRepository: LiveTvRepository,
        private val category: Category,
        private val sortType: SortType,
        private val fetch: Boolean,
        viewModelScope: CoroutineScope
) : AbsPositionalDataSource<LiveTv>(viewModelScope) {

    override suspend fun load(limit: Int, offset: Int, onNext: (List<LiveTv>?) -> Unit) {
        // Category, sort order and fetch flag stay fixed for this source's life, so only limit and
        // offset vary between pages.
        val data = liveTvRepository.getCategoryLiveTvRange(category, limit, offset, sortType, fetch)
        // A null result reaches onNext as null too.
        onNext(data.data)
    }
}
