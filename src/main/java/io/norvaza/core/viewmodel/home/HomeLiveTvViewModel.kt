package io.norvaza.core.viewmodel.home

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.domain.GetLiveTvPagedCategoriesUseCase
import io.norvaza.core.domain.GetLiveTvWithHeaderUseCase
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase
import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.stateflow.CategoryFlowStates
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.LiveTvUiModel
import io.norvaza.core.viewmodel.base.GridViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeLiveTvViewModel @Inject constructor(
    private val liveTvRepository: LiveTvRepository,
    private val getPagingItemsByCategoryUseCase: GetPagingItemsByCategoryUseCase<LiveTv>,
    private val getLiveTvPagedCategoriesUseCase: GetLiveTvPagedCategoriesUseCase,
    private val getLiveTvWithHeaderUseCase: GetLiveTvWithHeaderUseCase,
    settingsRepository: SettingsRepository
) : AbsHomeViewModel<LiveTv>(settingsRepository), GridViewModel {

    override val gridSize = LIVE_TV_GRID_SIZE

    override fun loadCategoriesNew(fetch: Boolean) {
        launchWithErrorHandler {
            // Loading is emitted before the request, so the UI shows progress even when the use
            // case answers at once.
            _categoryFlow.emit(BaseFlowStates.Loading)
            val response = getLiveTvPagedCategoriesUseCase.getCategories(fetch)
            // A state other than these three emits nothing, leaving categoryFlow at Loading.
            when (response.state) {
                State.SUCCESS -> {
                    _categoryFlow.emit(
                        CategoryFlowStates.Success(
                            response.data ?: listOf()
                        )
                    )
                }
                State.LOADING -> _categoryFlow.emit(BaseFlowStates.Loading)
                State.ERROR -> _categoryFlow.emit(
                    BaseFlowStates.Error(
                        response.error ?: DataErrorType.UnknownError(), null
                    )
                )

                else -> Unit
            }
        }
    }

    fun allowMobileDataUsage() {
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }

    /**
     * Read from liveTvRepository on every access, so it reflects the last value passed to
     * setSortType.
     */
    override val sortType: SortType
        get() = liveTvRepository.getLiveTvSortType()

    /**
     * Load LiveTvs data for the screen.
     */
    suspend fun loadLiveTvs(
        category: Category,
        sortType: SortType
    ): Flow<PagingData<LiveTv>> {
        // Stored before the paging flow is built, so the sortType getter returns it.
        setSortType(sortType)
        return getPagingItemsByCategoryUseCase(
            category,
            gridPageSize,
            sortType
        )
    }

    /**
     * Load LiveTvs data for the screen.
     */
    @OptIn(ExperimentalPagingApi::class)
    suspend fun loadLiveTvsWithHeader(
        category: Category,
        sortType: SortType
    ): Flow<PagingData<LiveTvUiModel>> {
        setSortType(sortType)
        return getLiveTvWithHeaderUseCase(
            category,
            gridPageSize,
            sortType
        )
    }

    /**
     * Load category with LiveTv data for the screen.
     */
    fun getCategoriesWithItems(sortType: SortType): Flow<List<PagingCategory<LiveTv>>> {
        setSortType(sortType)
        // setSortType runs when this function is called, but the categories are fetched only when
        // the returned flow is collected, once per collector.
        return flow {
            val list = getLiveTvPagedCategoriesUseCase(sortType = sortType)
            emit(list ?: listOf())
        }
    }

    private fun setSortType(sortType: SortType) {
        liveTvRepository.setLiveTvSortType(sortType)
    }


    companion object {
        private const val LIVE_TV_GRID_SIZE = 7
    }
}
