/*
 * Turns repository results for a TV show into successive DetailsFlowState values on _detailsFlow,
 * the flow inherited from AbsDetailsViewModel. Three paths feed it: the detail fetch, the episode
 * toggle and the season toggle. Each reads a result whose state is SUCCESS, LOADING or ERROR and
 * emits a fresh state. That state copies every field of the current value except the few the
 * result changes. The movie field is carried over unchanged in every emission here, and
 * setInitialState clears the TV show part of the state.
 */
package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.stateflow.DetailsFlowState
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject

/**
 * Built by constructor injection; settingsRepository is only handed to the base class and not kept
 * here.
 */
class DetailsTvShowViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    private val historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository
) : AbsDetailsViewModel<TvShow>(settingsRepository) {

    /**
     * Base-class hook that turns one getFullTvShowDetailsById result into exactly one emission,
     * chosen by the result's state.
     */
    override suspend fun requestUpdate(id: String, fetch: Boolean) {
        // apply makes state, data and error inside the block refer to the returned result, not to
        // this view model.
        tvShowRepository.getFullTvShowDetailsById(id, true).apply {
            // Every branch reads _detailsFlow.value while building the new state, so unchanged
            // fields come from the latest emitted state rather than one captured when the call
            // started.
            when (state) {
                // A success with no data clears tvShow. The watched indices and flags are carried
                // over unchanged.
                State.SUCCESS -> _detailsFlow.emit(
                    DetailsFlowState(
                        movie = _detailsFlow.value.movie,
                        tvShow = data,
                        watchedEpisodeIndex = _detailsFlow.value.watchedEpisodeIndex,
                        looksWatchedEpisode = _detailsFlow.value.looksWatchedEpisode,
                        watchedSeasonIndex = _detailsFlow.value.watchedSeasonIndex,
                        looksWatchedSeason = _detailsFlow.value.looksWatchedSeason,
                        isLoading = false,
                        error = null
                    )
                )
                // While loading, the previously shown tvShow stays in place and only isLoading is
                // raised; any earlier error is cleared.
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
                // On failure the last loaded tvShow is kept, so a failed refresh does not blank
                // the details; the result's error is stored and isLoading drops back to false.
                State.ERROR -> _detailsFlow.emit(
                    DetailsFlowState(
                        movie = _detailsFlow.value.movie,
                        tvShow = _detailsFlow.value.tvShow,
                        watchedEpisodeIndex = _detailsFlow.value.watchedEpisodeIndex,
                        looksWatchedEpisode = _detailsFlow.value.looksWatchedEpisode,
                        watchedSeasonIndex = _detailsFlow.value.watchedSeasonIndex,
                        looksWatchedSeason = _detailsFlow.value.looksWatchedSeason,
                        isLoading = false,
                        error = error
                    )
                )
            }
        }
    }

    /**
     * seasonIndex and episodeIndex go to the history repository as given; the new watched index
     * comes from the result, not from these arguments.
     */
    fun toggleWatchedEpisode(tvShow: TvShow, seasonIndex: Int, episodeIndex: Int) =
        launchWithErrorHandler {
            // apply scopes state, data and error to the toggle result inside the block.
            historyRepository.toggleWatchedEpisode(tvShow, seasonIndex, episodeIndex).apply {
                when (state) {
                    // The stored index is zero-based: an episodeNumber of 3 gives
                    // watchedEpisodeIndex 2. A success with null data gives (1 - 1) = 0 with
                    // looksWatchedEpisode false. Season fields are carried over.
                    State.SUCCESS -> _detailsFlow.emit(
                        DetailsFlowState(
                            movie = _detailsFlow.value.movie,
                            tvShow = _detailsFlow.value.tvShow,
                            watchedEpisodeIndex = (data?.episodeNumber ?: 1) - 1,
                            looksWatchedEpisode = data?.looksWatched ?: false,
                            watchedSeasonIndex = _detailsFlow.value.watchedSeasonIndex,
                            looksWatchedSeason = _detailsFlow.value.looksWatchedSeason,
                            isLoading = false,
                            error = null
                        )
                    )
                    // While the toggle is pending, only isLoading changes; the previous watched
                    // episode index and flag stay visible.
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
                    // A failed toggle leaves the previous watched episode index and flag as they
                    // were and exposes the result's error.
                    State.ERROR -> _detailsFlow.emit(
                        DetailsFlowState(
                            movie = _detailsFlow.value.movie,
                            tvShow = _detailsFlow.value.tvShow,
                            watchedEpisodeIndex = _detailsFlow.value.watchedEpisodeIndex,
                            looksWatchedEpisode = _detailsFlow.value.looksWatchedEpisode,
                            watchedSeasonIndex = _detailsFlow.value.watchedSeasonIndex,
                            looksWatchedSeason = _detailsFlow.value.looksWatchedSeason,
                            isLoading = false,
                            error = error
                        )
                    )
                }
            }
        }

    /**
     * Unlike the episode toggle, the new season state comes from the arguments rather than from
     * the result's data.
     */
    fun toggleWatchedSeason(tvShow: TvShow, seasonNumber: Int, isWatched: Boolean) =
        launchWithErrorHandler {
            // apply scopes state and error to the season toggle result inside the block.
            historyRepository.toggleWatchedSeason(tvShow, seasonNumber, isWatched).apply {
                when (state) {
                    // The season index is stored as seasonNumber exactly as passed, with no
                    // minus-one shift as for episodes. looksWatchedSeason is the requested
                    // isWatched. For example, seasonNumber 2 with isWatched true stores 2 and
                    // true. Episode fields are carried over.
                    State.SUCCESS -> _detailsFlow.emit(
                        DetailsFlowState(
                            movie = _detailsFlow.value.movie,
                            tvShow = _detailsFlow.value.tvShow,
                            watchedEpisodeIndex = _detailsFlow.value.watchedEpisodeIndex,
                            looksWatchedEpisode = _detailsFlow.value.looksWatchedEpisode,
                            watchedSeasonIndex = seasonNumber,
                            looksWatchedSeason = isWatched,
                            isLoading = false,
                            error = null
                        )
                    )
                    // Pending season toggle: only isLoading is raised, and the earlier season
                    // index and flag remain.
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
                    // A failed season toggle keeps the previous season index and flag and records
                    // the error with isLoading false.
                    State.ERROR -> _detailsFlow.emit(
                        DetailsFlowState(
                            movie = _detailsFlow.value.movie,
                            tvShow = _detailsFlow.value.tvShow,
                            watchedEpisodeIndex = _detailsFlow.value.watchedEpisodeIndex,
                            looksWatchedEpisode = _detailsFlow.value.looksWatchedEpisode,
                            watchedSeasonIndex = _detailsFlow.value.watchedSeasonIndex,
                            looksWatchedSeason = _detailsFlow.value.looksWatchedSeason,
                            isLoading = false,
                            error = error
                        )
                    )
                }
            }
        }

    /**
     * Sets tvShow, watchedEpisodeIndex and watchedSeasonIndex to null until the next success fills
     * them again. movie and both looks-watched flags keep their current values, and loading and
     * error are reset.
     */
    fun setInitialState() = launchWithErrorHandler {
        _detailsFlow.emit(
            DetailsFlowState(
                movie = _detailsFlow.value.movie,
                tvShow = null,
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
