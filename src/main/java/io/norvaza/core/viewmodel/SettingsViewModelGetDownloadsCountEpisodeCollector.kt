/*
 * Turns a flow of episode download lists into a flow of counts. Each list that arrives is
 * filtered, and only the number of matching entries is passed to the wrapped collector.
 */
package io.norvaza.core.viewmodel

import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.interfaces.Downloadable

import kotlinx.coroutines.flow.FlowCollector

internal class SettingsViewModelGetDownloadsCountEpisodeCollector(
        private val collector: FlowCollector<Int>
) : FlowCollector<List<EpisodeDownload>> {

    override suspend fun emit(value: List<EpisodeDownload>) {

        // Counts downloads that have neither finished nor failed
        val filteredList = value.filter { (it.status != Downloadable.Status.SUCCESS) && (it.status != Downloadable.Status.FAILED) }

        // Exactly one count goes out per incoming list. An empty list sends 0; statuses SUCCESS,
        // FAILED and one other send 1.
        collector.emit(filteredList.size)
    }
}
