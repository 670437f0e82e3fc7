/*
 * Shows either an empty placeholder or the TV show results grid, depending on the showEmpty flag,
 * and passes the item callbacks and scroll request through unchanged.
 */
package io.norvaza.phonesearch.ui.screen.page.tvshow

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.phonesearch.ui.list.TvShowResultGridList
import io.norvaza.phonesearch.ui.screen.page.empty.EmptyPage

@Composable
internal fun TvShowResults(
    tvShowsProvider: () -> List<TvShow>,
    profileAge: Int?,
    showEmpty: Boolean,
    onItemClick: (TvShow) -> Unit,
    onItemLongClick: (TvShow) -> Unit,
    onItemTouch: (xRatio: Float, yRatio: Float) -> Unit,
    shouldScroll: Boolean,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {

    // When showEmpty is true, this composable never calls the results provider and builds no grid.
    if (showEmpty) {
        EmptyPage(modifier)
    } else {
        // The grid is sized with a new Modifier.fillMaxSize() instead of the passed modifier, so
        // any padding the caller supplies applies only to the empty page.
        TvShowResultGridList(
            tvShowsProvider = tvShowsProvider,
            profileAge = profileAge,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick,
            onItemTouch = onItemTouch,
            shouldScroll = shouldScroll,
            onScrolled = onScrolled,
            modifier = Modifier.fillMaxSize()
        )
    }
}
