/*
 * Shows a heading above a grid of genre categories and sends each tapped category to onClick
 * through the grid list.
 */
package io.norvaza.phonesearch.ui.screen.page.movie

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
fun MoviesGenres(
    genres: List<Category>,
    onClick: (genre: Category) -> Unit,
    modifier: Modifier = Modifier
) {
    // The column fills its parent and stacks from the top-start corner, so the heading sits
    // directly above the grid.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The font size takes the number from a dimension resource and uses it as sp. For example,
        // a text_small of 12dp becomes 12sp and so follows the user's font scale.
        Text(
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontWeight = FontWeight.W500,
                fontSize = dimensionResource(id = R.dimen.text_small).value.sp
            ),
            text = stringResource(id = R.string.movies_genres_text)
        )

        GenresGridList(genres = genres, onClick = onClick)
    }
}
