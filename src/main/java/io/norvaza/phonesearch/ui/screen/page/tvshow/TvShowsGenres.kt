/*
 * Renders the TV show genres section as a heading above a grid of genre categories, stacked in a
 * top-aligned column that fills the space it is given. Taps on a genre go straight to the onClick
 * callback with the chosen category.
 */
package io.norvaza.phonesearch.ui.screen.page.tvshow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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

import io.norvaza.data.entity.category.base.Category
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.ui.list.GenresGridList

@Composable
internal fun TvShowsGenres(
    genres: List<Category>,
    onClick: (category: Category) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The font size reuses the numeric value of a dimension resource as sp, so a value of 14
        // there yields 14sp text.
        Text(
            text = stringResource(id = R.string.tv_shows_genres_text),
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontSize = dimensionResource(id = R.dimen.text_small).value.sp,
                fontWeight = FontWeight.W500
            )
        )
        // The grid gets no modifier of its own, so its size inside the column is decided by
        // GenresGridList.
        GenresGridList(
            genres = genres,
            onClick = onClick
        )
    }
}
