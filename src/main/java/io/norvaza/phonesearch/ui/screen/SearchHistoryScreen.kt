/*
 * Shows the recent search requests of the selected category as a scrollable list under a header
 * with a Clear action, and shows or hides the soft keyboard depending on how the list is scrolled.
 * The UI category is mapped to a data search type, the history is filtered by it, and the keyboard
 * decision is derived from the same LazyListState that drives the list. The screen holds no
 * history of its own: clicks, clear-all and single deletes go back to the caller through
 * callbacks.
 */
package io.norvaza.phonesearch.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.enumes.SearchType
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.model.SearchCategory
import io.norvaza.phonesearch.ui.list.item.SearchHistoryItem
import io.norvaza.phonesearch.utils.getFullyVisibleItemsCount

/**
 * onClick and deleteItemCallback are passed unchanged to every SearchHistoryItem, so the caller
 * decides what a click or a delete does.
 */
@Composable
fun SearchHistoryScreen(
    currentCategory: SearchCategory,
    history: List<SearchRequest>,
    onClick: (String) -> Unit,
    clearAllCallback: () -> Unit,
    deleteItemCallback: (SearchRequest) -> Unit,
    modifier: Modifier = Modifier
) {
    // The controller can be null, so the keyboard calls below use safe calls and do nothing
    // without one.
    val controller = LocalSoftwareKeyboardController.current
    // The when is used as an expression and has no else branch, so any new SearchCategory value
    // needs its own mapping here before the code compiles.
    val type = when(currentCategory) {
        SearchCategory.ALL -> SearchType.ALL
        SearchCategory.MOVIES -> SearchType.MOVIE
        SearchCategory.TV_SHOWS -> SearchType.TV_SHOW
        SearchCategory.SPORT -> SearchType.SPORT_EVENT
        SearchCategory.LIVE_TV -> SearchType.LIVE_TV
    }
    // Filtering runs again on each recomposition, and an empty result disables Clear and leaves
    // the list empty.
    val filteredHistory = history.filter { it.type == type }
    val listState = rememberLazyListState()
    // This state is remembered without keys, so it stays tied to the one listState remembered
    // above.
    val firstVisibleItemScrollOffset = remember {
        derivedStateOf {
            listState.firstVisibleItemScrollOffset
        }
    }
    // When this count equals filteredHistory.size, the keyboard block below is skipped entirely.
    val isAllItemsFullyVisible = remember(filteredHistory.size) {
        derivedStateOf {
            getFullyVisibleItemsCount(listState) == filteredHistory.size
        }
    }
    // Show the keyboard at the top of a scrollable list, hide it while scrolled
    if (!isAllItemsFullyVisible.value) {
        // The offset is measured within the first visible item only, so 0 holds at any item
        // boundary, not just the list top; scrolling 10 px into an item gives 10 and hides the
        // keyboard.
        if (firstVisibleItemScrollOffset.value == 0) {
            // The keyboard calls run during composition, so they repeat each time this state is
            // read again.
            controller?.show()
        } else {
            controller?.hide()
        }
    }
    Column(
        modifier = modifier.padding(horizontal = dimensionResource(R.dimen.default_margin)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.default_margin)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.button_recent),
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(R.dimen.text_small).value.sp,
                    fontWeight = FontWeight.W500
                )
            )
            // The weighted Spacer pushes Clear to the end of the row.
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(R.string.clear),
                modifier = Modifier.clickable(
                    enabled = !filteredHistory.isEmpty()
                ) {
                    // clearAllCallback is only invoked when the filtered list is non-empty,
                    // because both the enabled flag and this guard check it.
                    if (!filteredHistory.isEmpty()) clearAllCallback()
                },
                style = TextStyle(
                    color = colorResource(
                        if (filteredHistory.isEmpty()) R.color.gray_disabled else R.color.light_red
                    ),
                    fontSize = dimensionResource(R.dimen.text_small).value.sp,
                    fontWeight = FontWeight.W500
                )
            )
        }
        // This listState is the one the keyboard logic above reads.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(bottom = dimensionResource(R.dimen.default_margin_big))
        ) {
            itemsIndexed(filteredHistory) { index, item ->
                SearchHistoryItem(item, onClick, deleteItemCallback)
                // Dividers go only between items, so 3 items get 2.
                if (index != filteredHistory.lastIndex) {
                    Divider(
                        color = colorResource(R.color.dark_gray),
                        thickness = dimensionResource(R.dimen.line_height)
                    )
                }
            }
        }
    }
}
