/*
 * Drives a movie details screen: it keeps the screen state in a StateFlow and sends one-off
 * events, such as play, share, download, loading and errors, through a SharedFlow.
 * fetchDataFromServer loads the full movie, replaces the state with it and then starts a collector
 * on the stored movie's flow that keeps rewriting the state. The user actions look the movie up
 * again through the movieId held in the current state, then emit an event and log analytics. Each
 * action returns without effect while that movieId is null.
 */
package io.norvaza.phonedetails.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.SavedStateHandle
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.norvaza.analytics.ContentType
import io.norvaza.analytics.logContentDownload
import io.norvaza.analytics.logContentSharing
import io.norvaza.analytics.logStartedViewingMovie
import io.norvaza.core.datasource.repository.interfaces.FavoriteRepo
import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.RatingRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonedetails.state.MovieDetailsState
import io.norvaza.phonedetails.state.MovieSideEffect
import io.norvaza.phonedetails.utils.copyAsMovieDetailsState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class MovieDetailsViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val movieRepository: MovieDownloadRepo,
    private val ratingRepository: RatingRepo,
    private val favoriteRepository: FavoriteRepo,
    private val settingsRepository: SettingsRepo
) : ViewModel() {

    /**
     * Holds the collector started by fetchDataFromServer. setMovieJob cancels the old collector
     * first, so repeated fetches leave one collector writing to the state, not several that race.
     */
    private var movieJob: Job? = null

    /**
     * These ids are read once, when the view model is built. A later profile or user change in
     * settings is not seen by this instance.
     */
    val activeProfileId: Int = settingsRepository.getCurrentProfileId()
    val currentUserId: String? = settingsRepository.getUserId()
    val currentProfileBackendId: String = settingsRepository.getCurrentProfileBackendId()

    private val _detailsStateFlow: MutableStateFlow<MovieDetailsState> =
        MutableStateFlow(MovieDetailsState())
    val detailsStateFlow: StateFlow<MovieDetailsState> = _detailsStateFlow.asStateFlow()

    /**
     * There is no replay and no buffer. Emitting while nothing collects drops the event, and
     * emitting while a collector is active waits for it to take the event.
     */
    private val _detailsUiEffect: MutableSharedFlow<MovieSideEffect> = MutableSharedFlow()
    val detailsUiEffect: SharedFlow<MovieSideEffect> = _detailsUiEffect.asSharedFlow()

    private fun setMovieJob(value: Job) {
        movieJob?.cancel()
        movieJob = value
    }

    /**
     * Emits and logs only when the repository returns a movie for the current movieId.
     */
    fun share() = launchWithErrorHandler {
        getMovieFromCache()?.let {
            _detailsUiEffect.emit(MovieSideEffect.Share(it))
            logContentSharing(
                imdbId = it.id,
                contentType = ContentType.MOVIE,
                userId = currentUserId,
                currentProfileBackendId
            )
        }
    }

    fun playMovie() = launchWithErrorHandler {
        val movie = getMovieFromCache() ?: return@launchWithErrorHandler
        _detailsUiEffect.emit(MovieSideEffect.PlayMovie(movie.id, movie.isDownloaded))
        logStartedViewingMovie(
            imdbId = movie.id,
            userId = currentUserId,
            profileId = currentProfileBackendId
        )
    }

    fun downloadMovie() = launchWithErrorHandler {
        val movie = getMovieFromCache() ?: return@launchWithErrorHandler
        _detailsUiEffect.emit(MovieSideEffect.DownloadMovie(movie.id, movie.status))
        logContentDownload(
            imdbId = movie.id,
            contentType = ContentType.MOVIE,
            userId = currentUserId,
            profileId = currentProfileBackendId
        )
    }

    /**
     * Loading(true) is sent before the request. The state is replaced and Loading(false) sent only
     * for SUCCESS with non-null data. ERROR emits an event only when an error object is present.
     * The local collector is started whatever the result.
     */
    fun fetchDataFromServer(movieId: String) = launchWithErrorHandler {
        _detailsUiEffect.emit(MovieSideEffect.Loading(isLoading = true))
        val result: StatefulData<MovieDownload> = movieRepository.getFullMovieById(
            id = movieId,
            fetch = true
        )
        if (result.state == State.SUCCESS) {
            result.data?.let { data ->
                _detailsStateFlow.update {
                    data.copyAsMovieDetailsState()
                }
                _detailsUiEffect.emit(MovieSideEffect.Loading(isLoading = false))
            }
        }
        if (result.state == State.LOADING) {
            _detailsUiEffect.emit(MovieSideEffect.Loading(isLoading = true))
        }
        if (result.state == State.ERROR) {
            result.error?.let {
                _detailsUiEffect.emit(MovieSideEffect.Error(it))
            }
        }
        // Keep the screen in sync with the locally stored download
        setMovieJob(movieRepository.getMovieFlow(movieId)
            .onEach { downloadedMovie ->
                if (downloadedMovie == null) {
                    // A null from the local flow means there is no stored copy. All other fields
                    // are kept and only the status is reset.
                    _detailsStateFlow.update {
                        it.copy(
                            status = Downloadable.Status.NOT_DOWNLOADED
                        )
                    }
                } else {
                    // A stored copy replaces the whole state, including fields set by the server
                    // fetch.
                    _detailsStateFlow.update {
                        downloadedMovie.copyAsMovieDetailsState()
                    }
                }
            }
            .launchIn(viewModelScope))
    }

    fun toggleFavorite(isFavorite: Boolean) = launchWithErrorHandler {
        // isFavorite is the value shown now, so the copy carries its negation. For example, true
        // removes the favorite and sends a movie whose isFavorite is false.
        getMovieFromCache()?.copy(isFavorite = !isFavorite)?.let { movie ->
            if (isFavorite) favoriteRepository.removeFromFavorite(movie)
            else favoriteRepository.addToFavorite(movie)
            // When playableInfoState is null, the safe call leaves it null, so only a screen that
            // already shows playable info gets the new flag.
            _detailsStateFlow.update { current ->
                current.copy(
                    playableInfoState = current.playableInfoState?.copy(
                        isFavorite = movie.isFavorite
                    )
                )
            }
            _detailsUiEffect.emit(
                MovieSideEffect.ToggleFavorite(movie.copy(isFavorite = movie.isFavorite))
            )
        }
    }

    fun toggleRating(rating: Int) = launchWithErrorHandler {
        val movie = getMovieFromCache() ?: return@launchWithErrorHandler
        // Choosing the current rating again clears it
        if (movie.userRating == null || movie.userRating != rating) {
            // This changes the cached MovieDownload object itself before it is passed to the
            // repository.
            movie.userRating = rating
            ratingRepository.postMovieRating(movie)
        } else {
            movie.userRating = null
            ratingRepository.deleteMovieRating(movie)
        }
        // This writes the rating resulting from the branch above, which may be null after a clear.
        _detailsStateFlow.update { current ->
            current.copy(
                playableInfoState = current.playableInfoState?.copy(
                    userRating = movie.userRating
                )
            )
        }
    }

    /**
     * The movie is read from the download repository each time, not from the state. This returns
     * null when the state has no movieId or the repository yields no data.
     */
    private suspend fun getMovieFromCache(): MovieDownload? {
        val id = _detailsStateFlow.value.movieId ?: return null
        return movieRepository.getFullDownloadedMovieById(id = id).data
    }

    /**
     * This writes the setting straight to the repository, outside any coroutine.
     */
    fun allowMobileDataUsage() {
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }

    /**
     * The assisted factory lets the caller supply the SavedStateHandle when it creates the view
     * model. The repositories come from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            savedStateHandle: SavedStateHandle
        ): MovieDetailsViewModel
    }
}
