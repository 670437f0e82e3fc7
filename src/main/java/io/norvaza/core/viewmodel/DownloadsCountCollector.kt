/*
 * Wraps an Int collector so that each incoming list of sport event downloads is forwarded as a
 * single count.
 */
package io.norvaza.core.viewmodel

import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.interfaces.Downloadable

import kotlinx.coroutines.flow.FlowCollector

internal class DownloadsCountCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<List<SportEventDownload>> {

    // Emits the number of downloads that have neither succeeded nor failed
    override suspend fun emit(value: List<SportEventDownload>) {
        // Example: statuses SUCCESS, FAILED and two others give 2; an empty list still emits 0.
        val count = value.filter { it.status != Downloadable.Status.SUCCESS
                && it.status != Downloadable.Status.FAILED }.size
        collector.emit(count)
    }

}
