/*
 * Publishes a movie with a playable media URL and subtitles to a shared flow. A downloaded movie
 * skips the network: after a short pause the uploaded subtitles are appended and the copy is
 * emitted. Otherwise the media and subtitles requests run concurrently on the IO dispatcher. Their
 * states are merged, and the merged state decides what is emitted: the enriched copy on success,
 * the untouched input on error, and nothing in any other case.
 */
package io.norvaza.phonemovieplayer.usecase

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.MovieRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.getMergedError
import io.norvaza.core.statelivedata.state.getMergedState
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.enumes.MediaType
import io.norvaza.phonecoreplayer.di.MoviePlayerScope
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

@MoviePlayerScope
class GetMediaUrlUseCase @Inject constructor(
    private val movieRepository: MovieRepo,
    private val movieDownloadRepository: MovieDownloadRepo,
    private val schedulers: CoroutineSchedulers,
) {

    suspend operator fun invoke(
        movie: MovieDownload,
        serviceMovieFlow: MutableSharedFlow<MovieDownload>,
        uploadedSubtitles: Subtitles,
    ) = withContext(schedulers.io) {
        when {
            movie.isDownloaded -> {
                delay(UPLOADED_SUBTITLES_DELAY)
                val subtitles = movie.subtitlesList.toMutableList()
                subtitles.add(uploadedSubtitles)
                val movieDownload = movie.copy(
                    subtitlesList = subtitles
                )
                serviceMovieFlow.emit(movieDownload)
            }
            else -> {
                // Both requests start before either is awaited, so they overlap. If either one
                // throws, the exception cancels the other and propagates out of withContext.
                val movieJob = async { requestMedia(movie) }
                val subtitlesJob = async { requestSubtitles(movie) }

                val movieState = movieJob.await()
                val subtitlesState = subtitlesJob.await()

                val result = listOf(movieState, subtitlesState)
                val mediaType = movieState.data?.mediaType ?: MediaType.UNKNOWN

                // When the subtitles request returns no data, this starts from an empty list, so
                // the uploaded subtitles are still included.
                val subtitles = subtitlesState.data?.subtitlesList.orEmpty().toMutableList()

                subtitles.add(uploadedSubtitles)

                // mediaUrl stays null and mediaType falls back to UNKNOWN when the media request
                // returns no data. All other fields are copied from the input movie.
                val movieDownload = movie.copy(
                    subtitlesList = subtitles,
                    mediaUrl = movieState.data?.mediaUrl,
                    mediaType = mediaType
                )

                StatefulData(
                    state = result.getMergedState(),
                    data = movieDownload,
                    error = result.getMergedError()
                ).run {
                    // The state comes from merging both request results. Any merged state other
                    // than SUCCESS or ERROR emits nothing, so collectors receive no update for
                    // that call.
                    when (state) {
                        State.SUCCESS -> data?.let { serviceMovieFlow.emit(it) }
                        // On error the original movie is emitted, without the uploaded subtitles
                        // or any partial results. Collectors still get a signal.
                        State.ERROR -> serviceMovieFlow.emit(movie)
                        else -> {
                            // Do Nothing
                        }
                    }
                }
            }
        }
    }

    private suspend fun requestMedia(
        item: MovieDownload,
    ): StatefulData<MovieDownload> = movieDownloadRepository.getMovieMedia(item)

    private suspend fun requestSubtitles(
        item: MovieDownload,
    ): StatefulData<MovieDownload> = movieRepository.getMovieDownloadSubtitles(item)

    private companion object {
        const val UPLOADED_SUBTITLES_DELAY = 100L
    }
}
