/*
 * Chooses the live TV search content by checking three cases in order: an offline page when there
 * is no network, search results when the screen state asks for them, and otherwise the genre
 * picker. Two states feed it. SearchScreenUiState picks the mode and carries the scroll request.
 * LiveTvSearchScreenUiState supplies the results, the empty flag and the genres. All callbacks are
 * passed down unchanged.
 */
package io.norvaza.phonesearch.ui.screen.page.livetv

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.model.LiveTvSearchScreenUiState
import io.norvaza.phonesearch.model.SearchScreenUiState
import io.norvaza.phonesearch.ui.screen.page.offline.OfflinePage

@Composable
fun LiveTvSearchPage(
    state: SearchScreenUiState,
    liveTvSearchScreenUiState: LiveTvSearchScreenUiState,
    onGenreClick: (Category) -> Unit,
    onItemClick: (LiveTv) -> Unit,
    onItemLongClick: (LiveTv) -> Unit,
    onItemTouch: (Float, Float) -> Unit,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The context is read from the composition and is used only for the connectivity check below.
    val context = LocalContext.current

    // Connectivity is checked first, so when offline neither results nor genres are shown, even if
    // results are already loaded.
    if (NetworkUtils.isConnected(context).not()) {
        OfflinePage(
            modifier = modifier.fillMaxSize()
        )
    } else if (state.showSearchResults) {
        // Results are passed as a lambda, so the list is read only when the grid calls it, not at
        // this point.
        LiveTvResults(
            liveTvsProvider = { liveTvSearchScreenUiState.liveTvResults },
            showEmpty = liveTvSearchScreenUiState.showEmpty,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick,
            onItemTouch = onItemTouch,
            shouldScroll = state.shouldScroll,
            onScrolled = onScrolled,
            modifier = modifier.padding(
                start = dimensionResource(R.dimen.default_margin),
                top = dimensionResource(R.dimen.default_margin_big),
                end = dimensionResource(R.dimen.default_margin)
            )
        )
    } else {
        // Genres get the larger top margin, default_margin_huge, while results get
        // default_margin_big; the side margins are the same for both.
        LiveTvsGenres(
            genres = liveTvSearchScreenUiState.liveTvGenres,
            onClick = onGenreClick,
            modifier = modifier.padding(
                start = dimensionResource(R.dimen.default_margin),
                top = dimensionResource(R.dimen.default_margin_huge),
                end = dimensionResource(R.dimen.default_margin)
            )
        )
    }
}
