/*
 * Renders the All tab of search in one of three states: an offline page when there is no
 * connection, the result list when results should be shown, and otherwise a placeholder with a
 * search icon and hint text. Results and the empty flag come from the all-search state, while the
 * shared screen state decides whether results are visible and whether to scroll. Click,
 * long-click, touch and scroll callbacks go straight through to the results list.
 */
package io.norvaza.phonesearch.ui.screen.page.all

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.model.AllSearchScreenUiState
import io.norvaza.phonesearch.model.NetworkState
import io.norvaza.phonesearch.model.SearchScreenUiState
import io.norvaza.phonesearch.ui.screen.page.offline.OfflinePage

@Composable
fun AllSearchPage(
    state: SearchScreenUiState,
    allSearchScreenUiState: AllSearchScreenUiState,
    networkState: NetworkState,
    profileAge: Int?,
    onItemClick: (Identifiable) -> Unit,
    onItemLongClick: (Identifiable) -> Unit,
    onItemTouch: (Float, Float) -> Unit,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Connectivity is checked first, so an offline device sees the offline page even when results
    // are ready.
    if (networkState.isConnected) {
        if (state.showSearchResults) {
            // Results are passed as a lambda rather than as a value, so reading them is left to
            // AllSearchResults. shouldScroll and onScrolled are passed together so the list can
            // report back once a requested scroll is done.
            AllSearchResults(
                { allSearchScreenUiState.results },
                profileAge,
                allSearchScreenUiState.showEmpty,
                onItemClick,
                onItemLongClick,
                onItemTouch,
                state.shouldScroll,
                onScrolled,
                modifier
            )
        } else {
            // This is the placeholder shown before any search. The column is centred in a
            // full-size box, its items stack from the top, and each item is centred horizontally.
            Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(io.norvaza.phonesearch.R.drawable.ic_tab_bar_search),
                        contentDescription = null,
                        modifier = Modifier
                            .size(dimensionResource(id = R.dimen.empty_fake_image_size)),
                        colorFilter = ColorFilter.tint(color = colorResource(id = R.color.dark_gray))
                    )
                    Text(
                        text = stringResource(io.norvaza.phonesearch.R.string.all_search_title_text),
                        style = TextStyle(
                            color = colorResource(id = R.color.gray_disabled),
                            fontSize = dimensionResource(id = R.dimen.text_small).value.sp
                        ),
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.default_margin_big))
                    )
                }
            }
        }
    } else {
        OfflinePage(modifier = modifier.fillMaxSize())
    }
}
