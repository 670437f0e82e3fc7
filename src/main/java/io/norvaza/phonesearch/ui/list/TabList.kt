/*
 * Shows the search categories as a horizontal row of tabs and marks the one equal to
 * state.searchCategory as selected. The row's scroll position is seeded from the saved index and
 * offset in the UI state, and saveScrollStateCallback is passed on to
 * rememberForeverLazyListState. A click forwards the category, then scrolls that tab into view if
 * it is not fully visible.
 */
package io.norvaza.phonesearch.ui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.model.SearchCategory
import io.norvaza.phonesearch.model.SearchScreenUiState
import io.norvaza.phonesearch.ui.list.item.TabItem
import io.norvaza.phonesearch.utils.getFullyVisibleItemsIndices
import io.norvaza.phonesearch.utils.rememberForeverLazyListState
import kotlinx.coroutines.launch

@Composable
fun TabList(
    state: SearchScreenUiState,
    saveScrollStateCallback: (Int, Int) -> Unit,
    tabs: List<SearchCategory>,
    onTabClick: (SearchCategory) -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberForeverLazyListState(
        state.tabListSavedIndex,
        state.tabListSavedScrollOffset,
        saveScrollStateCallback
    )

    val coroutineScope = rememberCoroutineScope()

    // The derived value is only read inside the click handler, so each click checks the visible
    // set as it is at that moment, not as it was at composition.
    val fullyVisibleIndices by remember {
        derivedStateOf {
            getFullyVisibleItemsIndices(listState)
        }
    }

    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(
            horizontal = dimensionResource(id = R.dimen.default_margin),
        ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.default_margin_small)),
    ) {
        // The index serves as both visibility key and scroll target; a half-clipped tab at index 5
        // is absent from the set, so clicking it scrolls.
        itemsIndexed(tabs) { index, category ->
            TabItem(
                tab = category,
                isSelected = category == state.searchCategory,
                onClick = { selectedCategory ->
                    onTabClick(selectedCategory)
                    // Bring the clicked tab fully into view if it is partly hidden
                    if (index !in fullyVisibleIndices) {
                        // animateScrollToItem suspends, so it runs in the composition's scope and
                        // is cancelled if TabList leaves composition.
                        coroutineScope.launch {
                            listState.animateScrollToItem(index)
                        }
                    }
                }
            )
        }
    }
}
