/*
 * Adds paging load-state helpers: a prepend-finished flag, a listener that drives a refreshable
 * fragment's loading indicator, and a listener that passes the adapter's items to a callback once
 * the flag holds.
 */
package io.norvaza.playberry.utils

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter

import io.norvaza.core.utils.launchWithDelay
import io.norvaza.phonecoreui.AbsRefreshableFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected

/**
 * True only when both the combined and the source prepend states are NotLoading with end of
 * pagination reached; append and refresh states are not checked.
 */
val CombinedLoadStates.pagingDataLoaded: Boolean
    get() = prepend is LoadState.NotLoading
            && prepend.endOfPaginationReached
            && ((source.prepend is LoadState.NotLoading
            && source.prepend.endOfPaginationReached))

fun AbsRefreshableFragment.addPagingLoader(adapter: PagingDataAdapter<*, *>) {
    adapter.addLoadStateListener {
        if (it.refresh is LoadState.Loading) {
            ifNetworkConnected {
                handleLoading(true)
            }
        } else if (it.pagingDataLoaded) {
            launchWithDelay(100L) {
                handleLoading(false)
            }
        }
    }
}

fun <T : Any> PagingDataAdapter<T, *>.addPagingEmptyDataListener(
    onEmptyData: (List<T>) -> Unit
) {
    addLoadStateListener {
        if (it.pagingDataLoaded) {
            // Runs on every load-state change that satisfies the flag and passes all current
            // items, so the list may be non-empty and the callback may run more than once.
            onEmptyData(snapshot().items)
        }
    }
}
