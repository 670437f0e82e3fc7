/*
 * Renders one home-screen section as a header above a horizontally scrolling row of paged cards.
 * SectionRow draws SectionHeader wired to onCategoryClick, then gives each paging slot a MovieItem
 * or TvShowItem card, chosen by the item's runtime type. For each position it asks TrialUserHelper
 * whether that slot is unavailable for the given trial access type. It passes that flag to the
 * card and with every click, so the caller decides how to treat locked items.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator.section.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.ui.MovieItem
import io.norvaza.phonecoreui.ui.TvShowItem
import io.norvaza.playberry.R

/**
 * Items must be Identifiable so paging keys can come from their id. Loaded items that are neither
 * Movie nor TvShow take a slot but draw nothing.
 */
@Composable
public fun <T : Identifiable> SectionRow(
    category: Category,
    lazyPagingItems: LazyPagingItems<T>,
    onItemClick: (T, Boolean) -> Unit,
    onItemLongClick: (T) -> Unit,
    onItemTouch: (Float, Float) -> Unit,
    onCategoryClick: (Category) -> Unit,
    profileAge: Int?,
    trialAccessType: Int?,
) {
    // The bottom padding separates this section from the next one, while spacedBy sets the gap
    // between the header and the row.
    Column(
        modifier = Modifier.padding(
            bottom = dimensionResource(id = R.dimen.default_margin_big)
        ), verticalArrangement = Arrangement.spacedBy(
            dimensionResource(id = R.dimen.default_margin_small)
        ), horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(category = category, onClick = onCategoryClick)
        LazyRow(
            modifier = Modifier.height(dimensionResource(id = R.dimen.grid_item_height)),
            contentPadding = PaddingValues(end = dimensionResource(id = R.dimen.default_margin)),
            horizontalArrangement = Arrangement.spacedBy(
                dimensionResource(
                    id = R.dimen.default_margin_small
                )
            )
        ) {
            // Count is itemCount, so not-yet-loaded placeholders still get slots. Keys come from
            // each item's id, so duplicate ids in one list would clash as LazyRow keys. The trial
            // flag depends only on the index: with a limited trial access type, the same item can
            // change status if it moves to another position.
            items(
                count = lazyPagingItems.itemCount,
                key = lazyPagingItems.itemKey { it.id },
                contentType = { "Card items" }) { index ->
                val isContentUnavailable =
                    TrialUserHelper.isContentUnavailableForPosition(
                        trialAccessType = trialAccessType,
                        position = index
                    )
                // Reading by index lets Paging fetch pages near this position; a null placeholder
                // leaves its slot empty.
                val item = lazyPagingItems[index]
                item?.let { data ->
                    when (data) {
                        is Movie -> {
                            // Click passes the precomputed flag; long click and touch are
                            // forwarded without it.
                            MovieItem(
                                itemProvider = { data },
                                profileAge = profileAge,
                                onItemClick = {
                                    onItemClick(data, isContentUnavailable)
                                },
                                onItemLongClick = {
                                    onItemLongClick(data)
                                },
                                onItemTouch = onItemTouch,
                                isContentUnavailable = isContentUnavailable
                            )
                        }
                        is TvShow -> {
                            TvShowItem(
                                itemProvider = { data },
                                profileAge = profileAge,
                                onItemClick = {
                                    onItemClick(data, isContentUnavailable)
                                },
                                onItemLongClick = {
                                    onItemLongClick(data)
                                },
                                onItemTouch = onItemTouch,
                                isContentUnavailable = isContentUnavailable
                            )
                        }
                    }
                }
            }
        }
    }
}
