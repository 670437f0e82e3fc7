/*
 * Movie home screen state: categories, a loading flag that starts true, and a scroll request.
 */
package io.norvaza.core.viewmodel.home

import io.norvaza.core.enums.PagingCategory
import io.norvaza.data.entity.movie.Movie

data class MovieScreenState(
    val pagingCategories: List<PagingCategory<Movie>> = emptyList(),
    val isLoading: Boolean = true,
    val shouldScroll: Boolean = false
)
