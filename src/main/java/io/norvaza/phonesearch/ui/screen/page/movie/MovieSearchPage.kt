/*
 * Builds the movie search tab. With a network connection it shows either the search results or the
 * genre list, and without one it shows an offline page. The shared search state decides whether
 * results are shown and whether to scroll. The movie-specific state supplies the results, the
 * empty flag and the genres.
 */
package io.norvaza.phonesearch.ui.screen.page.movie

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.model.MovieSearchScreenUiState
import io.norvaza.phonesearch.model.SearchScreenUiState
import io.norvaza.phonesearch.ui.screen.page.offline.OfflinePage

@Composable
fun MovieSearchPage(
    state: SearchScreenUiState,
    movieSearchScreenUiState: MovieSearchScreenUiState,
    profileAge: Int?,
    onGenreClick: (genre: Category) -> Unit,
    onItemClick: (item: Movie) -> Unit,
    onItemLongClick: (item: Movie) -> Unit,
    onItemTouch: (x: Float, y: Float) -> Unit,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {

    val context = LocalContext.current

    // Connectivity is checked while composing, and when there is none the offline page replaces
    // both the results and the genres.
    if (NetworkUtils.isConnected(context)) {

        // Once the shared state flags search results, they replace the genre list.
        if (state.showSearchResults) {

            val margin = dimensionResource(id = R.dimen.default_margin_big)

            // The provider lambda reads movieResults only when the grid calls it, not when this
            // page composes. Results also get a smaller top margin (big) than the genre list
            // (huge).
            MovieResults(
                moviesProvider = { movieSearchScreenUiState.movieResults },
                showEmpty = movieSearchScreenUiState.showEmpty,
                shouldScroll = state.shouldScroll,
                profileAge = profileAge,
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick,
                onItemTouch = onItemTouch,
                onScrolled = onScrolled,
                modifier = modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.default_margin),
                        end = dimensionResource(id = R.dimen.default_margin),
                        top = margin
                    )
            )
        } else {

            val margin = dimensionResource(id = R.dimen.default_margin_huge)

            MoviesGenres(
                genres = movieSearchScreenUiState.moviesGenres,
                onClick = onGenreClick,
                modifier = modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.default_margin),
                        end = dimensionResource(id = R.dimen.default_margin),
                        top = margin
                    )
            )
        }
    } else {
        // The caller's modifier is kept and extended to fill the available space.
        OfflinePage(modifier = modifier.fillMaxSize())
    }
}
