/*
 * Drives a TV show grid in two ways: it builds paging sources per category, and it loads a
 * category's shows into one state flow that the screen observes. Both paths turn the audio filter
 * setting into a query toggle value, read at the moment of the call. loadTvShows turns loading on,
 * runs the use case in a coroutine, then stores the returned paging flow. The scroll flag stays
 * true after sendScrollToTopEvent until clearScrollState resets it.
 */
package io.norvaza.core.viewmodel.grid

import androidx.lifecycle.viewModelScope
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase
import io.norvaza.core.paging.home.TvShowPositionalDataSource
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.QueryApiToggle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GridTvShowViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    private val getPagingItemsByCategoryUseCase: GetPagingItemsByCategoryUseCase<TvShow>,
    settingsRepository: SettingsRepository
) : AbsGridViewModel<TvShow>(settingsRepository) {

    /**
     * The initial state comes from TvShowGridScreenState's defaults.
     */
    private val _gridState = MutableStateFlow(TvShowGridScreenState())
    val gridState: StateFlow<TvShowGridScreenState> = _gridState.asStateFlow()

    /**
     * The audio filter is read on each call, so a source already built keeps the toggle value it
     * was given.
     */
    override fun getDataSource(
        category: Category,
        fetch: Boolean
    ): TvShowPositionalDataSource =
        TvShowPositionalDataSource(
            tvShowRepository,
            category,
            fetch,
            (if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE else QueryApiToggle.FALSE).value,
            viewModelScope
        )


    fun loadTvShows(category: Category) {
        // Loading is shown before the request starts, and it is cleared when the request ends,
        // whether or not it succeeds.
        toggleLoading(true)
        launchWithErrorHandler {
            try {
                // The toggle is read when the coroutine runs, not when loadTvShows was called.
                val response = getPagingItemsByCategoryUseCase.invoke(
                    category,
                    25,
                    useLangLimits = (if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE else QueryApiToggle.FALSE).value,
                )
                // Data and isLoading false go out in one emission; the finally block then repeats
                // the loading change.
                _gridState.update {
                    it.copy(
                        selectedCategoryTvShows = response,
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
     * update applies the copy atomically to the latest state, so a concurrent change to another
     * field is not lost.
     */
    fun toggleLoading(isLoading: Boolean) {
        _gridState.update {
            it.copy(
                isLoading = isLoading,
            )
        }
    }

    /**
     * Calling this again while the flag is already true emits nothing new, because StateFlow skips
     * equal values.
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
