/*
 * Runs a live TV player screen. It requests stream URLs and EPG data through a use case and a
 * guide repository. It passes playlist, item, cast, error and next/previous events through a
 * shared PlayedLiveFlowWrapper. Media results land in one of two separate state flows, and each
 * flow is reset to Loading before every request. EPG requests go through assignJob, so a newer
 * request cancels the older one, and only programs starting from 12 hours before now to 24 hours
 * after now are published.
 */
package io.norvaza.phoneliveplayer.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.norvaza.core.datasource.repository.interfaces.TvGuideRepo
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.between
import io.norvaza.core.utils.toProgramsUi
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates
import io.norvaza.phoneliveplayer.usecase.GetMediaUrlUseCase
import io.norvaza.phoneliveplayer.utils.PlayedLiveFlowWrapper
import io.norvaza.phoneliveplayer.utils.PositionAction
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class LiveMediaViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val playedLiveFlowWrapper: PlayedLiveFlowWrapper,
    private val getMediaUrlUseCase: GetMediaUrlUseCase,
    private val tvGuideRepository: TvGuideRepo
) : ViewModel() {
    /**Job which are used for getting epg*/
    private var epgJob: Job? = null
    /** Exposed flow for observing the media stream of the player screen.*/
    private val _liveMediaFlow = MutableStateFlow<PlayerDataStates>(PlayerDataStates.Loading)
    val liveMediaFlow: StateFlow<PlayerDataStates> = _liveMediaFlow

    /**
     * Kept apart from _liveMediaFlow so that a fragment's request does not overwrite the player
     * screen's state. Like the other flows, it starts in Loading.
     */
    private val _liveFragmentMediaFlow = MutableStateFlow<PlayerDataStates>(PlayerDataStates.Loading)
    val liveFragmentMediaFlow: StateFlow<PlayerDataStates> = _liveFragmentMediaFlow

    /**Flow to update epg in the action bar*/
    private val _liveTvEpgFlow = MutableStateFlow<PlayerDataStates>(PlayerDataStates.Loading)
    val liveTvEpgFlow = _liveTvEpgFlow.asStateFlow()

    /** Next/previous channel requests from the media session's notification. */
    val positionAction = playedLiveFlowWrapper.positionActionFlow
    /**
     * Fetches the media for the provided live stream.
     */
    fun getMediaUrl(
        liveVideo: LiveTv,
        videoIndex: Int,
        isCasting: Boolean = false
    ) = launchWithErrorHandler {
        // Routing of the result is left to the use case, which receives the wrapper's item, cast
        // and error flows along with the selected video and index.
        getMediaUrlUseCase.invoke(
            liveVideo = liveVideo,
            videoIndex = videoIndex,
            serviceLiveTv = playedLiveFlowWrapper.serviceItemLiveFlow,
            castFlow = playedLiveFlowWrapper.castLiveFlow,
            errorFlow = playedLiveFlowWrapper.errorFlow,
            isCasting = isCasting
        )
    }

    /**get program data for epg*/
    fun getLiveTvEpg(id: String)= assignJob(launchWithErrorHandler {
        val result = tvGuideRepository.getEpgById(id)
        // Only a SUCCESS result with non-null data reaches the flow. Loading and error results
        // leave the last EPG state as it was.
        if (result.state == State.SUCCESS) result.data?.also {
            emitPrograms(it.toProgramsUi())
        }
    })

    fun setPlaylist(liveVideos: List<LiveTv>, videoIndex: Int) = launchWithErrorHandler {
        // The list and the selected index are sent as one pair, so a collector always receives
        // them together.
        playedLiveFlowWrapper.servicePlaylistLiveFlow.emit(Pair(liveVideos, videoIndex))
    }

    fun setMediaItem(liveVideo: LiveTv, videoIndex: Int) = launchWithErrorHandler {
        playedLiveFlowWrapper.serviceItemLiveFlow.emit(Pair(liveVideo, videoIndex))
    }

    suspend fun subscribeCastLiveFlow(action: (LiveTv) -> Unit) {
        // Suspends for as long as the wrapper flow keeps emitting, so callers run it in its own
        // coroutine. Because action does not suspend, collectLatest cannot cut it short, and it
        // runs to completion for each value.
        playedLiveFlowWrapper.castLiveFlow.collectLatest {
            action(it)
        }
    }

    suspend fun subscribeDestroyActivityFlow(action: () -> Unit) {
        playedLiveFlowWrapper.destroyActivityFlow.collectLatest {
            action()
        }
    }

    suspend fun subscribeErrorFlow(action: (DataErrorType) -> Unit) {
        playedLiveFlowWrapper.errorFlow.collectLatest {
            // Null values are skipped, so action only ever receives an actual error.
            it?.let(action)
        }
    }

    suspend fun subscribePositionActionFlow(action: (PositionAction) -> Unit) {
        playedLiveFlowWrapper.positionActionFlow.collectLatest {
            action(it)
        }
    }

    /**
     * Fetches Live Tv media for the provided [liveVideo] and
     * pushes to the [_liveMediaFlow] Flow.
     */
    fun fetchLiveTvMedia(
        liveVideo: LiveTv
    ): Job = fetchLiveTvToFlow(liveVideo, _liveMediaFlow)


    fun fetchFragmentLiveTvMedia(
        liveTv: LiveTv
    ): Job = fetchLiveTvToFlow(liveTv, _liveFragmentMediaFlow)

    //generalized function for updating Flow
    private fun fetchLiveTvToFlow(
        liveVideo: LiveTv,
        mutableFlow: MutableStateFlow<PlayerDataStates>
    ) = launchWithErrorHandler {
        // Loading is emitted first so that observers drop the previous stream's state before the
        // new request finishes.
        mutableFlow.emit(PlayerDataStates.Loading)
        val result = getMediaUrlUseCase.requestMedia(liveVideo)
        when (result.state) {
            State.SUCCESS -> {
                // A SUCCESS result with null data emits nothing, which leaves the flow at Loading.
                result.data?.also { value ->
                    mutableFlow.emit(PlayerDataStates.SuccessLiveTvMedia(value))
                }
            }

            State.LOADING -> mutableFlow.emit(PlayerDataStates.Loading)
            // A missing error is replaced with UnknownError, so an ERROR result always carries an
            // error value.
            State.ERROR -> mutableFlow.emit(
                PlayerDataStates.Error(
                    error = result.error ?: DataErrorType.UnknownError()
                )
            )
            else -> Unit
        }
    }

    //sorts programs by start time and keeps those starting within the window around now
    private suspend fun emitPrograms(programs: List<ProgramUi>) {
        // Programs are sorted first, then filtered. Programs with a null startTime are dropped.
        // The window getters are read again for each program. For example, at 10:00 the window
        // runs from 22:00 the previous day to 10:00 the next day, so a program starting at 21:00
        // the previous day is removed.
        _liveTvEpgFlow.emit(PlayerDataStates.SuccessLiveTvEpg(programs.sortedBy { it.startTime }
            .filter { it.startTime?.between(filterStartTime, filterEndTime) ?: false }))
    }

    private fun assignJob(job: Job) {
        // Cancelling the previous EPG job stops a slower, older response from overwriting the
        // programs of a newer request.
        epgJob?.cancel()
        epgJob = job
    }

    /**New calendar set to the current time*/
    private val calendar: Calendar
        get() = Calendar.getInstance()

    /**Date shifted by [START_SUBTRACT_TIME] hours from current time*/
    private val filterStartTime: Date
        get() = calendar.apply {
            // calendar builds a new instance on every read, so this shift never accumulates. Each
            // read gives the current time minus 12 hours.
            add(Calendar.HOUR_OF_DAY, START_SUBTRACT_TIME)
        }.time

    /**Date shifted by [END_SUBTRACT_TIME] hours from current time*/
    private val filterEndTime: Date
        get() = calendar.apply {
            // Each read gives the current time plus 24 hours, taken from a fresh calendar
            // independent of filterStartTime.
            add(Calendar.HOUR_OF_DAY, END_SUBTRACT_TIME)
        }.time


    /**
     * Assisted Factory for [LiveMediaViewModel].
     */
    @AssistedFactory
    interface Factory {
        /**
         * @param savedStateHandle: Handle to saved state passed down to
         * [LiveMediaViewModel].
         */
        fun create(savedStateHandle: SavedStateHandle): LiveMediaViewModel
    }

    companion object {
        /**
         * Hour offsets added to the current time: +24 marks the window end and -12 marks the
         * window start.
         */
        private const val END_SUBTRACT_TIME = 24
        private const val START_SUBTRACT_TIME = -12

    }

}
