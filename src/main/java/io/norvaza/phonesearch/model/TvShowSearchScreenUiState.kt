/*
 * Bundles a genre list, TV show search results and an empty-state flag into one screen state.
 */
package io.norvaza.phonesearch.model

import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow

data class TvShowSearchScreenUiState(
  val tvShowsGenres: List<Category>,
  val tvShowResults: List<TvShow>,
  val showEmpty: Boolean,
)
