/*
 * Base class for details screens. Subclasses implement requestUpdate, and both update overloads
 * launch it in a coroutine. Each DetailsFlowState after the initial one is converted in init into
 * a StatefulData, which is then posted to itemLiveData.
 */
package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.stateflow.DetailsFlowState
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.interfaces.Identifiable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop

abstract class AbsDetailsViewModel<T : Identifiable>(
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * The all-null, non-loading starting value is skipped by the drop(1) in init.
     */
    protected val _detailsFlow = MutableStateFlow(DetailsFlowState(null, null, null, false, null, false, false, null))

    val detailsFlow: StateFlow<DetailsFlowState> = _detailsFlow.asStateFlow()

    private val _itemLiveData = MutableStateLiveData<T>()

    /**
     * The details state as the TV screens observe it: the state's movie or show as the item.
     */
    val itemLiveData: StateLiveData<T> get() = _itemLiveData

    /**
     * Kotlin runs initializers in declaration order, so _detailsFlow and detailsFlow must stay
     * declared above this block.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        launchWithErrorHandler {
            detailsFlow.drop(1).collect {
                // Loading takes precedence over error. For example, isLoading true with an error
                // set gives LOADING, and SUCCESS is used only when neither is set.
                val state = if (it.isLoading) State.LOADING else if (it.error != null) State.ERROR else State.SUCCESS
                // The movie is preferred over tvShow. Because of type erasure, the cast to T? is
                // not checked here, so a mismatch only fails where an observer uses the value.
                _itemLiveData.postValue(StatefulData(state, (it.movie ?: it.tvShow) as T?, it.error))
            }
        }
    }

    /**
     * Both IDs are read once, at construction.
     */
    val currentProfileBackendId = settingsRepository.getCurrentProfileBackendId()

    val currentUserId = settingsRepository.getUserId()

    protected abstract suspend fun requestUpdate(id: String, fetch: Boolean)

    /**
     * Each call starts its own coroutine. Repeated calls are not merged.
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
