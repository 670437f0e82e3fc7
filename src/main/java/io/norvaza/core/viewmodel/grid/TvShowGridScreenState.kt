/*
 * Holds a TV show grid screen's state: a show paging flow that is empty by default, starting as
 * loading without scrolling.
 */
package io.norvaza.core.viewmodel.grid

import androidx.paging.PagingData
import io.norvaza.data.entity.tvshow.TvShow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class TvShowGridScreenState(
    val selectedCategoryTvShows: Flow<PagingData<TvShow>> = emptyFlow(),
    val isLoading: Boolean = true,
    val shouldScroll: Boolean = false
)
