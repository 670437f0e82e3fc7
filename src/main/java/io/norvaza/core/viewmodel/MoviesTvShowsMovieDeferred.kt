/*
 * Fetches the movie download list through the view model's movie repository.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.movie.MovieDownload

import kotlinx.coroutines.CoroutineScope

private class MoviesTvShowsMovieDeferred(
    private val viewModel: SettingsViewModel
) {

    suspend fun invoke(scope: CoroutineScope): StatefulData<List<MovieDownload>> {
        // Suspends until the repository answers, then returns its state-wrapped result unchanged.
        return viewModel.movieDownloadRepository.getMovieDownloads()
    }

}
