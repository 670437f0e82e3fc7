/*
 * Drives a movie grid in two ways: it builds paging sources per category, and it loads a
 * category's movies into one state flow that the screen observes. Both paths turn the audio filter
 * setting into a query toggle value, read at the moment of the call. loadMovies turns loading on,
 * runs the use case in a coroutine, then stores the returned paging flow. The scroll flag is set
 * by sendScrollToTopEvent and stays true until clearScrollState resets it.
 */
package io.norvaza.core.viewmodel.grid

import androidx.lifecycle.viewModelScope
import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase
import io.norvaza.core.paging.home.MoviePositionalDataSource
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.QueryApiToggle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GridMovieViewModel @Inject constructor(
    private val movieRepository: MovieRepository,
    private val getPagingItemsByCategoryUseCase: GetPagingItemsByCategoryUseCase<Movie>,
    settingsRepository: SettingsRepository
) : AbsGridViewModel<Movie>(settingsRepository) {

    /**
     * The state starts from MovieGridScreenState's defaults, so isLoading is true before any load
     * has run.
     */
    private val _gridState = MutableStateFlow(MovieGridScreenState())
    val gridState: StateFlow<MovieGridScreenState> = _gridState.asStateFlow()

    /**
     * The audio filter is read on each call, so a source built before the setting changes keeps
     * the old toggle value.
     */
    override fun getDataSource(
        category: Category,
        fetch: Boolean
    ): MoviePositionalDataSource = MoviePositionalDataSource(
        movieRepository,
        category,
        fetch,
        (if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE else QueryApiToggle.FALSE).value,
        viewModelScope
    )


    fun loadMovies(category: Category) {
        // Loading is shown before the request starts, and it is cleared when the request ends,
        // whether or not it succeeds.
        toggleLoading(true)
        launchWithErrorHandler {
            try {
                // The toggle is read inside the coroutine, so it reflects the setting when the
                // coroutine runs, not when loadMovies was called.
                val response = getPagingItemsByCategoryUseCase.invoke(
                    category,
                    25,
                    useLangLimits = (if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE else QueryApiToggle.FALSE).value
                )
                // Setting isLoading to false here lets the screen see the new data and the loading
                // change in one emission; the finally block then sets it again.
                _gridState.update {
                    it.copy(
                        selectedCategoryMovies = response,
                        isLoading = false
                    )
                }
            } finally {
                // This also runs if the coroutine is cancelled.
                toggleLoading(false)
            }
        }
    }


    /**
     * Every state change goes through update, which applies the copy atomically to the latest
     * value, so concurrent changes do not overwrite each other's fields.
     */
    fun toggleLoading(isLoading: Boolean) {
        _gridState.update {
            it.copy(
                isLoading = isLoading,
            )
        }
    }

    /**
     * If shouldScroll is already true, this emits nothing new, because StateFlow skips values
     * equal to the current one.
     */
    fun sendScrollToTopEvent() {
        _gridState.update {
            it.copy(shouldScroll = true)
        }
    }

    fun clearScrollState() {
        _gridState.update {
            it.copy(shouldScroll = false)
        }
    }

}
