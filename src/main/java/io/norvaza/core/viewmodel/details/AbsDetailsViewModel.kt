package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.stateflow.DetailsFlowState
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.interfaces.Identifiable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class AbsDetailsViewModel<T : Identifiable>(
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    protected val _detailsFlow = MutableStateFlow(DetailsFlowState(null, null, null, false, null, false, false, null))

    val detailsFlow: StateFlow<DetailsFlowState> = _detailsFlow.asStateFlow()

    /**
     * Read once at construction. A later profile or user change is not seen by this instance.
     */
    val currentProfileBackendId = settingsRepository.getCurrentProfileBackendId()

    val currentUserId = settingsRepository.getUserId()

    protected abstract suspend fun requestUpdate(id: String, fetch: Boolean)

    /**
     * Both overloads launch requestUpdate through launchWithErrorHandler. This one passes only the
     * item's id.
     */
    fun update(item: T, fetch: Boolean) {
        launchWithErrorHandler {
            requestUpdate(item.id, fetch)
        }
    }

    fun update(id: String, fetch: Boolean) {
        launchWithErrorHandler {
            requestUpdate(id, fetch)
        }
    }

    fun allowMobileDataUsage() {
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }
}
