package io.norvaza.phonesearch.ui.screen.page.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.ui.list.AllResultRow
import io.norvaza.phonesearch.ui.screen.page.empty.EmptyPage

/**
 * The results of a search across all types: one row per type (movies, TV shows, sport events, live
 * TV), empty rows left out, or the empty page when showEmpty is set. When shouldScroll is set the
 * list goes back to its first row and onScrolled is called.
 */
@Composable
fun AllSearchResults(
    resultsProvider: () -> List<List<Identifiable>>,
    profileAge: Int?,
    showEmpty: Boolean,
    onItemClick: (Identifiable) -> Unit,
    onItemLongClick: (Identifiable) -> Unit,
    onItemTouch: (Float, Float) -> Unit,
    shouldScroll: Boolean,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {
    if (showEmpty) {
        EmptyPage(modifier = modifier)
        return
    }
    val listState = rememberLazyListState()
    LaunchedEffect(shouldScroll) {
        if (shouldScroll) {
            listState.animateScrollToItem(0)
            onScrolled()
        }
    }
    val rows = resultsProvider().filter { it.isNotEmpty() }
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(
            top = dimensionResource(R.dimen.default_margin_small),
            bottom = dimensionResource(R.dimen.default_margin_big)
        ),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_margin_big))
    ) {
        items(rows.size) { index ->
            AllResultRow(
                resultsProvider = { rows[index] },
                profileAge = profileAge,
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick,
                onItemTouch = onItemTouch
            )
        }
    }
}
