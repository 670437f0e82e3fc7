/*
 * Turns a flow of movie download lists into a flow of counts. Each list that arrives is filtered,
 * and only the number of matching entries is passed to the wrapped collector.
 */
package io.norvaza.core.viewmodel

import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.interfaces.Downloadable

import kotlinx.coroutines.flow.FlowCollector

internal class SettingsViewModelGetDownloadsCountMovieCollector(
        private val collector: FlowCollector<Int>
) : FlowCollector<List<MovieDownload>> {

    override suspend fun emit(value: List<MovieDownload>) {

        // Counts downloads that have neither finished nor failed
        val filteredList = value.filter { (it.status != Downloadable.Status.SUCCESS) && (it.status != Downloadable.Status.FAILED) }

        // Exactly one count goes out per incoming list. An empty list sends 0; statuses SUCCESS,
        // SUCCESS and one other send 1.
        collector.emit(filteredList.size)
    }
}
