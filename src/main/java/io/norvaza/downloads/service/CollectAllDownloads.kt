/*
 * Feeds each collection from the service's downloads use-case flow into its downloads via setAll;
 * collectLatest cancels unfinished handling when a newer collection arrives, and the call suspends
 * until the flow ends.
 */
package io.norvaza.downloads.service

import io.norvaza.core.utils.setAll

import kotlinx.coroutines.flow.collectLatest

suspend fun collectAllDownloads(service: StartupDownloadService) {
    service.getAllDownloadsFlowUseCase().collectLatest { collection ->
        service.downloads.setAll(collection)
    }
}
