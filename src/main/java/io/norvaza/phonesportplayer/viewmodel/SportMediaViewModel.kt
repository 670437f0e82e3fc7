/*
 * Loads a sport event and its media through the repository and publishes each result as a
 * PlayerDataStates value on one of three state flows, each starting at Loading. fetchSportEvent
 * writes to sportDataFlow. fetchSportEventMedia and fetchFragmentSportMedia share fetchMediaToFlow
 * and differ only in which flow receives the result. setLoadingState resets only the fragment
 * flow.
 */
package io.norvaza.phonesportplayer.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.norvaza.core.datasource.repository.interfaces.SportEventRepo
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Callers pass the SavedStateHandle at creation through Factory, while the repository comes from
 * injection.
 */
class SportMediaViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val sportEventRepository: SportEventRepo
) : ViewModel() {

    /**
     * Collectors see Loading here until the first fetchSportEvent emits.
     */
    private val _sportDataFlow: MutableStateFlow<PlayerDataStates> =
        MutableStateFlow(PlayerDataStates.Loading)
    val sportDataFlow: StateFlow<PlayerDataStates> get() = _sportDataFlow

    private val _sportMediaFlow: MutableStateFlow<PlayerDataStates> =
        MutableStateFlow(PlayerDataStates.Loading)
    val sportMediaFlow: StateFlow<PlayerDataStates> get() = _sportMediaFlow

    private val _sportFragmentMediaFlow: MutableStateFlow<PlayerDataStates> =
        MutableStateFlow(PlayerDataStates.Loading)
    val sportFragmentMediaFlow: StateFlow<PlayerDataStates> get() = _sportFragmentMediaFlow

    fun fetchSportEvent(id: String, fetch: Boolean) =
        launchWithErrorHandler {
            // Loading is emitted first, so a refetch clears an earlier success or error before the
            // repository answers.
            _sportDataFlow.emit(PlayerDataStates.Loading)
            val data = sportEventRepository.getSportEventDownloadById(
                id,
                fetch
            )
            when (data.state) {
                State.SUCCESS -> {
                    // A success with null data emits nothing, which leaves the flow at the Loading
                    // set above.
                    data.data?.let { _sportDataFlow.emit(PlayerDataStates.SuccessSportData(it)) }
                }
                State.LOADING -> {
                    _sportDataFlow.emit(PlayerDataStates.Loading)
                }
                State.ERROR -> {
                    // An error that still carries data is shown as success, so only an error
                    // without data reaches the Error state.
                    if (data.data != null) {
                        _sportDataFlow.emit(PlayerDataStates.SuccessSportData(data.data))
                    } else {
                        // A missing error object falls back to UnknownError, so Error always
                        // carries a cause.
                        _sportDataFlow.emit(PlayerDataStates.Error(data.error ?: DataErrorType.UnknownError()))
                    }
                }
            }
        }

    fun fetchSportEventMedia(sportEvent: SportEventDownload) =
        launchWithErrorHandler {
            fetchMediaToFlow(sportEvent = sportEvent, flow = _sportMediaFlow)
        }

    fun fetchFragmentSportMedia(
        sportEvent: SportEventDownload
    ) = launchWithErrorHandler {
        // The fragment result goes to its own flow, so it never overwrites the result of
        // fetchSportEventMedia.
        fetchMediaToFlow(sportEvent = sportEvent, flow = _sportFragmentMediaFlow)
    }

    fun setLoadingState() = launchWithErrorHandler {
        _sportFragmentMediaFlow.emit(PlayerDataStates.Loading)
    }

    /**
     * The target flow is a parameter, so each media caller's state stays separate.
     */
    private fun fetchMediaToFlow(
        sportEvent: SportEventDownload,
        flow: MutableStateFlow<PlayerDataStates>
    ) = launchWithErrorHandler {
        flow.emit(PlayerDataStates.Loading)
        // an already downloaded event is used as passed instead of being requested again
        val data =
            if (sportEvent.isDownloaded)
                // Wrapping the event as a SUCCESS result lets both sources go through the same
                // when block below.
                StatefulData(
                    State.SUCCESS,
                    sportEvent,
                    null
                )
            else
                sportEventRepository.getSportEventDownloadMedia(sportEvent)

        when (data.state) {
            State.SUCCESS -> {
                data.data?.let { flow.emit(PlayerDataStates.SuccessSportMedia(it)) }
            }
            State.LOADING -> {
                flow.emit(PlayerDataStates.Loading)
            }
            State.ERROR -> {
                // Unlike fetchSportEvent, an error here emits Error even when data is present.
                flow.emit(PlayerDataStates.Error(data.error ?: DataErrorType.UnknownError()))
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): SportMediaViewModel
    }
}
