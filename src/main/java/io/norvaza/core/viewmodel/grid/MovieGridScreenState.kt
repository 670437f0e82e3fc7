/*
 * Immutable state for the movie grid; its defaults are an empty paging flow, loading on, and no
 * pending scroll.
 */
package io.norvaza.core.viewmodel.grid

import androidx.paging.PagingData
import io.norvaza.data.entity.movie.Movie
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class MovieGridScreenState(
    val selectedCategoryMovies: Flow<PagingData<Movie>> = emptyFlow(),
    val isLoading: Boolean = true,
    val shouldScroll: Boolean = false
)
