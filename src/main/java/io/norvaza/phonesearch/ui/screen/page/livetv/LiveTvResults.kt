/*
 * Shows live TV search results: an empty placeholder when showEmpty is set, and otherwise a grid
 * that gets the item callbacks and the scroll request from the caller unchanged. The caller
 * decides emptiness; the list itself is never inspected here.
 */
package io.norvaza.phonesearch.ui.screen.page.livetv

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonesearch.ui.list.LiveTvResultGridList
import io.norvaza.phonesearch.ui.screen.page.empty.EmptyPage

@Composable
fun LiveTvResults(
    liveTvsProvider: () -> List<LiveTv>,
    showEmpty: Boolean,
    onItemClick: (LiveTv) -> Unit,
    onItemLongClick: (LiveTv) -> Unit,
    onItemTouch: (Float, Float) -> Unit,
    shouldScroll: Boolean,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {
    // showEmpty is checked before the list, so the placeholder is shown whenever the flag is true,
    // even if the provider would return items.
    if (showEmpty) {
        EmptyPage(
            modifier = modifier
        )
    } else {
        LiveTvResultGridList(
            liveTvsProvider = liveTvsProvider,
            onClick = onItemClick,
            onLongClick = onItemLongClick,
            onTouch = onItemTouch,
            shouldScroll = shouldScroll,
            onScrolled = onScrolled,
            modifier = Modifier.fillMaxSize()
        )
    }
}
