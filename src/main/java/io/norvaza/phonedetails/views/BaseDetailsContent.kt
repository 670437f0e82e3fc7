/*
 * Shows a full-size black lazy list whose bottom edge fades into black, so callers only supply the
 * list items. A derived state watches the list layout. While the last item is off screen it keeps
 * the fade at its full resource height. Once that item is visible, the fade shrinks to the
 * distance the item still reaches past the viewport end. The draw modifier reads that height on
 * each draw, so the fade follows scrolling.
 */
package io.norvaza.phonedetails.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import io.norvaza.phonedetails.R

@Composable
fun BaseDetailsContent(
    content: LazyListScope.() -> Unit
) {
    // This state is shared by the LazyColumn and the derived height, so the fade tracks the list's
    // own scroll position.
    val lazyListState = rememberLazyListState()

    // For the gradient
    val density = LocalDensity.current
    // The height is converted to pixels because it is compared with layout offsets and the draw
    // size, which are both in pixels.
    val defaultGradientHeight = with(density) { dimensionResource(id = R.dimen.details_bottom_gradient_height).toPx() }

    val bottomGradientHeight: Float by remember {
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()

            // This is true only when the item at index totalItemsCount - 1 is at least partly
            // visible. An empty list has no visible item and keeps the default height.
            val shouldCalculateGradientEnding =
                lastVisibleItem != null &&
                lastVisibleItem.index == layoutInfo.totalItemsCount - 1

            // With a 100px default, a last item ending 40px past the viewport end gives 40. Once
            // the item ends at or before the viewport end, the value is zero or negative and
            // clamps to 0, so the fade vanishes.
            if (shouldCalculateGradientEnding) {
                // Shrink the gradient as the end of the last item scrolls into view
                ((lastVisibleItem.offset + lastVisibleItem.size) - layoutInfo.viewportEndOffset).toFloat()
                    .coerceIn(minimumValue = 0f, maximumValue = defaultGradientHeight)
            } else {
                defaultGradientHeight
            }
        }
    }

    // This will enable bottom padding for the last item
    val contentPadding = PaddingValues(bottom = dimensionResource(id = R.dimen.default_margin))
    val modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)

    LazyColumn(
        modifier = modifier
            .drawWithContent {
                // Content goes first so the gradient is drawn over it
                drawContent()

                // The gradient starts at the bottom edge and ends at the top, so it is opaque
                // black at the bottom. It becomes transparent at the height's fraction of the list
                // height; for example, 40px of an 800px list gives 0.05.
                drawRect(
                    brush = Brush.linearGradient(
                        colorStops = arrayOf(
                            0.0f to Color.Black,
                            (bottomGradientHeight / size.height) to Color.Transparent,
                        ),
                        start = Offset(x = 0.0f, y = size.height),
                        end = Offset.Zero
                    )
                )
            },
        state = lazyListState,
        contentPadding = contentPadding,
        content = content
    )
}
