package io.norvaza.phonecoreui.utils

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.norvaza.core.utils.isRtl
import kotlin.math.max

/**
 * An extension function on [Modifier] to draw a "sticky" vertical scrollbar.
 * This scrollbar is shown until the user scrolls for the first time, stays
 * visible while scrolling is in progress and fades out when scrolling stops.
 *
 * - This modifier **must** be used in place of the `Modifier` parameter in your `LazyColumn`.
 *
 * **Usage Example:**
 * ```
 * val lazyListState = rememberLazyListState()
 *
 * LazyColumn(
 *     modifier = Modifier.fillMaxSize().verticalScrollbarForLazyColumn(
 *         state = lazyListState,
 *         scrollEnabled = lazyListState.canScrollForward || lazyListState.canScrollBackward,
 *     ),
 *     state = lazyListState,
 * ) {
 *     items(100) { Text("Item $it") }
 * }
 * ```
 *
 * @param state The [LazyListState] of your `LazyColumn` to track scrolling.
 * @param scrollEnabled set to false to disable the scrollbar
 * @param scrollBarWidth The width of the scrollbar.
 * @param minScrollBarHeight The minimum height of the scrollbar to ensure it's always visible.
 * @param scrollBarColor The color of the scrollbar.
 * @param cornerRadius The corner radius of the scrollbar.
 */
fun Modifier.verticalScrollbarForLazyColumn(
    state: LazyListState,
    scrollEnabled: Boolean,
    scrollBarWidth: Dp = 4.dp,
    minScrollBarHeight: Dp = 5.dp,
    scrollBarColor: Color = Color.White.copy(alpha = 0.6f),
    cornerRadius: Dp = 2.dp,
): Modifier = composed {
    // 1. State to track whether the user has scrolled at least once.
    var hasScrolledOnce by remember { mutableStateOf(false) }

    // 2. The animated alpha value that controls the scrollbar's opacity.
    val scrollBarAlpha by animateFloatAsState(
        targetValue = if (scrollEnabled && (state.isScrollInProgress || !hasScrolledOnce)) 1f else 0f,
        animationSpec = tween(
            durationMillis = if (state.isScrollInProgress)
                150
            else
                500 // Fast fade-in, slow fade-out
        ),
    )

    // Read during composition so the draw lambda can check the layout direction.
    val context = LocalContext.current

    // 3. This effect listens to the scrolling state and sets `hasScrolledOnce`
    //    to true once scrolling starts.
    LaunchedEffect(state.isScrollInProgress) {
        // The effect restarts on every change of isScrollInProgress. The flag only goes from false
        // to true, so the initial always-visible phase ends at the first scroll and does not
        // return while this state is remembered.
        if (state.isScrollInProgress) {
            hasScrolledOnce = true
        }
    }

    // scrollBarAlpha is read inside the draw lambda, so each animation frame triggers a redraw.
    val scrollBarModifier = drawWithContent {
        // First, draw the actual content of your LazyColumn.
        drawContent()

        // 4. Decide whether to draw the scroll bar based on whether
        //    the user is scrolling OR if the fade-out animation is still running.
        if (state.isScrollInProgress || scrollBarAlpha > 0f) {
            // Estimates the total content height, not the viewport: item count times the height of
            // the first visible item, so it assumes all items are the same size. For example, 100
            // items of 50px give 5000. With no visible items it is 0.
            val viewportHeight = state.layoutInfo.totalItemsCount * (state.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0)

            // The bar is drawn only when the estimated content is taller than the drawn area.
            if (viewportHeight > size.height) {
                // --- Calculate scroll bar position and size ---
                val firstVisibleItemIndex = state.firstVisibleItemIndex
                // Falls back to index 0 when no item is visible.
                val lastVisibleItemIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                val visibleItemsCount = lastVisibleItemIndex - firstVisibleItemIndex + 1
                // Thumb position from item indices. For example, first 20 and last 39 give 20
                // visible; with 100 items that is 20 / 80 = 0.25. When every item is visible the
                // fraction is 0.
                val scrollFraction = if (state.layoutInfo.totalItemsCount > visibleItemsCount)
                    firstVisibleItemIndex.toFloat() / (state.layoutInfo.totalItemsCount - visibleItemsCount)
                else
                    0f

                // Thumb height is proportional to the visible share. For example, 1000 * (1000 /
                // 5000) = 200px before the minimum is applied.
                val scrollBarHeight = size.height * (size.height / viewportHeight)
                val scrollBarCalculatedHeight =
                    max(scrollBarHeight, minScrollBarHeight.toPx())

                // Keeps the thumb inside the drawn height. For example, 0.25 * (1000 - 200) =
                // 200px from the top.
                val scrollBarOffsetY = scrollFraction * (size.height - scrollBarCalculatedHeight)

                // In RTL the bar sits at the left edge (x = 0). Otherwise its right side touches
                // the right edge.
                val scrollBarOffset = if (context.isRtl) {
                    // RTL
                    Offset(0f, scrollBarOffsetY)
                } else {
                    // LTR
                    Offset(size.width - scrollBarWidth.toPx(), scrollBarOffsetY)
                }
                val barSize = Size(scrollBarWidth.toPx(), scrollBarCalculatedHeight)

                // 5. Draw the scroll bar with the animated alpha.
                drawRoundRect(
                    color = scrollBarColor,
                    topLeft = scrollBarOffset,
                    size = barSize,
                    cornerRadius = CornerRadius(cornerRadius.toPx()),
                    alpha = scrollBarAlpha,
                )
            }
        }
    }

    scrollBarModifier
}

/**
 * An extension function on [Modifier] to draw a "sticky" vertical scrollbar.
 * This scrollbar is shown until the user scrolls for the first time, stays
 * visible while scrolling is in progress and fades out when scrolling stops.
 *
 * - Apply this modifier together with `Modifier.verticalScroll()` on your `Column`, as in the example below.
 *
 * **Usage Example:**
 * ```
 * val scrollState = rememberScrollState()
 *
 * Column(
 *     modifier = Modifier
 *          .fillMaxSize()
 *          .verticalScrollbar(
 *              scrollState = scrollState,
 *              scrollEnabled = scrollState.canScrollForward || scrollState.canScrollBackward, // don't show the scrollbar if there is nothing to scroll.
 *          )
 *          .verticalScroll(scrollState)
 * ) {
 *     // some content
 * }
 * ```
 *
 * @param scrollState The [ScrollState] of your `Column` to track scrolling.
 * @param scrollEnabled set to false to disable the scrollbar on this composable.
 * @param scrollBarWidth The width of the scrollbar.
 * @param minScrollBarHeight The minimum height of the scrollbar to ensure it's always visible.
 * @param scrollBarColor The color of the scrollbar.
 * @param cornerRadius The corner radius of the scrollbar, making it rounded.
 * @param contentPadding The padding whose top and bottom parts are excluded from the scrollbar track.
 *
 */
fun Modifier.verticalScrollbar(
    scrollState: ScrollState,
    scrollEnabled: Boolean,
    scrollBarWidth: Dp = 4.dp,
    minScrollBarHeight: Dp = 5.dp, // Minimum height for the scroll bar
    scrollBarColor: Color = Color.White.copy(alpha = 0.6f),
    cornerRadius: Dp = 2.dp,
    contentPadding: PaddingValues = PaddingValues(0.dp),
): Modifier = composed {
    // Convert Dp to Px once for efficiency.
    val density = LocalDensity.current
    // The paddings are converted to pixels during composition and captured by the draw lambda.
    val bottomPadding = with(density) { contentPadding.calculateBottomPadding().toPx() }
    val topPadding = with(density) { contentPadding.calculateTopPadding().toPx() }

    // 1. State to track whether the user has scrolled at least once.
    var hasScrolledOnce by remember { mutableStateOf(false) }

    // 2. The animated alpha value that controls the scrollbar's opacity.
    val scrollBarAlpha by animateFloatAsState(
        targetValue = if (scrollEnabled && (scrollState.isScrollInProgress || !hasScrolledOnce)) 1f else 0f,
        animationSpec = tween(
            durationMillis = if (scrollState.isScrollInProgress)
                150
            else
                500 // Fast fade-in, slow fade-out
        ),
    )

    // Read during composition so the draw lambda can check the layout direction.
    val context = LocalContext.current

    // 3. This effect listens to the scrolling state and sets `hasScrolledOnce`
    //    to true once scrolling starts.
    LaunchedEffect(scrollState.isScrollInProgress) {
        if (scrollState.isScrollInProgress) {
            hasScrolledOnce = true
        }
    }

    // scrollBarAlpha is read inside the draw lambda, so each animation frame triggers a redraw.
    val scrollBarModifier = drawWithContent {
        // First, draw the actual content of your Column.
        drawContent()

        // 4. Decide whether to draw the scroll bar based on whether
        //    the user is scrolling OR if the fade-out animation is still running.
        if ((scrollState.isScrollInProgress || scrollBarAlpha > 0f) && scrollState.maxValue > 0) {

            // Track height left after removing the scroll range and the paddings.
            val scrollableRange = size.height - scrollState.maxValue - bottomPadding - topPadding

            // Calculate the proportional height of the thumb based on the shrunken track.
            val scrollBarCalculatedHeight =
                max(scrollableRange / size.height * scrollableRange, minScrollBarHeight.toPx())

            // Calculate the thumb's position relative to the shrunken track.
            val scrollFraction = scrollState.value.toFloat() / scrollState.maxValue.toFloat()
            // The offset adds scrollState.value. For example, with height 1000, maxValue 500 and
            // no padding, the range is 500 and the thumb is 250. At value 0 the offset is 0, at
            // 250 it is 375, and at 500 it is 750, so the thumb's bottom reaches 1000.
            val scrollBarOffsetY = scrollState.value + (scrollableRange - scrollBarCalculatedHeight) * scrollFraction

            // In RTL the bar sits at the left edge (x = 0). Otherwise its right side touches the
            // right edge.
            val scrollBarOffset = if (context.isRtl) {
                // RTL
                Offset(0f, scrollBarOffsetY)
            } else {
                // LTR
                Offset(size.width - scrollBarWidth.toPx(), scrollBarOffsetY)
            }
            val barSize = Size(scrollBarWidth.toPx(), scrollBarCalculatedHeight)


            // 5. Draw the scroll bar with the animated alpha.
            drawRoundRect(
                color = scrollBarColor,
                topLeft = scrollBarOffset,
                size = barSize,
                cornerRadius = CornerRadius(cornerRadius.toPx()),
                // Use the animated alpha for the fade effect.
                alpha = scrollBarAlpha,
            )
        }
    }

    scrollBarModifier
}

/**
 * A helper function allows us to write
 *
 * ```
 * .conditional(
 *    appState.isPhone().not()
 * ) {
 *     Modifier.then(Modifier.padding(all = 20.dp))
 * }
 * ```
 *
 * without breaking the modifier chain.
 * */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier) =
    if (condition) {
        // The lambda runs on a fresh Modifier, so its chain starts empty and is appended after
        // this one.
        this then (Modifier.modifier())
    } else {
        // When the condition is false, the chain is returned unchanged and the lambda never runs.
        this
    }

/**
 * Fades the top and/or bottom edge of the content into [color] over [length]. The fades come and
 * go with [animationSpec], e.g. the top one once a list can scroll back.
 */
fun Modifier.verticalFadingEdge(
    color: Color,
    length: Dp,
    isTopFadingEnable: Boolean = true,
    isBottomFadingEnable: Boolean = false,
    animationSpec: AnimationSpec<Float> = snap(),
): Modifier = composed {
    val topAlpha by animateFloatAsState(if (isTopFadingEnable) 1f else 0f, animationSpec, label = "topFade")
    val bottomAlpha by animateFloatAsState(if (isBottomFadingEnable) 1f else 0f, animationSpec, label = "bottomFade")
    drawWithContent {
        drawContent()
        val fade = length.toPx().coerceAtMost(size.height)
        if (topAlpha > 0f) {
            drawRect(
                brush = Brush.verticalGradient(listOf(color, Color.Transparent), startY = 0f, endY = fade),
                size = Size(size.width, fade),
                alpha = topAlpha
            )
        }
        if (bottomAlpha > 0f) {
            drawRect(
                brush = Brush.verticalGradient(listOf(Color.Transparent, color), startY = size.height - fade, endY = size.height),
                topLeft = Offset(0f, size.height - fade),
                size = Size(size.width, fade),
                alpha = bottomAlpha
            )
        }
    }
}

/**
 * Both edges faded into [color] over [fadeHeight].
 */
fun Modifier.verticalFadingEdge(color: Color, fadeHeight: Dp): Modifier =
    verticalFadingEdge(color = color, length = fadeHeight, isTopFadingEnable = true, isBottomFadingEnable = true)
