/*
 * Lays out a home section's composables in a full-size column that scrolls vertically, starts its
 * children at the top, and insets them from the start edge and below the top bar area.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator.section.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import io.norvaza.playberry.R

@Composable
fun HomeColumn(
    modifier: Modifier = Modifier,
    state: ScrollState = rememberScrollState(),
    content: @Composable ColumnScope.() -> Unit
) {
    // Modifier order matters here: fillMaxSize sets the viewport before verticalScroll, and
    // because padding comes after the scroll, the insets sit inside the scrolled content and
    // scroll away with it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(state)
            .padding(
                start = dimensionResource(R.dimen.padding_xlarge),
                top = dimensionResource(R.dimen.top_bar_with_spinner_height) +
                    dimensionResource(R.dimen.default_margin_small)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}
