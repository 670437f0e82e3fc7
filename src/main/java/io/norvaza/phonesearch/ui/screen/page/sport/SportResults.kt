/*
 * Chooses between the empty placeholder and the sport event grid from the showEmpty flag, and
 * passes the event provider, click handlers and scroll-to-top request straight through to the
 * grid.
 */
package io.norvaza.phonesearch.ui.screen.page.sport

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.norvaza.data.entity.SportEvent
import io.norvaza.phonesearch.ui.list.SportEventResultGridList
import io.norvaza.phonesearch.ui.screen.page.empty.EmptyPage

@Composable
fun SportResults(
    sportEventsProvider: () -> List<SportEvent>,
    showEmpty: Boolean,
    onItemClick: (SportEvent) -> Unit,
    onItemLongClick: (SportEvent) -> Unit,
    shouldScroll: Boolean,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {
    when (showEmpty) {
        true -> EmptyPage(modifier = modifier)

        // The events are forwarded as an uncalled provider, and the grid gets its own fillMaxSize
        // modifier, so the modifier passed in only reaches the empty page.
        false -> {
            SportEventResultGridList(
                provider = sportEventsProvider,
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick,
                shouldScrollToTop = shouldScroll,
                onScrolled = onScrolled,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
