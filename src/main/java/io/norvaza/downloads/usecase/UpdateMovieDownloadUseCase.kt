/*
 * Saves a changed movie download record through the movie download repository, running the call in
 * the io context from CoroutineSchedulers and returning the repository's StatefulData result
 * unchanged to the suspended caller.
 */
package io.norvaza.downloads.usecase

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.data.entity.download.movie.MovieDownload
import javax.inject.Inject
import kotlinx.coroutines.withContext

class UpdateMovieDownloadUseCase @Inject constructor(
    private val movieDownloadRepository: MovieDownloadRepo,
    private val coroutineSchedulers: CoroutineSchedulers,
) {
    suspend operator fun invoke(movieDownload: MovieDownload): StatefulData<*> =
        withContext(coroutineSchedulers.io) {
            movieDownloadRepository.updateMovieDownload(movieDownload)
        }
}
