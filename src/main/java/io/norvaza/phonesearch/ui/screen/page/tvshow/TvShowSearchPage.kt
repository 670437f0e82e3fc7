/*
 * Chooses what the TV show search tab displays: an offline page when there is no connection,
 * otherwise either the results grid or the genre list. The mode flag and scroll request come from
 * SearchScreenUiState, while the results, empty flag and genres come from
 * TvShowSearchScreenUiState. Callbacks from the caller are forwarded straight to the child
 * composables, and each branch adds its own margins to the caller's modifier.
 */
package io.norvaza.phonesearch.ui.screen.page.tvshow

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.model.SearchScreenUiState
import io.norvaza.phonesearch.model.TvShowSearchScreenUiState
import io.norvaza.phonesearch.ui.screen.page.offline.OfflinePage

// Switches between the search results grid and the genres list,
// or shows the offline page when there is no connection.
@Composable
fun TvShowSearchPage(
    state: SearchScreenUiState,
    tvShowSearchScreenUiState: TvShowSearchScreenUiState,
    profileAge: Int?,
    onGenreClick: (category: Category) -> Unit,
    onItemClick: (TvShow) -> Unit,
    onItemLongClick: (TvShow) -> Unit,
    onItemTouch: (xRatio: Float, yRatio: Float) -> Unit,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Connection status is queried with the current Android context each time this page is
    // composed.
    val isConnected = NetworkUtils.isConnected(LocalContext.current)
    if (isConnected) {
        // Show either the search results or the genre list.
        if (state.showSearchResults) {
            // The results are handed over inside a lambda, so the grid reads tvShowResults only
            // when it invokes the provider.
            TvShowResults(
                tvShowsProvider = { tvShowSearchScreenUiState.tvShowResults },
                profileAge = profileAge,
                showEmpty = tvShowSearchScreenUiState.showEmpty,
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick,
                onItemTouch = onItemTouch,
                shouldScroll = state.shouldScroll,
                onScrolled = onScrolled,
                modifier = modifier.padding(
                    start = dimensionResource(id = R.dimen.default_margin),
                    top = dimensionResource(id = R.dimen.default_margin_big),
                    end = dimensionResource(id = R.dimen.default_margin),
                    bottom = 0.dp
                )
            )
        } else {
            // The genre list uses the huge top margin, while the results branch above uses the big
            // one, so the two views start at different heights.
            TvShowsGenres(
                genres = tvShowSearchScreenUiState.tvShowsGenres,
                onClick = onGenreClick,
                modifier = modifier.padding(
                    start = dimensionResource(id = R.dimen.default_margin),
                    top = dimensionResource(id = R.dimen.default_margin_huge),
                    end = dimensionResource(id = R.dimen.default_margin),
                    bottom = 0.dp
                )
            )
        }
    } else {
        // The offline page gets the caller's modifier stretched to full size, without the side and
        // top margins used by the other two branches.
        OfflinePage(modifier.fillMaxSize())
    }
}
