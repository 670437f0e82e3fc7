/*
 * Pages movies of one category for the positional paging base, asking the repository for a
 * limit-and-offset window and passing its list to the callback.
 */
package io.norvaza.core.paging.home

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import kotlinx.coroutines.CoroutineScope

class MoviePositionalDataSource(
        private val movieRepository: MovieRepository,
        private val category: Category,
        private val fetch: Boolean,
        private val useLangLimits: String,
        viewModelScope: CoroutineScope
) : AbsPositionalDataSource<Movie>(viewModelScope) {

    override suspend fun load(limit: Int, offset: Int, onNext: (List<Movie>?) -> Unit) {
        // The fetch flag and useLangLimits go through unchanged on every page, so only limit and
        // offset move.
        val data = movieRepository.getCategoryMovieRange(category, limit, offset, fetch, useLangLimits)
        // A null result reaches onNext as null too.
        onNext(data.data)
    }
}
