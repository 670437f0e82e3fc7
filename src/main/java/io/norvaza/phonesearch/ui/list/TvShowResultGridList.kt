/*
 * Shows TV show search results as a fixed-column grid of TvShowItem cells, passing the profile age
 * and the click, long click and touch callbacks to every cell unchanged. The grid state made here
 * is both the state of the grid and the target of the scroll effect.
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
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.ui.list.item.TvShowItem

/**
 * The search results of one type as a grid of 3 columns. When shouldScroll is set the grid goes
 * back to its first item and onScrolled is called, so the request is consumed once.
 */
@Composable
fun TvShowResultGridList(
    tvShowsProvider: () -> List<TvShow>,
    profileAge: Int?,
    onItemClick: (TvShow) -> Unit,
    onItemLongClick: (TvShow) -> Unit,
    onItemTouch: (xRatio: Float, yRatio: Float) -> Unit,
    shouldScroll: Boolean,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {
    val gridState = rememberLazyGridState()
    LaunchedEffect(shouldScroll) {
        // Nothing happens when the flag becomes false, so clearing it through onScrolled does not
        // start another scroll.
        if (shouldScroll) {
            gridState.animateScrollToItem(0)
            onScrolled()
        }
    }
    // Read once per composition; every cell reads back from this snapshot by index, so a cell and
    // its key refer to the same show.
    val results = tvShowsProvider()
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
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
        // Show ids are the keys and must be unique; 7 shows give rows of 3, 3 and 1, inset by
        // default_margin at the sides, the small margin on top and the big margin at the bottom.
        items(results.size, key = { results[it].id }) { index ->
            TvShowItem(
                itemProvider = { results[index] },
                profileAge = profileAge,
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick,
                onItemTouch = onItemTouch
            )
        }
    }
}
