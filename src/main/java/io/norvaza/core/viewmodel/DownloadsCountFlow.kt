/*
 * Turns a flow of sport event download lists into a flow of counts.
 */
package io.norvaza.core.viewmodel

import io.norvaza.data.entity.download.sport.SportEventDownload

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class DownloadsCountFlow(
    private val upstream: Flow<List<SportEventDownload>>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect call collects upstream anew and counts every list it emits.
        upstream.collect(DownloadsCountCollector(collector))
    }

}
