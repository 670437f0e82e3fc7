/*
 * Backs a player screen's TV guide for one live channel: it loads the channel and its program
 * schedule, marks the programs that have reminders, and lets the user add or remove a reminder for
 * a program. All results go into one state flow, and every emit helper copies the latest state, so
 * fields a helper does not touch, such as the program list or the channel, stay as they were
 * between emissions. fetchData must run first. It loads the channel, starts a collection that
 * rebuilds the schedule whenever the profile's reminders change, and starts a one-minute timer
 * that reloads the schedule and reminders. toggleReminder is the only user action, and it reports
 * its outcome as a message or an error in the same state.
 */
package io.norvaza.phoneliveplayer.viewmodel

import android.os.CountDownTimer
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.norvaza.core.R
import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo
import io.norvaza.core.datasource.repository.interfaces.ReminderRepo
import io.norvaza.core.datasource.repository.interfaces.TvGuideRepo
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.between
import io.norvaza.core.utils.checkDataNotEmpty
import io.norvaza.core.utils.combineWithReminders
import io.norvaza.core.utils.isEnded
import io.norvaza.core.utils.isLessThanFiveMinutes
import io.norvaza.core.utils.toProgramsUi
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.livetv.LiveTv
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class PlayerTvGuideViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val reminderRepository: ReminderRepo,
    private val tvGuideRepository: TvGuideRepo,
    private val liveTvRepository: LiveTvRepo,
) : ViewModel() {

    companion object {
        /**
         * Hour offsets from now that bound which programs are shown: with now at 10:00, the window
         * runs from 22:00 the previous day to 10:00 the next day.
         */
        private const val START_SUBTRACT_TIME = -12
        private const val END_SUBTRACT_TIME = 24
        /**
         * Maximum number of reminders; checkRemindersCount allows a new one only while fewer than
         * this exist, so the 20th can be added but not a 21st.
         */
        private const val REMINDER_LIMIT = 20
        private const val LIVE_TV_DEFAULT_LOGO = "https://media.provider.example/live_tv_default_logo.png"
    }

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): PlayerTvGuideViewModel
    }

    /**
     * Held so onCleared can stop the refresh loop.
     */
    private var countDownTimer: CountDownTimer? = null
    private val _liveTvDetailsFlow = MutableStateFlow(PlayerTvGuideFlowState())
    val liveTvDetailsFlow: StateFlow<PlayerTvGuideFlowState> = _liveTvDetailsFlow.asStateFlow()

    /**
     * Current state snapshot that every emit helper copies from.
     */
    private val lastState
        get() = _liveTvDetailsFlow.value

    /**
     * Stored in the reminder repository rather than here, so each read and write goes through it.
     */
    private var isFirstReminder: Boolean
        get() = reminderRepository.isFirstReminder
        set(value) {
            reminderRepository.isFirstReminder = value
        }

    /**
     * Each access builds a fresh Calendar for the current time, so the hour offsets never pile up
     * across reads.
     */
    private val filterStartTime: Date
        get() = calendar.apply { add(Calendar.HOUR_OF_DAY, START_SUBTRACT_TIME) }.time

    private val filterEndTime: Date
        get() = calendar.apply { add(Calendar.HOUR_OF_DAY, END_SUBTRACT_TIME) }.time

    private val calendar: Calendar
        get() = Calendar.getInstance()

    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    // Refreshes the programs once a minute, restarting itself after each round.
    private fun startTimer(liveTvId: String) {
        // Ticks are ignored; only onFinish matters, and calling start() from it makes the timer
        // repeat every 60 seconds until it is cancelled.
        countDownTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                updateProgramsWithReminders(liveTvId)
                start()
            }
        }.start()
    }

    /**
     * Reads the schedule once, then rebuilds the program list on every reminders emission;
     * collectLatest drops an unfinished rebuild when newer reminders arrive. With no schedule
     * data, each emission is skipped and nothing is emitted.
     */
    private fun collectProgramWithReminders(liveTvId: String) = launchWithErrorHandler {
        val epg = tvGuideRepository.getEpgById(liveTvId, false).data
        reminderRepository.getProfileRemindersFlow().collectLatest { reminders ->
            epg ?: return@collectLatest
            emitPrograms(
                epg.toProgramsUi().combineWithReminders(reminders)
            )
        }
    }

    /**
     * Emits only for a successful result with data or a failed one with an error; any other state
     * leaves the flow unchanged.
     */
    private suspend fun updateLiveTv(liveTvId: String, forceNetwork: Boolean) {
        liveTvRepository.getLiveTvById(liveTvId, forceNetwork).run {
            if (this.state == State.SUCCESS) {
                this.data?.let { emitLiveTv(it) }
            }
            if (this.state == State.ERROR) {
                this.error?.let { emitError(it) }
            }
        }
    }

    private fun updateProgramsWithReminders(liveTvId: String) = launchWithErrorHandler {
        // Schedule and reminders load concurrently, and both are awaited before they are combined.
        val programsDeferred = async { tvGuideRepository.getEpgById(liveTvId, false) }
        val remindersDeferred = async { reminderRepository.getProfileReminders(false) }
        handleProgramsWithReminders(
            programsDeferred.await(),
            remindersDeferred.await()
        ).run {
            if (state == State.SUCCESS) {
                data?.let { emitPrograms(it) }
            }
            if (state == State.ERROR) {
                error?.let { emitError(it) }
            }
        }
    }

    /**
     * Always yields a success: missing schedule data gives an empty list, and missing reminders
     * leave every program unmarked.
     */
    private fun handleProgramsWithReminders(
        programsResult: StatefulData<LiveTv>,
        reminderResult: StatefulData<List<Reminder>>
    ) = programsResult.data
        ?.toProgramsUi()
        .orEmpty()
        .combineWithReminders(reminderResult.data.orEmpty())
        .run { StatefulData.success(this) }

    /**
     * Works on a copy with defaults filled in. The permission callback runs before addReminder
     * validates, so it fires even when the reminder is then rejected.
     */
    fun toggleReminder(programUi: ProgramUi, permissionCallback: () -> Unit): Job =
        launchWithErrorHandler {
            val preparedProgram = programUi.prepareProgram()
            if (programUi.isReminder) {
                removeReminder(programUi = preparedProgram)
            } else {
                permissionCallback.invoke()
                addReminder(programUi = preparedProgram)
            }
        }

    private suspend fun addReminder(programUi: ProgramUi) {
        // A failed check has already emitted its message, so returning here leaves no loading
        // state behind.
        if (!programUi.checkProgramUi()) return
        setLoadingState()
        reminderRepository.createReminder(programUi = programUi).run {
            if (state == State.SUCCESS) {
                data?.let {
                    // Passes the flag's value before it is cleared, so only the first reminder
                    // ever added shows the first-reminder variant; the other helpers reset the
                    // state's flag to false on their next emission.
                    emitMessage(
                        R.string.reminder_added,
                        R.drawable.ic_bell_fill,
                        isFirstReminder = isFirstReminder
                    )
                    if (isFirstReminder) {
                        isFirstReminder = false
                    }
                }
            }
            if (state == State.ERROR) {
                error?.let { emitError(it) }
            }
        }
    }

    private suspend fun removeReminder(programUi: ProgramUi) {
        // Ended is checked before live, and either case only shows a message without deleting the
        // reminder.
        when {
            programUi.isEnded() -> R.string.program_ended
            programUi.isLive -> R.string.program_live
            else -> null
        }?.let {
            emitMessage(messageId = it)
            return
        }
        // Without a reminder id, nothing is deleted and no state is emitted.
        programUi.reminderId?.let { reminderId ->
            reminderRepository.deleteReminder(reminderId).run {
                if (state == State.SUCCESS) {
                    data?.let {
                        emitMessage(R.string.reminder_removed, R.drawable.ic_crossed_bell_fill)
                    }
                }
                if (state == State.ERROR) {
                    error?.let { emitError(it) }
                }
            }
        }
    }

    private suspend fun ProgramUi.checkProgramUi(): Boolean {
        // The first matching case wins, so a program caught by isLessThanFiveMinutes reports
        // program_start even if the reminder limit is also reached; the reminder count is fetched
        // only when every earlier check passes.
        val errorMessage = when {
            checkDataNotEmpty.not() -> R.string.reminder_empty
            isLessThanFiveMinutes() -> R.string.program_start
            isEnded() -> R.string.program_ended
            isLive -> R.string.program_live
            checkRemindersCount().not() -> R.string.reminder_notice
            else -> null
        }
        errorMessage?.let { emitMessage(messageId = it) }
        return errorMessage == null
    }

    private suspend fun checkRemindersCount(): Boolean {
        return reminderRepository.getReminderAmount() < REMINDER_LIMIT
    }

    /**
     * A null or empty image URL falls back to the default channel logo, and a null or empty
     * description becomes "No Info".
     */
    private fun ProgramUi.prepareProgram() = copy(
        imageUrl = imageUrl.orEmpty().ifEmpty { LIVE_TV_DEFAULT_LOGO },
        programDescription = programDescription.orEmpty().ifEmpty { "No Info" },
    )

    fun fetchData(liveTvId: String) = launchWithErrorHandler {
        // Waits for the channel before starting anything else. The collection runs in its own job,
        // so the forced reminders fetch (true) and the timer start do not wait on it.
        updateLiveTv(liveTvId, false)
        collectProgramWithReminders(liveTvId)
        reminderRepository.getProfileReminders(true)
        startTimer(liveTvId)
    }

    private suspend fun emitMessage(
        @StringRes messageId: Int,
        @DrawableRes iconMessage: Int = R.drawable.ic_bell_fill,
        isFirstReminder: Boolean = false
    ) {
        // Clears loading and any error so the message replaces them; the default icon is the
        // filled bell.
        _liveTvDetailsFlow.emit(
            lastState.copy(
                isLoading = false,
                isFirstReminder = isFirstReminder,
                error = null,
                iconMessage = iconMessage,
                message = messageId
            )
        )
    }

    private suspend fun emitPrograms(programs: List<ProgramUi>) {
        _liveTvDetailsFlow.emit(
            lastState.copy(
                programs = programs.sortedBy { it.startTime }.filter {
                    val programStartTime = it.startTime
                    val requiredStartTime = programStartTime?.between(
                        filterStartTime,
                        filterEndTime
                    ) ?: false
                    requiredStartTime
                },
                isLoading = false,
                isFirstReminder = false,
                error = null,
                iconMessage = null,
                message = null,
            )
        )
    }

    private suspend fun emitLiveTv(liveTv: LiveTv) {
        // Leaves isLoading as it was, unlike the other helpers.
        _liveTvDetailsFlow.emit(
            lastState.copy(
                liveTv = liveTv,
                isFirstReminder = false,
                error = null,
                iconMessage = null,
                message = null,
            )
        )
    }

    private suspend fun emitError(error: DataErrorType) {
        _liveTvDetailsFlow.emit(
            lastState.copy(
                isLoading = false,
                isFirstReminder = false,
                error = error,
                iconMessage = null,
                message = null,
            )
        )
    }

    private suspend fun setLoadingState() {
        // Set only by addReminder; the message, error or program list emitted next sets isLoading
        // back to false.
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
}
