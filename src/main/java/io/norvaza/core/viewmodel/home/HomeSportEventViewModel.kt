package io.norvaza.core.viewmodel.home

import androidx.paging.PagingData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.domain.GetPagingSportEventWithHeadersUseCase
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.stateflow.CategoryFlowStates
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.SportEventUiModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.enumes.MobileNetworkType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class HomeSportEventViewModel @Inject constructor(
    sportEventRepository: SportEventRepository,
    private val getPagingSportEventWithHeadersUseCase: GetPagingSportEventWithHeadersUseCase,
    settingsRepository: SettingsRepository,
): AbsHomeViewModel<SportEvent>(settingsRepository) {

    val sportEventDownloadsFlow: Flow<List<SportEventDownload>> = sportEventRepository.getSportEventDownloadsFlow()

    override fun loadCategoriesNew(fetch: Boolean) {
        launchWithErrorHandler {
            // Loading is emitted before the fetch so observers drop any earlier result. A LOADING
            // state from the use case re-emits Loading.
            _categoryFlow.emit(BaseFlowStates.Loading)
            val data = getPagingSportEventWithHeadersUseCase.getCategories(fetch)
            when (data.state) {
                State.SUCCESS -> {
                    // A success with null data shows as an empty category list, not as an error.
                    _categoryFlow.emit(CategoryFlowStates.Success(data.data.orEmpty()))
                }

                State.LOADING -> {
                    _categoryFlow.emit(BaseFlowStates.Loading)
                }

                State.ERROR -> {
                    _categoryFlow.emit(
                        BaseFlowStates.Error(
                            error = data.error ?: DataErrorType.UnknownError(),
                            null
                        )
                    )
                }
                // A null state emits nothing, so observers keep seeing the Loading emitted above.
                null -> {}
            }
        }
    }
    fun allowMobileDataUsage() {
        // Written straight to settingsRepository; this view model keeps no copy of the setting.
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }

    fun loadSportEvents(category: Category): Flow<PagingData<SportEventUiModel>> = getPagingSportEventWithHeadersUseCase(category)
    fun loadSportEventsPhone(category: Category): Flow<PagingData<SportEventUiModel>> = getPagingSportEventWithHeadersUseCase.invokePhone(category)


}
