/*
 * Supplies the movie home screen with categories and paged movie lists, building each request from
 * the audio-filter setting held in SettingsRepository. Categories load by two routes.
 * loadCategoriesNew emits Loading, Success or Error states into the inherited _categoryFlow.
 * getCategories() instead stores paged categories in the screen's StateFlow and raises and lowers
 * its isLoading flag around the call. Scroll requests live in the same state as a flag: the screen
 * raises it with sendScrollToTopEvent and lowers it with clearScrollState after scrolling.
 */
package io.norvaza.core.viewmodel.home

import androidx.paging.PagingData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.interfaces.MovieRepo
import io.norvaza.core.domain.GetPagedCategoriesUseCase
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase
import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.stateflow.CategoryFlowStates
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.base.GridViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.QueryApiToggle
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.paging.home.MoviePositionalDataSource
import androidx.lifecycle.viewModelScope

@HiltViewModel
class HomeMovieViewModel @Inject constructor(
    private val getPagingItemsByCategoryUseCase: GetPagingItemsByCategoryUseCase<Movie>,
    private val getPagedCategoriesUseCase: GetPagedCategoriesUseCase<Movie>,
    private val movieRepo: MovieRepo,
    settingsRepository: SettingsRepository
): AbsHomeViewModel<Movie>(settingsRepository), GridViewModel {
    override val gridSize: Int = MOVIE_GRID_SIZE
    /**
     * Every change goes through update with copy, which applies atomically, so concurrent writers
     * each keep the fields they don't touch.
     */
    private val _state = MutableStateFlow(MovieScreenState())
    val state = _state.asStateFlow()

    /**
     * A category list equal to the previous emission is dropped, so collectors don't redraw for a
     * repeated list.
     */
    val categoriesFlow = movieRepo.getCategoriesFlow()
        .distinctUntilChanged()

    override suspend fun getCategories(fetch: Boolean): StatefulData<List<Category>> =
        getPagedCategoriesUseCase.getCategories(fetch)

    /**
     * The data source takes the concrete MovieRepository, so the injected MovieRepo must be that
     * type at runtime. The audio filter is read once, when the source is built.
     */
    override fun getPositionalDataSource(category: Category, fetch: Boolean) = MoviePositionalDataSource(
        movieRepo as MovieRepository, category, fetch, useAudioFilter.value, viewModelScope
    )

    override fun loadCategoriesNew(fetch: Boolean) {
        launchWithErrorHandler {
            _categoryFlow.emit(BaseFlowStates.Loading)
            val data = getPagedCategoriesUseCase.getCategories(fetch)

            // A null state emits nothing, so the Loading emitted above stays the latest value.
            when (data.state) {
                State.SUCCESS -> {
                    // A successful result with a null list is sent as an empty list.
                    _categoryFlow.emit(CategoryFlowStates.Success(data.data.orEmpty()))
                }

                State.LOADING -> {
                    _categoryFlow.emit(BaseFlowStates.Loading)
                }

                // A missing error falls back to UnknownError.
                State.ERROR -> {
                    _categoryFlow.emit(
                        BaseFlowStates.Error(
                            error = data.error ?: DataErrorType.UnknownError(),
                            null
                        )
                    )
                }
                null -> {
                    /*do nothing*/
                }
            }
        }
    }

    /**
     * Read from settings on each access, so every request uses the current setting: true maps to
     * TRUE, false to FALSE.
     */
    private val useAudioFilter: QueryApiToggle
        get() = if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE else QueryApiToggle.FALSE


    suspend fun loadMovies(category: Category): Flow<PagingData<Movie>> =
        getPagingItemsByCategoryUseCase(category,
            pageSize = gridPageSize,
            useLangLimits = useAudioFilter.value
        )

    /**
     * Each get builds a new cold flow, and each collection emits exactly one list, an empty one
     * when the use case returns null.
     */
    val categoriesWithItems: Flow<List<PagingCategory<Movie>>> get() = flow {
        getPagedCategoriesUseCase(
            useLangLimits = useAudioFilter.value
        )?.let { emit(it) } ?: emit(emptyList())
    }

    fun getCategories() {
        toggleLoading(true)
        // toggleLoading(true) runs before the coroutine is launched, so the screen sees loading at
        // once.
        launchWithErrorHandler {
        // Loading ends once the use case returns or throws. Only a non-null category list
        // replaces the categories.
        try {
        getPagedCategoriesUseCase(
            pageSize = DATA_PAGE_SIZE,
            useLangLimits = useAudioFilter.value
        )?.let { categories ->
            _state.update {
                // Categories and isLoading = false arrive in one update, so the screen never shows
                // the new list while still marked loading.
                it.copy(
                    pagingCategories = categories,
                    isLoading = false
                )
            }
        }
        } finally {
            // This also runs on cancellation. After a success it sets isLoading false a second
            // time, which changes nothing.
            toggleLoading(false)
        }
        }
    }
    fun toggleLoading(isLoading: Boolean) {
        _state.update { it.copy(isLoading = isLoading) }
    }
    fun sendScrollToTopEvent() {
        // Stays true until clearScrollState, so a collector that joins late still sees the pending
        // scroll.
        _state.update { it.copy(shouldScroll = true) }
    }

    fun clearScrollState() {
        _state.update { it.copy(shouldScroll = false) }
    }



    companion object {
        /**
         * Reported through gridSize.
         */
        private const val MOVIE_GRID_SIZE = 8
    }
}
