/*
 * Saves playback progress for a movie. The movie's progress is set from the player's current
 * position, the movie is pushed to a cast flow, and the progress is persisted through the history
 * repository, whose result is returned. The surrounding work runs on the IO dispatcher and
 * switches to main only for the position read.
 */
package io.norvaza.phonemovieplayer.usecase

import androidx.media3.exoplayer.ExoPlayer
import io.norvaza.core.datasource.repository.interfaces.HistoryRepo
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.movie.Movie
import io.norvaza.phonecoreplayer.di.MoviePlayerScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

@MoviePlayerScope
class SaveMovieProgressUseCase @Inject constructor(
    internal val player: ExoPlayer,
    internal val coroutineSchedulers: CoroutineSchedulers,
    internal val historyRepository: HistoryRepo,
) {

    suspend operator fun invoke(
        movie: MovieDownload,
        castFlow: MutableSharedFlow<MovieDownload>
    ): StatefulData<Movie> = withContext(coroutineSchedulers.io) {
        // The passed movie is mutated in place, so the caller's instance also carries the new
        // progress.
        movie.apply {
            // The player position must be read on the main thread
            this.progress = withContext(coroutineSchedulers.main) {
                player.currentPosition
            }
            // tryEmit does not suspend. If the flow cannot take the value without suspending, it
            // returns false and the update is dropped.
            castFlow.tryEmit(this)
        }.let {
            historyRepository.updateProgress(it)
        }
    }
}
