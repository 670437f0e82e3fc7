/*
 * Shows one live TV category's entries as a scrolling two-column grid of cards and holds no state
 * of its own. Each card's taps are passed back to the caller through the two callbacks, together
 * with the LiveTv they belong to.
 */
package io.norvaza.phonefakescreen.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.phonefakescreen.R
import io.norvaza.phonefakescreen.ui.components.LinkLiveTvCard

@Composable
fun LinkLiveTvGridScreen(
    modifier: Modifier = Modifier,
    // attributes
    liveTvCategory: LiveTvCategoryAndLiveTvs,
    // events
    onCardClick: (LiveTv) -> Unit,
    onDownloadClick: (LiveTv) -> Unit,
) {
    // The caller's modifier comes first, then the top and side padding, which stay fixed outside
    // the scrolling area. The bottom contentPadding is inside the scrolled content, so the last
    // row clears the edge when the grid is scrolled to the end.
    LazyVerticalGrid(
        modifier = modifier
            .padding(top = dimensionResource(R.dimen.padding_xxxxxlarge))
            .padding(horizontal = dimensionResource(R.dimen.padding_xlarge)),
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(space = dimensionResource(R.dimen.padding_xlarge)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_xlarge)),
        contentPadding = PaddingValues(bottom = dimensionResource(R.dimen.padding_xlarge)),
    ) {
        // Keys must be unique: Compose rejects duplicate ids. Five items fill three rows, with the
        // fifth card alone in the left column.
        items(liveTvCategory.items, key = { it.id }) { liveTv ->
            LinkLiveTvCard(
                adjustWidth = true,
                // attributes
                title = liveTv.title,
                imageUrl = liveTv.imageUrl,
                // events
                onDownloadClick = { onDownloadClick(liveTv) },
                onClick = { onCardClick(liveTv) }
            )
        }
    }
}
