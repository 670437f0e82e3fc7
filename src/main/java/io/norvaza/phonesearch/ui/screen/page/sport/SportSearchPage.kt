/*
 * Chooses what the sport search page shows: an offline page when the device has no connection, the
 * sport event results when the shared search state asks for results, and otherwise the grid of
 * sport categories. SearchScreenUiState decides the mode and the scroll request, while
 * SportEventSearchScreenUiState supplies the events, the empty flag and the categories. Click,
 * long-click and scroll callbacks are passed to the children unchanged.
 */
package io.norvaza.phonesearch.ui.screen.page.sport

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource

import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.model.SearchScreenUiState
import io.norvaza.phonesearch.model.SportEventSearchScreenUiState
import io.norvaza.phonesearch.ui.screen.page.offline.OfflinePage

@Composable
fun SportSearchPage(
    state: SearchScreenUiState,
    sportEventSearchScreenUiState: SportEventSearchScreenUiState,
    onGenreClick: (Category) -> Unit,
    onItemClick: (SportEvent) -> Unit,
    onItemLongClick: (SportEvent) -> Unit,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is needed only for the connectivity check below.
    val context = LocalContext.current
    // Connectivity is read with a direct call during composition, not from observed state, so it
    // is checked again only when this composable recomposes.
    if (NetworkUtils.isConnected(context).not()) OfflinePage(modifier.fillMaxSize())
    else if (state.showSearchResults) {
        // Events are handed over as a lambda, so the list is read where SportResults invokes it
        // rather than here.
        SportResults(
            sportEventsProvider = { sportEventSearchScreenUiState.sportEventResults },
            showEmpty = sportEventSearchScreenUiState.showEmpty,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick,
            shouldScroll = state.shouldScroll,
            onScrolled = onScrolled,
            modifier = modifier.padding(
                start = dimensionResource(id = R.dimen.default_margin),
                top = dimensionResource(id = R.dimen.default_margin_big),
                end = dimensionResource(id = R.dimen.default_margin)
            )
        )
    } else {
        // The category grid gets a larger top margin (default_margin_huge) than the results
        // (default_margin_big); the side margins are the same.
        SportsGenres(
            genres = sportEventSearchScreenUiState.sportEventsGenres,
            onClick = onGenreClick,
            modifier = modifier.padding(
                start = dimensionResource(id = R.dimen.default_margin),
                top = dimensionResource(id = R.dimen.default_margin_huge),
                end = dimensionResource(id = R.dimen.default_margin)
            )
        )
    }
}
