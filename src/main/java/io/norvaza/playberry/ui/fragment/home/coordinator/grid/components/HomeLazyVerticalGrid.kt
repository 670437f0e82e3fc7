/*
 * Lays out home-screen items in a fixed three-column vertical grid that fills its parent, with the
 * caller supplying both the scroll state and the items.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator.grid.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import io.norvaza.playberry.R

@Composable
internal fun HomeLazyVerticalGrid(
    modifier: Modifier = Modifier,
    lazyGridState: LazyGridState,
    content: LazyGridScope.() -> Unit
) {
    LazyVerticalGrid(
        modifier = modifier.fillMaxSize(),
        columns = GridCells.Fixed(3),
        state = lazyGridState,
        contentPadding = PaddingValues(
            top = dimensionResource(R.dimen.top_bar_with_spinner_height) + dimensionResource(R.dimen.default_margin_small),
            bottom = dimensionResource(R.dimen.default_margin)
        ),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_margin_small)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_margin_small)),
        content = content
    )
}
