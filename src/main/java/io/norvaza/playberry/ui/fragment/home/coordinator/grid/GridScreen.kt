/*
 * Collects the paged flow into lazy items and lays them out in HomeLazyVerticalGrid, one cell per
 * position, keyed by item id. Each cell picks MovieItem or TvShowItem by the item's runtime type.
 * It also gets a flag from TrialUserHelper, worked out from the trial access type and the cell's
 * index, which goes both to the card and to the click callback.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator.grid

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.ui.MovieItem
import io.norvaza.phonecoreui.ui.TvShowItem
import io.norvaza.playberry.ui.fragment.home.coordinator.grid.components.HomeLazyVerticalGrid
import kotlinx.coroutines.flow.Flow

/**
 * One category's items as a paged grid of movie or TV show cards, scrolled back to the top on
 * request.
 */
@Composable
fun <T : Identifiable> GridScreen(
    items: Flow<PagingData<T>>,
    onItemClick: (T, Boolean) -> Unit,
    onItemLongClick: (T) -> Unit,
    onItemTouch: (Float, Float) -> Unit,
    shouldScroll: Boolean,
    clearScrollState: () -> Unit,
    profileAge: Int?,
    trialAccessType: Int?
) {
    val lazyPagingItems = items.collectAsLazyPagingItems()
    val lazyGridState = rememberLazyGridState()
    // Reruns only when shouldScroll changes. Calling clearScrollState after the scroll lets the
    // caller reset the flag; a request that leaves it true would not change the key and so would
    // not scroll again.
    LaunchedEffect(shouldScroll) {
        if (shouldScroll) {
            lazyGridState.animateScrollToItem(0)
            clearScrollState()
        }
    }
    HomeLazyVerticalGrid(lazyGridState = lazyGridState) {
        items(count = lazyPagingItems.itemCount, key = lazyPagingItems.itemKey { it.id }) { index ->
            val isContentUnavailable =
                TrialUserHelper.isContentUnavailableForPosition(trialAccessType = trialAccessType, position = index)
            // Reading by index also lets the pager load further pages. A null placeholder, or any
            // other type, falls to else and draws nothing.
            when (val data = lazyPagingItems[index]) {
                is Movie -> MovieItem(
                    itemProvider = { data },
                    profileAge = profileAge,
                    onItemClick = { onItemClick(data, isContentUnavailable) },
                    onItemLongClick = { onItemLongClick(data) },
                    onItemTouch = onItemTouch,
                    isContentUnavailable = isContentUnavailable
                )
                is TvShow -> TvShowItem(
                    itemProvider = { data },
                    profileAge = profileAge,
                    onItemClick = { onItemClick(data, isContentUnavailable) },
                    onItemLongClick = { onItemLongClick(data) },
                    onItemTouch = onItemTouch,
                    isContentUnavailable = isContentUnavailable
                )
                else -> {}
            }
        }
    }
}
