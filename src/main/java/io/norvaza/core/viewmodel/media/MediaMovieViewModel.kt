/*
 * Loads a movie and publishes the result through the inherited item live data. The full update
 * runs the movie, media and subtitle requests together, then merges their states and errors into
 * one StatefulData. The other methods publish a single repository result or save the movie.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.getMergedError
import io.norvaza.core.statelivedata.state.getMergedState
import io.norvaza.core.viewmodel.base.asyncWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.MediaType
import javax.inject.Inject

class MediaMovieViewModel @Inject constructor(
    private val movieRepository: MovieRepository,
    settingsRepository: SettingsRepository
) : AbsMediaViewModel<Movie>(settingsRepository) {

    /**
     * Both branches look the movie up only by item.id, so the passed item's other fields do not
     * matter here.
     */
    private suspend fun requestUpdate(item: Movie, fetch: Boolean): StatefulData<Movie> =
        if (fetch) movieRepository.getMovieById(item.id) else movieRepository.getLocalMovieById(item.id)

    private suspend fun requestMedia(item: Movie): StatefulData<Movie> =
        movieRepository.getMovieMedia(item)

    private suspend fun requestSubtitles(item: Movie): StatefulData<Movie> =
        movieRepository.getMovieSubtitles(item)

    fun update(item: Movie, fetch: Boolean) {
        launchWithSubscription(_itemLiveData, dispatcherIO) {
            // All three requests start before any await, so they run at the same time rather than
            // one after another.
            val movieAsync = asyncWithErrorHandler { requestUpdate(item, fetch) }

            val movieMediaAsync = asyncWithErrorHandler { requestMedia(item) }
            val movieSubtitlesAsync = asyncWithErrorHandler { requestSubtitles(item) }

            val movieMedia = movieAsync.await()
            val movieMovieMedia = movieMediaAsync.await()
            val movieSubtitles = movieSubtitlesAsync.await()

            val data = listOf(movieMedia, movieMovieMedia, movieSubtitles)

            StatefulData(
                data.getMergedState(),
                movieMedia.data?.apply {
                    // Missing media data falls back to UNKNOWN and an empty subtitle list.
                    mediaType = movieMovieMedia.data?.mediaType ?: MediaType.UNKNOWN
                    mediaUrl = movieMovieMedia.data?.mediaUrl
                    subtitlesList = movieSubtitles.data?.subtitlesList ?: emptyList()
                },
                data.getMergedError()
            )
        }
    }

    fun updateDownloaded(item: Movie, fetch: Boolean) {
        launchWithSubscription(_itemLiveData) {
            requestUpdate(item, fetch)
        }
    }

    fun updateMedia(item: Movie) {
        launchWithSubscription(_itemLiveData) {
            requestMedia(item)
        }
    }

    /**
     * Unlike the other methods, this does not publish a result to _itemLiveData.
     */
    fun save(item: Movie) {
        launchWithErrorHandler {
            movieRepository.updateMovie(item)
        }
    }
}
