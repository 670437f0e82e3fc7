/*
 * Turns movie lookups into successive DetailsFlowState values on the _detailsFlow inherited from
 * AbsDetailsViewModel<Movie>. requestUpdate reads one result from MovieDownloadRepository and, by
 * its state, emits a state that changes only the movie, loading flag or error. setInitialState
 * clears the movie and watched indices. Both copy untouched fields from _detailsFlow.value, so
 * each emission builds on the previous one.
 */
package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository
import io.norvaza.core.stateflow.DetailsFlowState
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.movie.Movie
import kotlinx.coroutines.Job
import javax.inject.Inject

/**
 * The settings repository is only handed to the base class; this class keeps just the download
 * repository.
 */
class DetailsMovieViewModel @Inject constructor(
        private val movieDownloadRepository: MovieDownloadRepository,
	settingsRepository: SettingsRepository
) : AbsDetailsViewModel<Movie>(
        settingsRepository
) {

    override suspend fun requestUpdate(id: String, fetch: Boolean) {
        // The result's state, data and error are rewrapped below, with data cast to Movie?.
        val download = movieDownloadRepository.getFullMovieById(id, true)
        val data = StatefulData(download.state, download.data as Movie?, download.error)
        // Fields not being changed are copied from the current value so TV show and watched data
        // survive a movie update.
        when (data.state) {
            // On success the movie is replaced, loading ends and any earlier error is cleared.
            State.SUCCESS -> _detailsFlow.emit(
                    DetailsFlowState(
                            movie = data.data,
                            tvShow = _detailsFlow.value.tvShow,
                            watchedEpisodeIndex = _detailsFlow.value.watchedEpisodeIndex,
                            looksWatchedEpisode = _detailsFlow.value.looksWatchedEpisode,
                            watchedSeasonIndex = _detailsFlow.value.watchedSeasonIndex,
                            looksWatchedSeason = _detailsFlow.value.looksWatchedSeason,
                            isLoading = false,
                            error = null
                    )
            )
            // While loading, the previous movie stays and only isLoading turns on.
            State.LOADING -> _detailsFlow.emit(
                    DetailsFlowState(
                            movie = _detailsFlow.value.movie,
                            tvShow = _detailsFlow.value.tvShow,
                            watchedEpisodeIndex = _detailsFlow.value.watchedEpisodeIndex,
                            looksWatchedEpisode = _detailsFlow.value.looksWatchedEpisode,
                            watchedSeasonIndex = _detailsFlow.value.watchedSeasonIndex,
                            looksWatchedSeason = _detailsFlow.value.looksWatchedSeason,
                            isLoading = true,
                            error = null
                    )
            )
            // On error the previous movie is kept and the error shown beside it.
            State.ERROR -> _detailsFlow.emit(
                    DetailsFlowState(
                            movie = _detailsFlow.value.movie,
                            tvShow = _detailsFlow.value.tvShow,
                            watchedEpisodeIndex = _detailsFlow.value.watchedEpisodeIndex,
                            looksWatchedEpisode = _detailsFlow.value.looksWatchedEpisode,
                            watchedSeasonIndex = _detailsFlow.value.watchedSeasonIndex,
                            looksWatchedSeason = _detailsFlow.value.looksWatchedSeason,
                            isLoading = false,
                            error = data.error
                    )
            )
            else -> {}
        }
    }

    /**
     * The reset runs asynchronously; callers can join the returned Job to wait for it.
     */
    fun setInitialState(): Job = launchWithErrorHandler {
            // tvShow and the looksWatched flags carry over; movie and both indices become null.
            _detailsFlow.emit(
                    DetailsFlowState(
                            movie = null,
                            tvShow = _detailsFlow.value.tvShow,
                            watchedEpisodeIndex = null,
                            looksWatchedEpisode = _detailsFlow.value.looksWatchedEpisode,
                            watchedSeasonIndex = null,
                            looksWatchedSeason = _detailsFlow.value.looksWatchedSeason,
                            isLoading = false,
                            error = null
                    )
            )
    }
}
