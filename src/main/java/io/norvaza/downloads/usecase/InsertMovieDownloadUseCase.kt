/*
 * Saves a movie download through the movie download repository on the io scheduler and hands back
 * the repository's StatefulData result unchanged, so callers need not switch context themselves.
 */
package io.norvaza.downloads.usecase

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.data.entity.download.movie.MovieDownload

import javax.inject.Inject

import kotlinx.coroutines.withContext

class InsertMovieDownloadUseCase @Inject constructor(
    private val movieDownloadRepository: MovieDownloadRepo,
    private val coroutineSchedulers: CoroutineSchedulers,
) {

    /**
     * withContext suspends the caller until the save completes.
     */
    suspend operator fun invoke(movieDownload: MovieDownload): StatefulData<Boolean> = withContext(
        coroutineSchedulers.io
    ) {
        movieDownloadRepository.saveMovieDownload(movieDownload)
    }
}
