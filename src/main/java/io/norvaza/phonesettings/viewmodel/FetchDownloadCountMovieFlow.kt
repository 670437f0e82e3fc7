/*
 * Adapts an untyped upstream flow into a flow of active movie-download counts, using
 * FetchDownloadCountMovieCollector for each emission.
 */
package io.norvaza.phonesettings.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchDownloadCountMovieFlow(private val flow: Flow<Any?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(FetchDownloadCountMovieCollector(collector))
    }
}
