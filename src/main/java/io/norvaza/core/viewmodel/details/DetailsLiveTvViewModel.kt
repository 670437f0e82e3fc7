/*
 * Drives a live TV channel details screen: it loads the channel and its programme guide, marks
 * which programmes have reminders, and lets the user add or remove reminders. All output goes
 * through one state flow, and every emit copies the latest state, so any field not named in that
 * emit keeps its value. update loads the channel first and then launches the guide load, because
 * guide entries are built from the channel already held in state. A collector started in init
 * re-applies reminder ids to the current programmes each time the profile's reminders change.
 */
package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.ReminderRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.isSuccess
import io.norvaza.core.utils.checkDataNotEmpty
import io.norvaza.core.utils.isEnded
import io.norvaza.core.utils.isFalse
import io.norvaza.core.utils.isLessThanFiveMinutes
import io.norvaza.core.utils.toProgramsUi
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.MobileNetworkType
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

class DetailsLiveTvViewModel @Inject constructor(
    private val reminderRepository: ReminderRepository,
    private val tvGuideRepository: TvGuideRepository,
    private val liveTvRepository: LiveTvRepository,
    settingsRepository: SettingsRepository,

    ) : AbsViewModel(settingsRepository) {

    /**
     * Single source of UI state; the public view below is read-only.
     */
    private val _liveTvDetailsFlow = MutableStateFlow(DetailsLiveTvFlowState())
    val liveTvDetailsFlow: StateFlow<DetailsLiveTvFlowState> = _liveTvDetailsFlow.asStateFlow()

    /**
     * Always the latest emitted value, so each copy builds on whatever the previous emit left.
     */
    private val lastState: DetailsLiveTvFlowState
        get() = _liveTvDetailsFlow.value

    /**
     * Read once when the view model is built, not on each access.
     */
    val currentProfileBackendId = settingsRepository.getCurrentProfileBackendId()
    val currentUserId = settingsRepository.getUserId()

    /**
     * Delegated to the repository property, so reads and writes of this flag go straight to the
     * repository.
     */
    private var isFirstReminder by reminderRepository::isFirstReminder


    init {
        launchWithErrorHandler {
            reminderRepository.getProfileRemindersFlow().collectLatest { reminders ->
                if (lastState.programs == null && reminders.isEmpty()) return@collectLatest
                updateRemindersForProgramsUi(lastState.programs,reminders)
            }
        }
    }

    /**
     * Suspends until the channel is fetched, so by the time update launches the guide load,
     * lastState.liveTv is set on success.
     */
    private suspend fun updateLiveTv(liveTvId: String, isRemote: Boolean) {
        val liveTvData = liveTvRepository.getLiveTvById(liveTvId, isRemote)
        if (liveTvData.state == State.SUCCESS) {
            // A success with null data emits nothing.
            val data = liveTvData.data ?: return
            emitLiveTv(liveTv = data)
        }
        liveTvData.error.takeIf { liveTvData.state == State.ERROR }?.let { emitError(error = it) }
    }

    private fun updatePrograms(liveTvId: String, isRemote: Boolean) = launchWithErrorHandler {
        // Guide and reminders are fetched concurrently and both awaited before merging.
        val getProgram = async {
            tvGuideRepository.getEpgById(
                liveTvId,
                isRemote
            )
        }
        val getReminders = async { reminderRepository.getProfileReminders(isRemote) }
        val programData = getProgram.await()
        val reminderData = getReminders.await()
        processedPrograms(programData, reminderData)
    }

    private suspend fun processedPrograms(
        programData: StatefulData<LiveTv>,
        reminderData: StatefulData<List<Reminder>>
    ) {
        // Reminders matter only when both loads succeed; if only the guide succeeds, programmes
        // are emitted without reminder ids. A reminder error alone is never reported.
        if (programData.isSuccess() && reminderData.isSuccess()) {
            // Returns without emitting when no channel is in state yet.
            val programsUi = getProgramsUi(lastState.liveTv, programData.data) ?: return
            val reminders = reminderData.data ?: return
            updateRemindersForProgramsUi(programsUi, reminders)
        } else if (programData.isSuccess()) {
            val programsUi = getProgramsUi(lastState.liveTv, programData.data) ?: return
            emitPrograms(programsUi)
        }
        programData.error.takeIf { programData.state == State.ERROR }?.let { emitError(error = it) }
    }

    private suspend fun updateRemindersForProgramsUi(
        programsUi: List<ProgramUi>?,
        reminders: List<Reminder>?
    ) {
        // Null programmes mean nothing is emitted; null reminders emit the list unchanged.
        programsUi?.let {
            if (reminders != null) {
                val programs = it.map { program ->
                    val foundReminder = findReminder(program, reminders)
                    // Overwrites any earlier id, so a programme whose reminder was removed gets
                    // null.
                    program.copy(reminderId = foundReminder?.id)
                }
                emitPrograms(programs)
            } else {
                emitPrograms(it)
            }
        }
    }

    private fun getProgramsUi(liveTvData: LiveTv?, programsData: LiveTv?): List<ProgramUi>? {
        return if (liveTvData == null) {
            null
        } else {
            // A missing guide becomes an empty programme list, so the channel still converts
            // rather than returning null.
            val programs = programsData?.programs ?: mutableListOf()
            val liveTv = liveTvData.copy(programs = programs)
            liveTv.toProgramsUi()
        }
    }

    private fun findReminder(programUi: ProgramUi, reminders: List<Reminder>): Reminder? {
        // Matches on title, start and stop together; the first matching reminder wins.
        return reminders.find {
            it.programTitle == programUi.programTitle &&
                    it.startTime == programUi.startTime &&
                    it.stopTime == programUi.stopTime
        }
    }

    fun updateReminder(programUi: ProgramUi) = launchWithErrorHandler {
        // Toggles: a programme that already has a reminder loses it, otherwise one is created.
        if (programUi.isReminder) {
            removeReminder(programUi)
        } else {
            addReminder(setUpProgramUi(programUi))
        }
    }

    private suspend fun addReminder(programUi: ProgramUi) {
        setLoadingState()
        // On a failed check, checkProgramUi has already emitted a message, which also clears the
        // loading flag.
        if (checkProgramUi(programUi).isFalse()) return
        val newReminderData = reminderRepository.createReminder(programUi)
        if (newReminderData.state == State.SUCCESS) {
            newReminderData.data?.let {
                // Passes the flag's value before it is cleared, so only the first successful
                // reminder shows the first-reminder variant.
                emitMessage(
                    messageId = io.norvaza.core.R.string.reminder_added,
                    iconMessage = io.norvaza.core.R.drawable.ic_bell_fill,
                    isFirstReminder = isFirstReminder
                )
                if (isFirstReminder) isFirstReminder = false
            }
        }
        newReminderData.error.takeIf { newReminderData.state == State.ERROR }?.let { emitError(error = it) }
    }


    private suspend fun removeReminder(programUi: ProgramUi) {
        // A programme without a reminder id is ignored silently.
        val reminderId = programUi.reminderId ?: return
        val isRemoved = reminderRepository.deleteReminder(reminderId)
        if (isRemoved.state == State.SUCCESS) {
            isRemoved.data?.let {
                emitMessage(
                    messageId = io.norvaza.core.R.string.reminder_removed,
                    iconMessage = io.norvaza.core.R.drawable.ic_crossed_bell_fill,
                )
            }
        }
        isRemoved.error.takeIf { isRemoved.state == State.ERROR }?.let { emitError(error = it) }
    }

    private suspend fun checkProgramUi(programUi: ProgramUi): Boolean {
        // Despite the name, this is true when the programme has data.
        val programIsEmpty = programUi.checkDataNotEmpty
        // Timing is only checked for programs that carry data
        val timeNotIssue = if (!programIsEmpty) null else when {
            programUi.isLessThanFiveMinutes() -> io.norvaza.core.R.string.program_start
            programUi.isEnded() -> io.norvaza.core.R.string.program_ended
            programUi.isLive -> io.norvaza.core.R.string.program_live
            else -> null
        }
        // Priority is empty data, then timing, then the count limit. Because when stops at the
        // first true branch, the repository count is queried only when the earlier checks pass.
        val message = when {
            !programIsEmpty -> io.norvaza.core.R.string.reminder_empty
            timeNotIssue != null -> timeNotIssue
            !checkRemindersCount() -> io.norvaza.core.R.string.reminder_notice
            else -> null
        }
        message?.let { emitMessage(messageId = it) }
        // True only when no message was emitted.
        return message == null
    }

    /**
     * With a limit of 20, a profile holding 19 reminders may add one more; at 20 the check fails.
     */
    private suspend fun checkRemindersCount() = reminderRepository.getReminderAmount() < REMINDER_LIMIT

    /**
     * Null or empty image and description are replaced with fixed fallbacks before the reminder is
     * created.
     */
    private fun setUpProgramUi(programUi: ProgramUi) =
        programUi.copy(
            imageUrl = programUi.imageUrl.takeIf { !it.isNullOrEmpty() }
                ?: "https://media.streaming.example/live_tv_default_logo.png",
            programDescription = programUi.programDescription.takeIf { !it.isNullOrEmpty() }
                ?: "No Info"
        )

    /**
     * fetch only affects the channel load; the guide is always requested remotely.
     */
    fun update(
        liveTvId: String,
        fetch: Boolean = true,
        showLoading: Boolean = true
    ) = launchWithErrorHandler {
        if (showLoading) setLoadingState()
        updateLiveTv(liveTvId, fetch)
        // Launched as its own coroutine, so update's coroutine can finish before programmes
        // arrive.
        updatePrograms(liveTvId, true)
    }


    /**
     * Clears any error but keeps channel and programmes; the icon defaults to the filled bell.
     */
    private suspend fun emitMessage(
        messageId: Int,
        iconMessage: Int = io.norvaza.core.R.drawable.ic_bell_fill,
        isFirstReminder: Boolean = false,
    ) {
        _liveTvDetailsFlow.emit(
            lastState.copy(
                isLoading = false,
                isFirstReminder = isFirstReminder,

                error = null,

                iconMessage = iconMessage,
                message = messageId,
            )
        )
    }

    /**
     * Keeps loaded channel and programmes, so an error does not blank data already shown.
     */
    private suspend fun emitError(
        error: DataErrorType
    ) {
        _liveTvDetailsFlow.emit(
            lastState.copy(
                isLoading = false,
                isFirstReminder = false,

                iconMessage = null,
                message = null,

                error = error

            )
        )

    }

    /**
     * Programmes are stored sorted by start time whatever order they arrive in.
     */
    private suspend fun emitPrograms(
        programsUi: List<ProgramUi>
    ) {
        _liveTvDetailsFlow.emit(
            lastState.copy(
                isLoading = false,
                isFirstReminder = false,

                iconMessage = null,
                message = null,

                error = null,

                programs = programsUi.sortedBy { it.startTime }

            )
        )

    }

    /**
     * Leaves isLoading untouched, so the loading flag stays on until programmes, a message or an
     * error arrive.
     */
    private suspend fun emitLiveTv(
        liveTv: LiveTv
    ) {
        _liveTvDetailsFlow.emit(
            lastState.copy(
                isFirstReminder = false,

                iconMessage = null,
                message = null,

                error = null,
                topBarTitle = liveTv.title,

                liveTv = liveTv

            )
        )

    }

    /**
     * Clears transient message, error and first-reminder fields so stale feedback is not shown
     * again while loading.
     */
    private suspend fun setLoadingState() {
        _liveTvDetailsFlow.emit(
            lastState.copy(
                isLoading = true,
                isFirstReminder = false,
                error = null,
                iconMessage = null,
                message = null,
            )
        )
    }

    /**
     * Switches the stored network preference to allow mobile data.
     */
    fun allowMobileDataUsage() {
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }

    companion object {
        private const val REMINDER_LIMIT = 20
    }
}
