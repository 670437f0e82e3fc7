/*
 * Keeps a profile's TV-program reminders in step between a remote service and a local store, and
 * keeps one boolean flag in shared preferences. Reads go through SwitchLoader, which is given a
 * remote fetch helper, a local save helper, a local read helper and a fetch flag. Deletions go
 * through SmartUpdater, which is given a remote helper and a local helper. Creation calls the
 * remote helper directly and writes the local row itself only after a successful response. Every
 * operation reads the active profile and the authorization token from the base repository at call
 * time, so results follow whichever profile is active when the method runs.
 */
package io.norvaza.core.datasource.repository

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.db.helper.ClearProfileRemindersDaoHelper
import io.norvaza.core.datasource.db.helper.DeleteReminderDaoHelper
import io.norvaza.core.datasource.db.helper.GetProfileRemindersDaoHelper
import io.norvaza.core.datasource.db.helper.ProfileRemindersFlowDaoHelper
import io.norvaza.core.datasource.db.helper.SaveReminderDaoHelper
import io.norvaza.core.datasource.db.helper.SaveRemindersDaoHelper
import io.norvaza.core.datasource.loaders.mapError
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.ReminderListMapper
import io.norvaza.core.datasource.repository.interfaces.ReminderRepo
import io.norvaza.core.datasource.source.reminder.ReminderDataSource
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.helper.AddReminderApiHelper
import io.norvaza.core.datasource.ws.helper.ClearProfileRemindersApiHelper
import io.norvaza.core.datasource.ws.helper.DeleteReminderApiHelper
import io.norvaza.core.datasource.ws.helper.GetProfileRemindersApiHelper
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.toReminderRequest
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.Reminder

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class ReminderRepository @Inject constructor(
    private val remoteDataSource: ReminderDataSource.Remote,
    private val localDataSource: ReminderDataSource.Local,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), ReminderRepo {

    companion object {
        /**
         * Shared-preferences key behind isFirstReminder.
         */
        private const val SHOW_DIALOG_REMINDER = "SHOW_DIALOG_REMINDER"
        /**
         * Passed with LIMIT, in that order, to GetProfileRemindersApiHelper after the profile id.
         */
        private const val COUNT_REMINDER = 20
        private const val LIMIT = 0
    }

    /**
     * Reads true until the key has been written, so a fresh install reports true until something
     * sets it.
     */
    override var isFirstReminder: Boolean
        get() {
        return sharedPreferenceUtil.loadBoolean(SHOW_DIALOG_REMINDER, true)
    }
        set(value) {
        sharedPreferenceUtil.insertObject(SHOW_DIALOG_REMINDER, value, true)
    }

    /**
     * activeProfileId is read once here, so the returned flow stays bound to that profile after a
     * later switch, and callers must ask for a new flow then.
     */
    override fun getRemindersFlow(): Flow<List<Reminder>> {
        return localDataSource.getProfileRemindersFlow(
            activeProfileId
        )
    }

    /**
     * The fetch flag goes to SwitchLoader unchanged. One profile id is given to the remote, save
     * and read helpers, so fetched rows are stored and read back under the same profile.
     */
    override suspend fun getProfileReminders(fetch: Boolean): StatefulData<List<Reminder>> {
        return withContext(Dispatchers.IO) {
            SwitchLoader(
                ReminderListMapper,
                GetProfileRemindersApiHelper(
                    remoteDataSource,
                    authorizationToken,
                    activeProfileId,
                    COUNT_REMINDER,
                    LIMIT
                ),
                SaveRemindersDaoHelper(localDataSource, activeProfileId),
                GetProfileRemindersDaoHelper(localDataSource, activeProfileId),
                fetch
            ).load()
        }
    }

    override suspend fun getProfileRemindersFlow(): Flow<List<Reminder>> {
        // Captured once so the flow helper is built with a single profile id.
        val profileId = activeProfileId
        return ProfileRemindersFlowDaoHelper(localDataSource, profileId).load()
    }

    override suspend fun createReminder(programUi: ProgramUi): StatefulData<ProgramUi> {
        return withContext(Dispatchers.IO) {
            val helper = AddReminderApiHelper(
                remoteDataSource,
                authorizationToken,
                activeProfileId,
                programUi.toReminderRequest()
            )
            val dataResponse = helper.load()
            when (dataResponse) {
                is NetworkResponse.Success -> {
                    // A success body without an id still reports success, but nothing is saved
                    // locally. The reminder then exists remotely yet is missing from local flows
                    // until a later fetch stores it.
                    val id = dataResponse.body.data?.id ?: return@withContext StatefulData.success(
                        programUi
                    )
                    // Likewise, with no current user id the call returns success and writes no
                    // local row.
                    val userId = currentUserId ?: return@withContext StatefulData.success(programUi)

                    if (currentUserId != null) {

                        // Built from the server-assigned id and the program's fields, with the
                        // profile id read again at this point.
                        val reminder = Reminder(
                            id,
                            userId,
                            activeProfileId,
                            programUi.id,
                            programUi.liveTvTitle,
                            programUi.imageUrl,
                            programUi.programDescription,
                            programUi.programTitle,
                            programUi.startTime,
                            programUi.stopTime
                        )

                        SaveReminderDaoHelper(localDataSource).save(reminder)
                    }
                    // The caller gets back the same ProgramUi it passed in, not the stored
                    // Reminder.
                    StatefulData.success(programUi)
                }
                is NetworkResponse.NetworkError -> StatefulData.error(dataResponse.mapError())
                is NetworkResponse.ServerError -> StatefulData.error(dataResponse.mapError())
                is NetworkResponse.UnknownError -> StatefulData.error(
                    DataErrorType.UnknownError(
                        dataResponse.error
                    )
                )
            }
        }
    }

    /**
     * The same reminder id goes to the remote helper's constructor and to update, so both sides
     * act on one id.
     */
    override suspend fun deleteReminder(reminder: String): StatefulData<String> {
        return withContext(Dispatchers.IO) {
            SmartUpdater(
                DeleteReminderApiHelper(
                    remoteDataSource,
                    authorizationToken,
                    activeProfileId,
                    reminder
                ),
                DeleteReminderDaoHelper(localDataSource)
            ).update(reminder)
        }
    }

    /**
     * Not declared by ReminderRepo. update receives activeProfileId, the same id the remote helper
     * was built with.
     */
    suspend fun clearAll(): StatefulData<Int> {
        return withContext(Dispatchers.IO) {
            SmartUpdater(
                ClearProfileRemindersApiHelper(
                    remoteDataSource,
                    authorizationToken,
                    activeProfileId
                ),
                ClearProfileRemindersDaoHelper(localDataSource)
            ).update(activeProfileId)
        }
    }

    override suspend fun getReminderAmount(): Int {
        return withContext(Dispatchers.IO) {
            // Calls getProfileReminders with fetch set to false and counts the list. A result with
            // null data gives 0 rather than an error.
            getProfileReminders(false).data?.size ?: 0
        }
    }
}
