package io.norvaza.downloads.ui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.norvaza.core.di.actions.mobile.PlayVODNavigationAction
import io.norvaza.downloads.R
import io.norvaza.downloads.model.compose.DownloadHeaderListItem
import io.norvaza.downloads.model.compose.SeasonDownloadCompose
import io.norvaza.downloads.model.compose.SportEventDownloadCompose
import io.norvaza.downloads.model.compose.TvShowDownloadCompose
import io.norvaza.downloads.model.interfaces.DownloadClickableItem
import io.norvaza.downloads.model.interfaces.DownloadListItem
import io.norvaza.downloads.model.interfaces.DownloadPlayableItem
import io.norvaza.downloads.ui.list.item.DownloadHeaderItem
import io.norvaza.downloads.ui.list.item.MovieEpisodeItem
import io.norvaza.downloads.ui.list.item.SeasonItem
import io.norvaza.downloads.ui.list.item.SportEventItem
import io.norvaza.downloads.ui.list.item.TvShowItem

/**
 * A Composable function that renders a list of downloadable items in a vertical, scrollable list.
 * It handles various types of items, including header items, TV show items, sport event items, season items,
 * and movie/episode items. Each item is displayed with its corresponding UI composable,
 * and interaction callbacks are passed down for item click and select mode.
 *
 * @param items The list of items to display, where each item is of type [DownloadListItem].
 * @param playVODAction The action used to play VOD (Video on Demand) content.
 * @param openPlayableModalSheetCallback Callback for opening a modal sheet for a playable item.
 * @param toggleSelectModeCallback Callback for toggling select mode.
 * @param onCheckboxClick Callback for handling checkbox click for download clickable items.
 * @param onTvShowClick Callback for handling TV show item clicks.
 * @param profileAge The age of the current profile, passed to the items.
 * @param isInSelectMode A boolean indicating if the list is in select mode.
 * @param modifier The modifier for the Composable, defaulting to [Modifier].
 * @param shouldScroll A boolean to trigger scrolling to the top of the list. Defaults to `false`.
 * @param onScrolled A callback to be invoked after scrolling to the top of the list. Defaults to an empty lambda.
 */
@Composable
fun DownloadList(
    items: List<DownloadListItem>,
    playVODAction: PlayVODNavigationAction,
    openPlayableModalSheetCallback: (item: DownloadPlayableItem) -> Unit,
    toggleSelectModeCallback: () -> Unit,
    onCheckboxClick: (DownloadClickableItem) -> Unit,
    onTvShowClick: (TvShowDownloadCompose) -> Unit,
    profileAge: Int?,
    isInSelectMode: Boolean,
    modifier: Modifier = Modifier,
    shouldScroll: Boolean = false,
    onScrolled: () -> Unit = {}
) {
    // The state is remembered so the scroll position survives recomposition and the effect below
    // can drive scrolling on the same list.
    val listState = rememberLazyListState()

    // Keyed on the flag, so the effect restarts only when the value changes. The caller must reset
    // it to false after onScrolled, or a later true will not scroll again.
    LaunchedEffect(shouldScroll) {
        if (shouldScroll) {
            // This suspends until the animation ends. If the flag changes or the list leaves
            // composition first, the coroutine is cancelled and onScrolled is never called.
            listState.animateScrollToItem(0)
            onScrolled()
        }
    }

    // The bottom content padding adds space after the last row only. spacedBy adds gaps between
    // rows, on top of each item's own padding.
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(
            bottom = dimensionResource(R.dimen.default_margin)
        ),
        verticalArrangement = Arrangement.spacedBy(
            space = dimensionResource(R.dimen.default_margin_small)
        )
    ) {
        // Rows are built by index, so each row reads the item at that position in the current
        // list.
        items(items.size) { rowIndex ->
            val item = items[rowIndex]
            when (item) {
                is DownloadHeaderListItem -> {
                    // A header drops its top margin only when its title equals the localized
                    // movies label. The check runs against the string for the current locale.
                    DownloadHeaderItem(
                        item,
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = dimensionResource(
                                if (item.title == stringResource(R.string.button_movies)) {
                                    R.dimen.zero
                                } else {
                                    R.dimen.default_margin
                                }
                            ),
                            end = 0.dp,
                            bottom = dimensionResource(R.dimen.default_margin_small)
                        )
                    )
                }

                is TvShowDownloadCompose -> TvShowItem(
                    item,
                    toggleSelectModeCallback,
                    onCheckboxClick,
                    onTvShowClick,
                    profileAge,
                    isInSelectMode
                )

                is SportEventDownloadCompose -> SportEventItem(
                    item,
                    playVODAction,
                    openPlayableModalSheetCallback,
                    toggleSelectModeCallback,
                    onCheckboxClick,
                    isInSelectMode
                )

                is SeasonDownloadCompose -> {
                    // This is recomputed for every season row by scanning the whole list. It is
                    // null when no seasons exist, but that case cannot arise inside this branch.
                    val firstItemId = items.filterIsInstance<SeasonDownloadCompose>().firstOrNull()?.id
                    SeasonItem(
                        item,
                        toggleSelectModeCallback,
                        onCheckboxClick,
                        isInSelectMode,
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = dimensionResource(
                                if (item.id == firstItemId) {
                                    R.dimen.zero
                                } else {
                                    R.dimen.default_margin
                                }
                            ),
                            end = 0.dp,
                            bottom = dimensionResource(R.dimen.default_margin_small)
                        )
                    )
                }

                else -> MovieEpisodeItem(
                    item = item as DownloadPlayableItem,
                    playVODAction = playVODAction,
                    openModalSheetCallback = openPlayableModalSheetCallback,
                    toggleSelectModeCallback = toggleSelectModeCallback,
                    onCheckboxClick = onCheckboxClick,
                    profileAge = profileAge,
                    isInSelectMode = isInSelectMode
                )
            }
        }
    }
}
