/*
 * Chooses between an empty-state page and a grid of movie results, and passes the click,
 * long-click, touch and scroll callbacks to the grid unchanged.
 */
package io.norvaza.phonesearch.ui.screen.page.movie

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.norvaza.data.entity.movie.Movie
import io.norvaza.phonesearch.ui.list.MovieResultGridList
import io.norvaza.phonesearch.ui.screen.page.empty.EmptyPage

@Composable
fun MovieResults(
    moviesProvider: () -> List<Movie>,
    profileAge: Int?,
    showEmpty: Boolean,
    onItemClick: (item: Movie) -> Unit,
    onItemLongClick: (item: Movie) -> Unit,
    onItemTouch: (x: Float, y: Float) -> Unit,
    shouldScroll: Boolean,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only showEmpty picks the branch, and the movie list itself is not checked here.
    if (showEmpty) {
        EmptyPage(modifier = modifier)
    } else {
        // The grid gets its own fill-size modifier instead of the caller's modifier, so padding
        // from the caller reaches only the empty page.
        MovieResultGridList(
            resultsProvider = moviesProvider,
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
