/*
 * Lays out a heading followed by a grid of sport categories that fills the space it is given,
 * starting from the top-left, and forwards each category click through onClick.
 */
package io.norvaza.phonesearch.ui.screen.page.sport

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
fun SportsGenres(genres: List<Category>, onClick: (Category) -> Unit, modifier: Modifier = Modifier) {

    // The caller's modifier, including its padding, applies to this Column and not to the grid
    // inside it.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The font size reuses the numeric value of a dimension resource as sp, so a 12dp dimen
        // gives 12sp text.
        Text(
            text = stringResource(id = R.string.sports_genres_text),
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontSize = dimensionResource(id = R.dimen.text_small).value.sp,
                fontWeight = FontWeight.W500
            )
        )

        // The grid sits below the heading because the Column stacks its children from top to
        // bottom.
        GenresGridList(genres, onClick)
    }
}
