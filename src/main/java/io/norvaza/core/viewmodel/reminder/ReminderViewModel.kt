/*
 * Keeps the reminder screen's state in a StateFlow and fills it from the reminder repository. On
 * creation it shows loading, then collects the profile reminders flow and publishes only reminders
 * whose stop time has not yet passed. Clear and delete actions call the repository and then emit
 * either a confirmation message or the returned error. Each state change copies the current value,
 * so fields that are not named keep their earlier values.
 */
package io.norvaza.core.viewmodel.reminder

import io.norvaza.core.R
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.ReminderRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.toReminderUi
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.ReminderWithDateUIModel
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.MobileNetworkType
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class ReminderViewModel @Inject constructor(
    private val reminderRepository: ReminderRepository,
    private val liveTvRepository: LiveTvRepository,
    settingsRepository: SettingsRepository,
) : AbsViewModel(settingsRepository) {
    private val _uiStateFlow = MutableStateFlow(ReminderState())
    val uiStateFlow = _uiStateFlow.asStateFlow()

    /**
     * Every emit builds on this snapshot, so a message or icon set earlier stays until a later
     * copy replaces it.
     */
    private val lastState: ReminderState
        get() = _uiStateFlow.value

    init {
        launchWithErrorHandler {
            _uiStateFlow.emit(lastState.copy(isLoading = true, message = null, error = null))
            reminderRepository.getProfileRemindersFlow()
                .collectLatest {
                    // Empty emissions are dropped, so loading stays on until a non-empty list
                    // arrives or requestUpdate publishes an empty one.
                    if (it.isEmpty()) return@collectLatest
                    emitReminders(it)
                }
        }
    }

    private suspend fun emitReminders(reminders: List<Reminder>) {
        // Reminders with no stop time are dropped. One whose stop time equals the current instant
        // is kept, because the comparison is inclusive.
        val futureReminders = reminders.filter { it.stopTime != null && it.stopTime >= Calendar.getInstance().time }
        val reminderUIModelList = futureReminders.map { it.toReminderUi() }
        _uiStateFlow.emit(
            lastState.copy(isLoading = false, message = null, reminders = reminderUIModelList, error = null)
        )
    }

    private suspend fun emitError(dataErrorType: DataErrorType) {
        _uiStateFlow.emit(lastState.copy(isLoading = false, message = null, error = dataErrorType))
    }

    private suspend fun requestUpdate() {
        val result = reminderRepository.getProfileReminders(true)

        // The reminders flow skips empty lists, so an emptied list is emitted here
        result
            .takeIf { it.state == State.SUCCESS }
            ?.data
            ?.takeIf { it.isEmpty() }
            ?.let { emitReminders(it) }

        // A failed refresh leaves the current reminders in place and only sets the error and
        // clears loading.
        result
            .takeIf { it.state == State.ERROR }
            ?.error
            ?.let { emitError(it) }
    }

    fun clearAllReminders(): Job = launchWithErrorHandler {
        val result = reminderRepository.clearAll()

        result
            .takeIf { it.state == State.SUCCESS }
            ?.data
            ?.let {
                // After a successful clear the list is emptied here directly, with no refresh. The
                // loading flag is left as it was.
                _uiStateFlow.emit(
                    lastState.copy(
                        reminders = listOf(),
                        message = R.string.reminder_all_removed,
                        iconMessage = R.drawable.ic_crossed_bell_fill,
                        error = null
                    )
                )
            }

        result
            .takeIf { it.state == State.ERROR }
            ?.error
            ?.let { emitError(it) }
    }

    fun removeReminder(reminderUi: ReminderWithDateUIModel.ReminderUi): Job = launchWithErrorHandler {
        val result = reminderRepository.deleteReminder(reminderUi.id)

        result
            .takeIf { it.state == State.SUCCESS }
            ?.data
            ?.let {
                val iconResId = R.drawable.ic_crossed_bell_fill
                val textResId = R.string.reminder_removed

                _uiStateFlow.emit(
                    lastState.copy(message = textResId, iconMessage = iconResId, error = null)
                )

                // The refresh runs after the message is emitted. A non-empty result is left to the
                // collected flow, and only an emptied list is published from here.
                requestUpdate()
            }

        result
            .takeIf { it.state == State.ERROR }
            ?.error
            ?.let { emitError(it) }
    }

    /**
     * The callback runs only when the lookup succeeds. On any other state nothing is called and
     * the UI state is left unchanged.
     */
    fun getLiveTvById(liveTvId: String, callback: (LiveTv) -> Unit) = launchWithErrorHandler {
        liveTvRepository.getLiveTvById(liveTvId)
            .takeIf { it.state == State.SUCCESS }
            ?.data
            ?.let { callback(it) }
    }

    fun update() = launchWithErrorHandler {
        requestUpdate()
    }

    fun allowMobileDataUsage() {
        // This writes the setting directly on the caller's thread, without a coroutine.
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }
}
