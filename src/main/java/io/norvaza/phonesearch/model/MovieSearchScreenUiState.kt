/*
 * Holds movie search results with their genre categories and an empty-state flag.
 */
package io.norvaza.phonesearch.model

import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie

data class MovieSearchScreenUiState(
    val moviesGenres: List<Category>,
    val movieResults: List<Movie>,
    val showEmpty: Boolean
)
