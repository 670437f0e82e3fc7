/*
 * Lays out genre categories in a lazily composed two-column grid, handing each one to
 * PopularCategoryItem together with the shared onClick callback, so that item's Category is what
 * the callback can report back to the caller.
 */
package io.norvaza.phonesearch.ui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import io.norvaza.data.entity.category.base.Category
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.ui.list.item.PopularCategoryItem

@Composable
fun GenresGridList(
  genres: List<Category>,
  onClick: (Category) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Top padding sits outside the scrolling area, while the bottom content padding scrolls along
  // with the last row.
  LazyVerticalGrid(
    columns = GridCells.Fixed(2),
    modifier = modifier
      .padding(
        top = dimensionResource(R.dimen.default_margin_small)
      ),
    contentPadding = PaddingValues(
      bottom = dimensionResource(R.dimen.default_margin_big),
    ),
    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_margin_small)),
    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_margin_small)),
  ) {
    // Items are emitted by index and without keys, so each cell reads genres[item] from the
    // current list, and an empty list leaves an empty grid.
    items(genres.size) { item ->
      PopularCategoryItem(
        item = genres[item],
        onClick = onClick,
      )
    }
  }
}
