/*
 * Launches two collectors in the caller's scope, one showing finished news states and one passing
 * QR-code flow values to showNewsWithQRCode.
 */
package io.norvaza.playberry.ui.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun CoroutineScope.observeNewsFlows(activity: MainActivity) {
    launch {
        activity.newsViewModel.newsFlow.collectLatest { state ->
            if (!state.isLoading) {
                // Appends, so each finished state adds to earlier items.
                activity.lastNews.addAll(state.news)
                activity.showNews()
            }
        }
    }
    launch {
        activity.newsViewModel.qrCodeUrlFlow.collectLatest { news ->
            activity.showNewsWithQRCode(news)
        }
    }
}
