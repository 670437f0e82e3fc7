/*
 * Holds live TV search results, their genre categories, and whether to show the empty state.
 */
package io.norvaza.phonesearch.model

import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv

data class LiveTvSearchScreenUiState(
    val liveTvGenres: List<Category>,
    val liveTvResults: List<LiveTv>,
    val showEmpty: Boolean
)
