/*
 * Shows sport event search results as a two-column grid of SportEventItem cells, with the click
 * and long click callbacks passed through. Unlike the other result grids, it takes no touch
 * callback and no profile age. The grid state built here drives both the layout and the scroll
 * effect.
 */
package io.norvaza.phonesearch.ui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import io.norvaza.data.entity.SportEvent
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.ui.list.item.SportEventItem

/**
 * The search results of one type as a grid of 2 columns. When shouldScrollToTop is set the grid goes
 * back to its first item and onScrolled is called, so the request is consumed once.
 */
@Composable
fun SportEventResultGridList(
    provider: () -> List<SportEvent>,
    onItemClick: (SportEvent) -> Unit,
    onItemLongClick: (SportEvent) -> Unit,
    shouldScrollToTop: Boolean,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {
    val gridState = rememberLazyGridState()
    // Restarts only when the flag changes; an animation cancelled by leaving composition or by the
    // flag flipping back never reaches onScrolled.
    LaunchedEffect(shouldScrollToTop) {
        if (shouldScrollToTop) {
            gridState.animateScrollToItem(0)
            onScrolled()
        }
    }
    val results = provider()
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        state = gridState,
        contentPadding = PaddingValues(
            start = dimensionResource(R.dimen.default_margin),
            top = dimensionResource(R.dimen.default_margin_small),
            end = dimensionResource(R.dimen.default_margin),
            bottom = dimensionResource(R.dimen.default_margin_big)
        ),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_margin_small)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_margin_small)),
    ) {
        // Keys are event ids, so they must be unique; 5 events over 2 columns give rows of 2, 2
        // and 1, with the small margin between cells but not at the outer edges.
        items(results.size, key = { results[it].id }) { index ->
            SportEventItem(
                itemProvider = { results[index] },
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick
            )
        }
    }
}
