/*
 * Shows movie search results as a fixed-column grid of MovieItem cells, passing the profile age
 * and the click, long click and touch callbacks to every cell unchanged. One grid state serves
 * both the grid and the scroll effect, so a flag from the caller can move the visible position.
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
import io.norvaza.data.entity.movie.Movie
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.ui.list.item.MovieItem

/**
 * The search results of one type as a grid of 3 columns. When shouldScroll is set the grid goes
 * back to its first item and onScrolled is called, so the request is consumed once.
 */
@Composable
fun MovieResultGridList(
    resultsProvider: () -> List<Movie>,
    profileAge: Int?,
    onItemClick: (Movie) -> Unit,
    onItemLongClick: (Movie) -> Unit,
    onItemTouch: (x: Float, y: Float) -> Unit,
    shouldScroll: Boolean,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {
    val gridState = rememberLazyGridState()
    LaunchedEffect(shouldScroll) {
        if (shouldScroll) {
            gridState.animateScrollToItem(0)
            // Reached only after the suspending animation ends, so the caller clears its flag once
            // the grid is already at the top.
            onScrolled()
        }
    }
    // Read once per composition; each cell's itemProvider indexes into this same list, so indices
    // and keys stay consistent within a pass.
    val results = resultsProvider()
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
        // Keys are the movie ids, which must be unique; with no results only the content padding
        // is laid out.
        items(results.size, key = { results[it].id }) { index ->
            MovieItem(
                itemProvider = { results[index] },
                profileAge = profileAge,
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick,
                onItemTouch = onItemTouch
            )
        }
    }
}
