/*
 * Holds the TV show home screen state in a StateFlow and fills it with paged categories from the
 * use case. Every category and item query passes the audio filter setting as a QueryApiToggle
 * value, read when the query starts. loadCategoriesNew pushes loading, success or error states
 * into the inherited category flow. The scroll flag is raised by sendScrollToTopEvent and stays
 * raised until clearScrollState runs.
 */
package io.norvaza.core.viewmodel.home

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo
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
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.QueryApiToggle
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.paging.home.TvShowPositionalDataSource

class HomeTvShowViewModel @Inject constructor(
    private val getPagingItemsByCategoryUseCase: GetPagingItemsByCategoryUseCase<TvShow>,
    private val getPagedCategoriesUseCase: GetPagedCategoriesUseCase<TvShow>,
    private val tvShowRepo: TvShowRepo,
    settingsRepository: SettingsRepository
) : AbsHomeViewModel<TvShow>(settingsRepository), GridViewModel {

    companion object {
        /**
         * Eight items per grid row, exposed through the gridSize override.
         */
        private const val TV_SHOW_GRID_SIZE = 8
    }

    private val _state = MutableStateFlow(TvShowScreenState())
    val state: StateFlow<TvShowScreenState> = _state.asStateFlow()

    override val gridSize = TV_SHOW_GRID_SIZE

    /**
     * Consecutive equal lists are dropped, so collectors only see a new emission when the
     * categories actually change.
     */
    val categoriesFlow: Flow<List<Category>> =
        tvShowRepo.getCategoriesFlow().distinctUntilChanged()

    override suspend fun getCategories(fetch: Boolean): StatefulData<List<Category>> =
        getPagedCategoriesUseCase.getCategories(fetch)

    /**
     * tvShowRepo must be the concrete TvShowRepository, or this cast throws at runtime; the source
     * also runs its work in viewModelScope.
     */
    override fun getPositionalDataSource(category: Category, fetch: Boolean) = TvShowPositionalDataSource(
        tvShowRepo as TvShowRepository, category, fetch,
        (if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE else QueryApiToggle.FALSE).value, viewModelScope
    )

    override fun loadCategoriesNew(fetch: Boolean) {
        launchWithErrorHandler {
            val flowState = _categoryFlow
            // Loading goes out before the fetch so collectors show progress while the use case
            // suspends.
            flowState.emit(BaseFlowStates.Loading)
            val result = getPagedCategoriesUseCase.getCategories(fetch)

            when (result.state) {
                // A SUCCESS without data becomes an empty list, and an ERROR without an error
                // becomes UnknownError; any other state emits nothing.
                State.SUCCESS -> flowState.emit(CategoryFlowStates.Success(result.data ?: emptyList()))
                State.LOADING -> flowState.emit(BaseFlowStates.Loading)
                State.ERROR -> flowState.emit(BaseFlowStates.Error(result.error ?: DataErrorType.UnknownError(), null))
                else -> {}
            }
        }
    }


    /**
     * The audio filter is read once per call, so a later settings change needs a new call to take
     * effect.
     */
    suspend fun loadTvShows(category: Category): Flow<PagingData<TvShow>> {
        val audio = if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE else QueryApiToggle.FALSE
        return getPagingItemsByCategoryUseCase.invoke(
            category = category,
            pageSize = gridPageSize,
            useLangLimits = audio.value
        )
    }

    /**
     * The getter builds a new cold flow on each access, and every collection calls the use case
     * again, emitting one list (empty when null).
     */
    val categoriesWithItems: Flow<List<PagingCategory<TvShow>>> get() = flow {
        val audio = if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE else QueryApiToggle.FALSE
        val categories = getPagedCategoriesUseCase.invoke(useLangLimits = audio.value)
        emit(categories ?: emptyList())
    }

    /**
     * Loading is set before the launch so it shows at once. A null result keeps the categories and
     * only clears isLoading.
     */
    fun getCategories() {
        toggleLoading(true)
        viewModelScope.launch {
            val audio = if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE else QueryApiToggle.FALSE
            val categories = getPagedCategoriesUseCase.invoke(
                pageSize = DATA_PAGE_SIZE,
                useLangLimits = audio.value
            )
            categories?.let {
                _state.update { state -> state.copy(pagingCategories = it, isLoading = false) }
            } ?: toggleLoading(false)
        }
    }

    fun toggleLoading(isLoading: Boolean) {
        _state.update { it.copy(isLoading = isLoading) }
    }

    fun sendScrollToTopEvent() {
        // StateFlow ignores equal values, so while shouldScroll is still true a second call emits
        // nothing; clearScrollState must run once the scroll is handled.
        _state.update { it.copy(shouldScroll = true) }
    }

    fun clearScrollState() {
        _state.update { it.copy(shouldScroll = false) }
    }
}
