/*
 * Lays out the live TV genre browser as a top-aligned column, with a white heading in medium
 * weight above a grid of genre categories. Tapping a genre passes its Category to onClick, which
 * goes straight to the grid. The caller's modifier is applied to the column, which fills the space
 * it is given.
 */
package io.norvaza.phonesearch.ui.screen.page.livetv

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
fun LiveTvsGenres(
    genres: List<Category>,
    onClick: (Category) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading size comes from a dimension resource whose dp number is reused as sp, so a
        // 14dp dimen gives 14sp text.
        Text(
            text = stringResource(R.string.live_tvs_genres_text),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_small).value.sp,
                fontWeight = FontWeight.W500
            )
        )
        // The grid sits directly under the heading with no spacing, and it gets no modifier, so
        // GenresGridList sets its own size.
        GenresGridList(
            genres = genres,
            onClick = onClick
        )
    }
}
