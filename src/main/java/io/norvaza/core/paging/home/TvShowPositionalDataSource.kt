/*
 * Pages TV shows of one category for the positional paging base, in the same way as the movie
 * source but with the show repository.
 */
package io.norvaza.core.paging.home

import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import kotlinx.coroutines.CoroutineScope

class TvShowPositionalDataSource(
        private val tvShowRepository: TvShowRepository,
        private val category: Category,
        private val fetch: Boolean,
        private val useLangLimits: String,
        viewModelScope: CoroutineScope
) : AbsPositionalDataSource<TvShow>(viewModelScope) {

    override suspend fun load(limit: Int, offset: Int, onNext: (List<TvShow>?) -> Unit) {
        // The fetch flag and useLangLimits are forwarded unchanged, so every page shares one
        // filter and only the window of rows moves.
        val data = tvShowRepository.getCategoryTvShowRange(category, limit, offset, fetch, useLangLimits)
        // A null result reaches onNext as null too.
        onNext(data.data)
    }
}
