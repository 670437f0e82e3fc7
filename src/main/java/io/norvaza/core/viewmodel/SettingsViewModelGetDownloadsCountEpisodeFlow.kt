/*
 * Presents a source flow of episode download lists as a Flow<Int>. Each collect collects the
 * source again and passes every list through SettingsViewModelGetDownloadsCountEpisodeCollector,
 * so the values are counts of downloads that are neither successful nor failed.
 */
package io.norvaza.core.viewmodel

import io.norvaza.data.entity.download.tvshow.EpisodeDownload

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SettingsViewModelGetDownloadsCountEpisodeFlow(
        private val flow: Flow<List<EpisodeDownload>>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(SettingsViewModelGetDownloadsCountEpisodeCollector(collector))
    }
}
