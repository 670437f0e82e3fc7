/*
 * Suspends while collecting network statuses, passing the latest one to updateNetworkStatus.
 */
package io.norvaza.playberry.ui.activity.newplayer

import kotlinx.coroutines.flow.collectLatest

suspend fun PlayerActivity.collectNetworkStatus() {
    networkChecker.networkFlow.collectLatest {
        updateNetworkStatus(it)
    }
}
