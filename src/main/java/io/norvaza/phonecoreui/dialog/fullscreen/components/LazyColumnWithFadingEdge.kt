/*
 * Wraps a LazyColumn in fixed insets, item spacing and a top fading edge that follows the list's
 * own scroll state. Callers supply only the item content.
 */
package io.norvaza.phonecoreui.dialog.fullscreen.components

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.utils.verticalFadingEdge

@Composable
fun LazyColumnWithFadingEdge(
    modifier: Modifier = Modifier,
    content: LazyListScope.() -> Unit,
) {
    // Kept internal so that canScrollBackward can drive the fade. Callers get no handle to scroll
    // the list.
    val state = rememberLazyListState()

    // The top and bottom padding sits outside the fade and the side padding inside it, so the fade
    // covers the vertically inset area at full width. The top fade turns on only once the list
    // leaves its first position. The bottom contentPadding lets the last item scroll clear of the
    // edge.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(
                top = dimensionResource(id = R.dimen.padding_xxxxxxxxxxxxxxgiant),
                bottom = dimensionResource(id = R.dimen.default_margin_big)
            )
            .verticalFadingEdge(
                color = colorResource(id = R.color.black),
                isTopFadingEnable = state.canScrollBackward,
                length = dimensionResource(id = R.dimen.padding_xxxxxlarge),
                animationSpec = tween(durationMillis = 250)
            )
            .padding(
                start = dimensionResource(id = R.dimen.padding_xxxxxxxxxxxxgiant),
                end = dimensionResource(id = R.dimen.padding_xxxxxxxxxgiant),
            ),
        contentPadding = PaddingValues(
            bottom = dimensionResource(id = R.dimen.select_category_content_bottom_margin)
        ),
        state = state,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(
            space = dimensionResource(id = R.dimen.padding_xxxxxlarge)
        ),
        content = content
    )
}
