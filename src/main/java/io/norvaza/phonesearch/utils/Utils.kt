/*
 * Keeps a lazy list's scroll position past the composable's lifetime and counts the list items
 * shown whole on screen. The remembered state starts from the given index and offset, survives
 * recreation through its saver, and hands its last position to a callback when it leaves
 * composition.
 */
package io.norvaza.phonesearch.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable

const val TWO_GRID_COUNT = 2
const val THREE_GRID_COUNT = 3

@Composable
fun rememberForeverLazyListState(
    index: Int?,
    scrollOffset: Int?,
    saveParamsCallback: (Int, Int) -> Unit,
    initialFirstVisibleItemIndex: Int = 0,
    initialFirstVisibleItemScrollOffset: Int = 0
): LazyListState {

    val scrollState = rememberSaveable(saver = LazyListState.Saver) {
        LazyListState(
            firstVisibleItemIndex = index ?: initialFirstVisibleItemIndex,
            firstVisibleItemScrollOffset = scrollOffset ?: initialFirstVisibleItemScrollOffset
        )
    }

    // Keyed on Unit, so it is set up only once; on dispose, the final index and offset go to the
    // callback, which can pass them back in as index and scrollOffset.
    DisposableEffect(Unit) {
        onDispose {
            val index = scrollState.firstVisibleItemIndex
            val scrollOffset = scrollState.firstVisibleItemScrollOffset
            saveParamsCallback(index, scrollOffset)
        }
    }
    return scrollState
}


fun getFullyVisibleItemsIndices(listState: LazyListState): List<Int> {
    val layoutInfo = listState.layoutInfo

    val visibleItemsInfo = layoutInfo.visibleItemsInfo.toMutableList()

    if (visibleItemsInfo.isEmpty()) {
        return emptyList()
    }

    val lastItem = visibleItemsInfo.last()

    // An item whose bottom passes the viewport end is cut off; with offset 900, size 200 and an
    // end of 1000, it is dropped.
    if (lastItem.offset + lastItem.size > layoutInfo.viewportEndOffset) {
        visibleItemsInfo.removeLast()
    }

    val firstItemIfLeft = visibleItemsInfo.firstOrNull()
    if (firstItemIfLeft != null && firstItemIfLeft.offset < layoutInfo.viewportStartOffset) {
        visibleItemsInfo.removeFirst()
    }

    return visibleItemsInfo.map { it.index }
}

fun getFullyVisibleItemsCount(listState: LazyListState): Int {
    return getFullyVisibleItemsIndices(listState).count()
}
