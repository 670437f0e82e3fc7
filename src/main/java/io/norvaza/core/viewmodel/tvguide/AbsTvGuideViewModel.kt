/*
 * Drives a TV guide screen. It turns the subclass's paged channel flow into the paged list the UI
 * shows, and applies local edits such as favourite toggles and removals on top of it without
 * refetching. load() caches the paging flow under a child job and combines it with the accumulated
 * modificationEvents. It records every channel that passes through in internalLiveTvs, then
 * re-emits the result through pagingLiveTv. submitEvent appends edits to that list, while a Submit
 * event clears the edits and the channel map and restarts load(). Reminder fetch, create and
 * delete results are all folded into one ReminderUIModel state flow.
 */
package io.norvaza.core.viewmodel.tvguide

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import io.norvaza.core.R
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.ReminderRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortType
import io.norvaza.data.enumes.TvGuideFontSize
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

abstract class AbsTvGuideViewModel(
    protected val tvGuideRepository: TvGuideRepository,
    protected val liveTvRepository: LiveTvRepository,
    protected val reminderRepository: ReminderRepository,
    settingsRepository: SettingsRepository,
) : AbsViewModel(settingsRepository) {

    /**
     * Readable by anyone; changed only through submitCategory or by subclasses.
     */
    var category: Category? = null
        protected set
    /**
     * pagingJob collects the combined paging pipeline, and pagingCacheJob scopes cachedIn; load()
     * cancels both before building a new pipeline.
     */
    private var pagingJob: Job? = null
    private var pagingCacheJob: Job? = null

    /**
     * Both are read once at construction, and a null user id becomes an empty string.
     */
    val currentProfileBackendId: String = settingsRepository.getCurrentProfileBackendId()
    val currentUserId: String = settingsRepository.getUserId().orEmpty()

    private val _playingLiveTvLiveData: MutableStateLiveData<LiveTv> by lazy {
        MutableStateLiveData()
    }
    /**
     * Ordered edits replayed onto every new PagingData; because combine reruns on either input,
     * appending an event reapplies the whole list to the latest paging data.
     */
    protected val modificationEvents = MutableStateFlow<List<TvGuideEvent>>(emptyList())
    /**
     * Holds the last submitted event; it is only checked for Submit.
     */
    private val tvGuideState = MutableStateFlow<TvGuideEvent>(TvGuideEvent.Submit)

    /**
     * Starts with no reminders, no message and no error until getReminders or a reminder action
     * emits.
     */
    private val _remindersUIFlow =
        MutableStateFlow(
            ReminderUIModel(
                reminders = listOf(),
                iconMessageRes = null,
                messageRes = null,
                isFirstReminder = false,
                error = null
            )
        )
    val remindersFlow: StateFlow<ReminderUIModel> = _remindersUIFlow

    // Для таргета на Program Action в Player Programs.
    private val internalLiveTvs: MutableStateFlow<MutableMap<String, LiveTv>> by lazy {
        MutableStateFlow(mutableMapOf())
    }
    /**
     * No replay, so PagingData emitted while nothing collects is not kept for later collectors.
     */
    private val internalPagingLiveTv by lazy {
        MutableSharedFlow<PagingData<LiveTv>>()
    }

    // Flow for playing LiveTV
    private val _currentLiveTv by lazy {
        // Replay 1 with DROP_OLDEST keeps only the latest value, lets tryEmit always succeed, and
        // gives updateCurrentLiveTv a replayCache to compare against.
        MutableSharedFlow<LiveTv>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    // Флоу для того, чтобы показывать детали шоу
    private val _selectedProgram by lazy {
        MutableSharedFlow<LiveTv.Program>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    // Flow for picked LiveTV
    private val _currentAimedLiveTv by lazy {
        MutableSharedFlow<LiveTv>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    // Signals that the last channel has been removed from the guide.
    private val _showEmptyScreenFlow = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val showEmptyScreenFLow = _showEmptyScreenFlow.asSharedFlow()

    private val _liveTvLiveData by lazy { MutableStateLiveData<List<LiveTv>>() }

    /**
     * The channels of the TV guide grid, with their programmes.
     */
    val liveTvLiveData: StateLiveData<List<LiveTv>> get() = _liveTvLiveData

    /**
     * Loads the TV guide grid's channels: [category]'s, or the favourites' when it is null.
     */
    protected fun loadLiveTvList(category: Category?) {
        // Asks for at most TV_GUIDE_LIST_SIZE (200) channels in the current sortType;
        // launchWithSubscription publishes the loading state and result through _liveTvLiveData.
        launchWithSubscription(_liveTvLiveData) { tvGuideRepository.getTvGuideList(category, sortType, TV_GUIDE_LIST_SIZE) }
    }

    abstract val sortType: SortType
    abstract fun setSort(sortType: SortType)

    /**
     * Supplied by subclasses and collected only inside load().
     */
    protected abstract val tvGuidePagingData: Flow<PagingData<LiveTv>>

    /**
     * Only stores the category; nothing is reloaded here.
     */
    fun submitCategory(category: Category) {
        this.category = category
    }

    val playingLiveTvLiveData: StateLiveData<LiveTv>
        get() = _playingLiveTvLiveData

    val liveTvs: StateFlow<Map<String, LiveTv>>
        get() = internalLiveTvs.asStateFlow()

    val pagingLiveTv: SharedFlow<PagingData<LiveTv>>
        get() = internalPagingLiveTv.asSharedFlow()

    val currentLiveTv: SharedFlow<LiveTv>
        get() = _currentLiveTv.asSharedFlow()

    val selectedProgram: SharedFlow<LiveTv.Program>
        get() = _selectedProgram.asSharedFlow()

    val currentAimedLiveTv: SharedFlow<LiveTv>
        get() = _currentAimedLiveTv.asSharedFlow()

    val tvGuideMode: TvGuideFontSize
        get() = settingsRepository.tvGuideTextSize

    val autoplayPreview: Boolean
        get() = settingsRepository.autoplayPreview

    /**
     * Cancelling first stops the old collector and drops the old cache. The new cache job is a
     * child of viewModelScope's Job, so it also ends when the ViewModel is cleared.
     */
    protected fun load() {
        pagingJob?.cancel()
        pagingCacheJob?.cancel()
        val cacheJob = Job(viewModelScope.coroutineContext[Job])
        pagingCacheJob = cacheJob

        // The fold runs the events in order, so events [Change(A), Change(A)] toggle A's favourite
        // flag twice and leave it as loaded. flowOn moves all the upstream work onto dispatcherIO.
        pagingJob = tvGuidePagingData
            .cachedIn(viewModelScope + cacheJob)
            .combine(modificationEvents) { pagingData, events ->
                events.fold(pagingData) { pagingData2, event -> applyEvents(pagingData2, event) }
            }
            .saveChannelsToListForPlayer()
            .onEach { pagingData ->
                internalPagingLiveTv.emit(pagingData)
            }.flowOn(dispatcherIO)
            .launchIn(viewModelScope)

    }

    fun fetchMedia(liveTv: LiveTv) {
        // The stream's load state and result reach the UI through playingLiveTvLiveData.
        launchWithSubscription(_playingLiveTvLiveData) {
            liveTvRepository.getLiveTvMedia(liveTv)
        }
    }

    fun updateCurrentLiveTv(liveTv: LiveTv) {
        // Deduplicates by id only, so sending channel 5 again with changed fields while channel 5
        // is current emits nothing.
        val tv = _currentLiveTv.replayCache.firstOrNull()
        if (tv?.id == liveTv.id) return
        _currentLiveTv.tryEmit(liveTv)
    }

    fun updateCurrentAimedLiveTv(liveTv: LiveTv) {
        val tv = _currentAimedLiveTv.replayCache.firstOrNull()
        if (tv?.id == liveTv.id) return
        _currentAimedLiveTv.tryEmit(liveTv)
    }

    fun updateSelectedProgram(program: LiveTv.Program) {
        // Deduplicates with ==, so what counts as the same program depends on LiveTv.Program's
        // equality.
        val prog = _selectedProgram.replayCache.firstOrNull()
        if (prog == program) return
        _selectedProgram.tryEmit(program)
    }

    /**
     * SUCCESS replaces the list, with null data becoming empty, and clears any message. ERROR
     * keeps the previous list and sets the error. Any other state emits nothing.
     */
    fun getReminders() = launchWithErrorHandler {
        val data = reminderRepository.getProfileReminders(true)
        when (data.state) {
            State.SUCCESS -> {
                _remindersUIFlow.emit(
                    ReminderUIModel(
                        reminders = data.data ?: emptyList(),
                        iconMessageRes = null,
                        messageRes = null,
                        isFirstReminder = false,
                        error = null
                    )
                )
            }
            State.ERROR -> {
                _remindersUIFlow.emit(
                    ReminderUIModel(
                        reminders = _remindersUIFlow.value.reminders,
                        iconMessageRes = null,
                        messageRes = null,
                        isFirstReminder = false,
                        error = data.error
                    )
                )
            }
            else -> {
            }
        }
    }

    /**
     * The event is appended before the Submit check, so a Submit never stays in the list. Other
     * events only re-run the fold through combine, while Submit assigns a fresh channel map and
     * restarts paging.
     */
    fun submitEvent(event: TvGuideEvent) {
        modificationEvents.value += event
        tvGuideState.value = event
        if (tvGuideState.value is TvGuideEvent.Submit) {
            modificationEvents.value = emptyList()
            internalLiveTvs.value = mutableMapOf()
            load()
        }
    }

    fun createReminder(programUi: ProgramUi) = launchWithErrorHandler {
        val data = reminderRepository.createReminder(programUi)
        when (data.state) {
            State.SUCCESS -> {
                // Read before the flag is cleared below, so only the first successful reminder
                // reports isFirstReminder = true.
                val isFirst = reminderRepository.isFirstReminder
                _remindersUIFlow.emit(
                    ReminderUIModel(
                        reminders = _remindersUIFlow.value.reminders,
                        iconMessageRes = R.drawable.ic_bell_fill,
                        messageRes = R.string.reminder_added,
                        isFirstReminder = isFirst,
                        error = null
                    )
                )
            }
            State.ERROR -> {
                _remindersUIFlow.emit(
                    ReminderUIModel(
                        reminders = _remindersUIFlow.value.reminders,
                        iconMessageRes = null,
                        messageRes = null,
                        isFirstReminder = false,
                        error = data.error
                    )
                )
                // Errors and other states return early, leaving the first-reminder flag unchanged
                // and skipping the refresh.
                return@launchWithErrorHandler
            }
            else -> {
                return@launchWithErrorHandler
            }
        }

        if (reminderRepository.isFirstReminder)
            reminderRepository.isFirstReminder = false

        // Refetches so the reminder list includes the new one; that refresh then emits a model
        // without icon or message.
        getReminders()
    }

    fun removeReminder(programUi: ProgramUi) = launchWithErrorHandler {
        // A null reminderId is passed on as an empty string.
        val data = reminderRepository.deleteReminder(programUi.reminderId ?: "")
        when (data.state) {
            State.SUCCESS -> {
                _remindersUIFlow.emit(
                    ReminderUIModel(
                        reminders = _remindersUIFlow.value.reminders,
                        iconMessageRes = R.drawable.ic_crossed_bell_fill,
                        messageRes = R.string.reminder_removed,
                        isFirstReminder = false,
                        error = null
                    )
                )
                // The refresh emits again without icon or message, replacing the removal notice in
                // the state flow.
                getReminders()
            }
            State.ERROR -> {
                _remindersUIFlow.emit(
                    ReminderUIModel(
                        reminders = _remindersUIFlow.value.reminders,
                        iconMessageRes = null,
                        messageRes = null,
                        isFirstReminder = false,
                        error = data.error
                    )
                )
                return@launchWithErrorHandler
            }
            else -> {
            }
        }

    }

    /**
     * Runs again for every event each time the combine fires, so these branches must give the same
     * result when reapplied to fresh paging data.
     */
    private fun applyEvents(pagingData: PagingData<LiveTv>, event: TvGuideEvent) =
        when (event) {
            is TvGuideEvent.Change -> {
                pagingData.map {
                    if (event.liveTv.id == it.id)
                        // Change flips the flag relative to the item as it stands in the paging
                        // data, whereas ChangeFromPlayer copies the absolute value carried by the
                        // event.
                        it.copy(isFavorite = !it.isFavorite)
                    else it
                }
            }
            is TvGuideEvent.ChangeFromPlayer -> {
                pagingData.map {
                    if (event.liveTv.id == it.id)
                        it.copy(isFavorite = event.liveTv.isFavorite)
                    else it
                }
            }
            is TvGuideEvent.Remove -> {
                internalLiveTvs.value.remove(event.liveTv.id)
                // Emptiness is judged on the channels recorded so far, not on every channel the
                // source could page in.
                if (internalLiveTvs.value.isEmpty()) _showEmptyScreenFlow.tryEmit(Unit)
                pagingData.filter { it.id != event.liveTv.id }
            }
            is TvGuideEvent.Submit -> pagingData
            is TvGuideEvent.ReminderChange -> pagingData
        }

    /**
     * Records each channel in the shared map as its page is transformed and passes the item
     * through unchanged.
     */
    private fun Flow<PagingData<LiveTv>>.saveChannelsToListForPlayer() =
        this.map { pagingData ->
            pagingData.map { liveTv ->
                internalLiveTvs.value[liveTv.id] = liveTv
                liveTv
            }
        }


    /**
     * Remove, Change and ChangeFromPlayer edit one channel by id, ReminderChange leaves the paging
     * data as it is, and Submit resets the edits and reloads.
     */
    sealed class TvGuideEvent {
        class Remove(val liveTv: LiveTv) : TvGuideEvent()
        class Change(val liveTv: LiveTv) : TvGuideEvent()
        class ChangeFromPlayer(val liveTv: LiveTv) : TvGuideEvent()
        object ReminderChange : TvGuideEvent()
        object Submit : TvGuideEvent()
    }


    companion object {
        const val LOAD_CHUNK = 12
        /**
         * Caps the channel list that loadLiveTvList requests.
         */
        private const val TV_GUIDE_LIST_SIZE = 200
    }

    /**
     * One snapshot for the reminder UI. The icon and message are set only after a successful
     * create or remove, and error is set on failure while the previous reminders are kept.
     */
    data class ReminderUIModel(
        val reminders: List<Reminder>,
        @DrawableRes val iconMessageRes: Int?,
        @StringRes val messageRes: Int?,
        val isFirstReminder: Boolean,
        val error: DataErrorType?,
    )
}
