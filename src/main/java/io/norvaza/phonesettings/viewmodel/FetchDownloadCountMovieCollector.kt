/*
 * Counts how many entries in each emitted movie-download list are PENDING or IN_PROGRESS, and
 * emits that number to the wrapped collector.
 */
package io.norvaza.phonesettings.viewmodel

import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.interfaces.Downloadable
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FetchDownloadCountMovieCollector<T>(private val collector: FlowCollector<Int>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            (value as List<MovieDownload>).filter {
                // Completed or other statuses are skipped, so an empty list emits 0.
                it.status == Downloadable.Status.PENDING || it.status == Downloadable.Status.IN_PROGRESS
            }
                .size
        )
    }
}
