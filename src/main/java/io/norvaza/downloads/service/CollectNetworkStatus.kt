/*
 * Keeps the service's currentNetworkState set to the latest status emitted by networkStatusFlow,
 * until that flow ends.
 */
package io.norvaza.downloads.service

import kotlinx.coroutines.flow.collectLatest

suspend fun collectNetworkStatus(service: StartupDownloadService) {
    service.networkStatusFlow.collectLatest { status ->
        service.currentNetworkState = status
    }
}
