/*
 * Renders one horizontal row of search results under a title. Both the title and each card's
 * composable are chosen by the runtime type of the result. The list comes from a provider lambda
 * during composition, and nothing is drawn when it is empty. The title depends on the first result
 * only, while each cell checks its own item's type, so a mixed list gets one title but cards
 * matched to each item. Click, long-click and touch callbacks go straight to the item composables,
 * and only movie and TV show cards also receive the profile age.
 */
package io.norvaza.phonesearch.ui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.ui.MovieItem
import io.norvaza.phonecoreui.ui.TvShowItem
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.ui.list.item.LiveTvItem
import io.norvaza.phonesearch.ui.list.item.SportEventItem

/**
 * Callers pass a provider instead of the list, and this function reads the list each time it
 * composes.
 */
@Composable
fun AllResultRow(
    resultsProvider: () -> List<Identifiable>,
    profileAge: Int?,
    onItemClick: (item: Identifiable) -> Unit,
    onItemLongClick: (item: Identifiable) -> Unit,
    onItemTouch: (x: Float, y: Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    val results = resultsProvider()

    // This early return stops the results[0] lookup below from throwing on an empty list, and no
    // title or row is emitted.
    if (results.isEmpty()) return

    // The row title is taken from the type of the first result
    val label = when (results[0]) {
        is Movie -> R.string.button_movies
        is TvShow -> R.string.button_tv_shows
        is SportEvent -> R.string.button_sport_events
        is LiveTv -> R.string.button_livetv
        else -> R.string.button_movies
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The font size reuses the dimension's number as sp, so a text_small of 12dp becomes
        // 12.sp. Weight 500 is medium.
        Text(
            text = stringResource(id = label),
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontSize = dimensionResource(R.dimen.text_small).value.sp,
                fontWeight = FontWeight(500),
            ),
            modifier = Modifier.padding(start = dimensionResource(R.dimen.default_margin))
        )

        // The horizontal content padding uses the same default_margin as the title's start
        // padding, so the first card lines up with the label. spacedBy puts the gap between cards.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(space = dimensionResource(R.dimen.default_margin_small)),
            contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.default_margin)),
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.default_margin_small))
                .fillMaxWidth()
        ) {
            // No key is given, so items are identified by position, and id is a list index. A
            // result of any type other than the four handled leaves its cell empty. Sport and
            // live-TV cards take isFixed and no profile age, and sport cards also get no touch
            // callback.
            items(results.size) { id ->
                when (val result = results[id]) {
                    is Movie -> MovieItem(
                        itemProvider = { result },
                        profileAge = profileAge,
                        onItemClick = onItemClick,
                        onItemLongClick = onItemLongClick,
                        onItemTouch = onItemTouch,
                        isFixedWidth = true
                    )

                    is TvShow -> TvShowItem(
                        itemProvider = { result },
                        profileAge = profileAge,
                        onItemClick = onItemClick,
                        onItemLongClick = onItemLongClick,
                        onItemTouch = onItemTouch,
                        isFixedWidth = true
                    )

                    is SportEvent -> SportEventItem(
                        itemProvider = { result },
                        onItemClick = onItemClick,
                        onItemLongClick = onItemLongClick,
                        isFixed = true
                    )

                    is LiveTv -> LiveTvItem(
                        itemProvider = { result },
                        onItemClick = onItemClick,
                        onItemLongClick = onItemLongClick,
                        onItemTouch = onItemTouch,
                        isFixed = true
                    )
                }
            }
        }
    }
}
