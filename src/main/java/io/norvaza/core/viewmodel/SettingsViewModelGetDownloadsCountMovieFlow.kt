/*
 * Presents a source flow of movie download lists as a Flow<Int>. Each collect collects the source
 * again and passes every list through SettingsViewModelGetDownloadsCountMovieCollector, so the
 * values are counts of downloads that are neither successful nor failed.
 */
package io.norvaza.core.viewmodel

import io.norvaza.data.entity.download.movie.MovieDownload

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SettingsViewModelGetDownloadsCountMovieFlow(
        private val flow: Flow<List<MovieDownload>>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(SettingsViewModelGetDownloadsCountMovieCollector(collector))
    }
}
