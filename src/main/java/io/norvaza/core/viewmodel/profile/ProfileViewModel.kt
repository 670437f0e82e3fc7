/*
 * Wraps ProfileRepository for the UI by turning its SUCCESS, LOADING and ERROR results into states
 * on five StateFlows: all profiles, profile actions, selection, activation and existence checks.
 * Each public method runs its repository calls inside launchWithErrorHandler and then emits on one
 * of these flows. Create, read, update and delete all go through makeActionWithProfile and report
 * on the one shared action flow, so whichever of them emits last decides what observers see.
 * setInitialProfilesState resets all five flows, and fetchProfiles keeps mirroring the
 * repository's profile list while its collection runs.
 */
package io.norvaza.core.viewmodel.profile

import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.ProfileRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.stateflow.AllProfilesFlowStates
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.stateflow.ProfileCRUDFlowStates
import io.norvaza.core.stateflow.UtilityProfileFlowStates
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.profile.AvatarCategory
import io.norvaza.data.entity.profile.Profile
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Starts as Success with an empty list rather than InitialState, so observers see an empty
     * list until fetchProfiles emits; setInitialProfilesState later replaces it with InitialState.
     */
    private val _allProfilesFlow =
        MutableStateFlow<BaseFlowStates>(AllProfilesFlowStates.Success(emptyList()))
    val allProfilesFlow: StateFlow<BaseFlowStates> get() = _allProfilesFlow

    /**
     * Shared by the create, read, update and delete helpers, so the latest emission from any of
     * them overwrites the earlier ones.
     */
    private val _actionStateFlow = MutableStateFlow<BaseFlowStates>(BaseFlowStates.InitialState)
    val actionStateFlow: StateFlow<BaseFlowStates> get() = _actionStateFlow

    private val _selectStateFlow = MutableStateFlow<BaseFlowStates>(BaseFlowStates.InitialState)
    val selectStateFlow: StateFlow<BaseFlowStates> get() = _selectStateFlow

    private val _activateStateFlow = MutableStateFlow<BaseFlowStates>(BaseFlowStates.InitialState)
    val activateStateFlow: StateFlow<BaseFlowStates> get() = _activateStateFlow

    /**
     * Only checkProfileExist writes here; the public updateProfile also checks existence but
     * reports through its callbacks instead.
     */
    private val _checkExistStateFlow = MutableStateFlow<BaseFlowStates>(BaseFlowStates.InitialState)
    val checkExistStateFlow: StateFlow<BaseFlowStates> get() = _checkExistStateFlow

    /**
     * Asks the repository again on every read, so the value is never cached in this class.
     */
    val activeProfileId get() = profileRepository.getCurrentProfileId()

    // Profile selection and activation
    fun selectProfile(profileId: Int) = launchWithErrorHandler {
        // The emitted id is the value saveSelectedProfileId returns, not the profileId argument
        // itself.
        val existingProfileId = profileRepository.saveSelectedProfileId(profileId)
        _selectStateFlow.emit(UtilityProfileFlowStates.ProfileSelected(existingProfileId))
    }

    /**
     * Resets only the selection flow and leaves activation and the other flows untouched.
     */
    fun clearSelection() = launchWithErrorHandler {
        _selectStateFlow.emit(BaseFlowStates.InitialState)
    }

    /**
     * A LOADING result, or a SUCCESS with null data, emits nothing, so activateStateFlow keeps its
     * previous value.
     */
    fun activateProfile(profileId: Int) = launchWithErrorHandler {
        val activeProfile = profileRepository.activateProfileId(profileId)
        // A successful result with data is emitted as activated; a failure is emitted as an error.
        if (activeProfile.state == State.SUCCESS && activeProfile.data != null) {
            _activateStateFlow.emit(UtilityProfileFlowStates.ProfileActivated(activeProfile.data))
        } else if (activeProfile.state == State.ERROR) {
            _activateStateFlow.emit(
                BaseFlowStates.Error(
                    activeProfile.error ?: DataErrorType.UnknownError(),
                    activeProfile.data
                )
            )
        }
    }

    fun activateDefaultProfile() = launchWithErrorHandler {
        // The activation result is discarded and no flow is updated, so observers of
        // activateStateFlow get no notice.
        profileRepository.activateProfileId(DEFAULT_PROFILE_ID)
    }

    // initial states for the flows
    fun setInitialProfilesState() = launchWithErrorHandler {
        // StateFlow compares values by equality, so a flow that already holds InitialState does
        // not notify its collectors again.
        _allProfilesFlow.emit(BaseFlowStates.InitialState)
        _selectStateFlow.emit(BaseFlowStates.InitialState)
        _activateStateFlow.emit(BaseFlowStates.InitialState)
        _checkExistStateFlow.emit(BaseFlowStates.InitialState)
        _actionStateFlow.emit(BaseFlowStates.InitialState)
    }

    // CRUD profile operations
    fun fetchProfiles() = launchWithErrorHandler {
        // collectLatest cancels the handling of an older emission when a newer one arrives, and it
        // keeps collecting for as long as the repository flow stays active.
        profileRepository.allProfilesFlow.collectLatest { statefulData ->
            when (statefulData.state) {
                State.SUCCESS -> {
                    // A SUCCESS with null data is shown as an empty list rather than as an error.
                    _allProfilesFlow.emit(AllProfilesFlowStates.Success(statefulData.data ?: listOf()))
                }
                State.LOADING -> {
                    _allProfilesFlow.emit(BaseFlowStates.Loading)
                }
                State.ERROR -> {
                    // A missing error object becomes UnknownError, and any partial data from the
                    // repository is passed along with it.
                    _allProfilesFlow.emit(
                        BaseFlowStates.Error(
                            statefulData.error ?: DataErrorType.UnknownError(),
                            statefulData.data
                        )
                    )
                }
                else -> {}
            }
        }
    }

    // fetch all avatars
    fun fetchAvatars(): Flow<PagingData<AvatarCategory>> = profileRepository.loadAvatars()

    /**
     * The defaults let each action pass only what it needs. For example, CREATE uses name,
     * avatarId, type and dateOfBirth but ignores profile and avatarUrl. UPDATE or DELETE with a
     * null profile does nothing and emits no state at all.
     */
    fun makeActionWithProfile(
        action: ProfileAction,
        profile: Profile? = null,
        name: String = "",
        avatarId: Int = -1,
        avatarUrl: String = "",
        type: Profile.ProfileType = Profile.ProfileType.REGULAR,
        dateOfBirth: Date? = null
    ) = launchWithErrorHandler {
        when (action) {
            ProfileAction.CREATE -> {
                // Each helper calls launchWithErrorHandler again, so its work runs in its own
                // block rather than inline in this one.
                createProfile(name, avatarId, type, dateOfBirth)
            }
            ProfileAction.READ_ACTIVE -> {
                fetchProfile(true)
            }
            ProfileAction.READ_SELECTED -> {
                fetchProfile(false)
            }
            ProfileAction.UPDATE -> {
                if (profile != null) {
                    updateProfile(profile, name, avatarId, avatarUrl)
                }
            }
            ProfileAction.DELETE -> {
                if (profile != null) {
                    deleteProfile(profile)
                }
            }
        }
    }

    private fun createProfile(
        name: String,
        avatarId: Int,
        type: Profile.ProfileType,
        dateOfBirth: Date? = null
    ) = launchWithErrorHandler {
        // Loading is emitted before the repository call so the UI can show progress while creation
        // is pending.
        _actionStateFlow.emit(BaseFlowStates.Loading)

        val statefulData = profileRepository.createProfile(name, avatarId, type, dateOfBirth)
        when (statefulData.state) {
            State.SUCCESS -> {
                _actionStateFlow.emit(ProfileCRUDFlowStates.ProfileCreated)
            }
            State.LOADING -> {
                _actionStateFlow.emit(BaseFlowStates.Loading)
            }
            State.ERROR -> {
                _actionStateFlow.emit(
                    BaseFlowStates.Error(
                        statefulData.error ?: DataErrorType.UnknownError(),
                        statefulData.data
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * No Loading is emitted before the lookup here, unlike in the create, update and delete
     * helpers.
     */
    private fun fetchProfile(isActive: Boolean) = launchWithErrorHandler {
        // false reads the selected profile and true reads the active one, matching READ_SELECTED
        // and READ_ACTIVE.
        val statefulData = if (!isActive) profileRepository.getSelectedProfile()
        else profileRepository.getActiveProfile()

        when (statefulData.state) {
            State.SUCCESS -> {
                // A SUCCESS with null data is replaced by a placeholder profile with id 1, an
                // empty name and an empty avatar URL, of REGULAR type. Observers therefore always
                // receive a GetProfile rather than an error.
                _actionStateFlow.emit(ProfileCRUDFlowStates.GetProfile(statefulData.data
                    ?: Profile(id = 1, name = "", avatarUrl = "", newAvatar = null, profileType = Profile.ProfileType.REGULAR, dateOfCreation = null, dateOfBirth = null, autoStartLiveTvId = null, settings = null)))
            }
            State.LOADING -> {
                _actionStateFlow.emit(BaseFlowStates.Loading)
            }
            State.ERROR -> {
                _actionStateFlow.emit(
                    BaseFlowStates.Error(
                        statefulData.error ?: DataErrorType.UnknownError(),
                        statefulData.data
                    )
                )
            }
            else -> {}
        }
    }

    private fun updateProfile(
        profile: Profile,
        name: String,
        avatarId: Int,
        avatarUrl: String
    ) = launchWithErrorHandler {
        // Loading goes out first, then is replaced by ProfileUpdated or Error once the repository
        // returns.
        _actionStateFlow.emit(BaseFlowStates.Loading)

        val statefulData = profileRepository.updateProfile(profile, name, avatarId, avatarUrl)
        when (statefulData.state) {
            State.SUCCESS -> {
                _actionStateFlow.emit(ProfileCRUDFlowStates.ProfileUpdated)
            }
            State.LOADING -> {
                _actionStateFlow.emit(BaseFlowStates.Loading)
            }
            State.ERROR -> {
                _actionStateFlow.emit(
                    BaseFlowStates.Error(
                        statefulData.error ?: DataErrorType.UnknownError(),
                        statefulData.data
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Unlike the private updateProfile, this activates profileId once it is confirmed to exist.
     * failureAction runs when the profile is reported missing, on ERROR with a non-null error,
     * or when activation returns ERROR.
     * SUCCESS without data, LOADING, and ERROR without an error object run neither callback.
     */
    fun updateProfile(
        profileId: Int,
        successAction: () -> Unit = {},
        failureAction: () -> Unit = {}
    ) = launchWithErrorHandler {

        // For example, SUCCESS with data false runs failureAction and returns. SUCCESS with data
        // true goes on to activate profileId.
        val res = profileRepository.checkSelectedProfileExistence(profileId)
        if (res.state == State.SUCCESS && res.data != null) {
            if (!res.data) {
                failureAction()
                return@launchWithErrorHandler
            } else {
                // successAction runs only when activation succeeds.
                val activated = profileRepository.activateProfileId(profileId)
                // An activation result of LOADING runs neither callback.
                if (activated.state == State.SUCCESS) {
                    successAction()
                } else if (activated.state == State.ERROR) {
                    failureAction()
                }
            }
        }

        // This runs after the SUCCESS branch, but a result cannot be both SUCCESS and ERROR, so
        // failureAction runs at most once per call.
        if (res.state == State.ERROR && res.error != null) {
            failureAction()
        }
    }

    private fun deleteProfile(profile: Profile) = launchWithErrorHandler {
        // Emitted before deletion so the UI sees progress until ProfileDeleted or Error replaces
        // it.
        _actionStateFlow.emit(BaseFlowStates.Loading)

        val statefulData = profileRepository.deleteProfile(profile)
        when (statefulData.state) {
            State.SUCCESS -> {
                _actionStateFlow.emit(ProfileCRUDFlowStates.ProfileDeleted)
            }
            State.LOADING -> {
                _actionStateFlow.emit(BaseFlowStates.Loading)
            }
            State.ERROR -> {
                _actionStateFlow.emit(
                    BaseFlowStates.Error(
                        statefulData.error ?: DataErrorType.UnknownError(),
                        statefulData.data
                    )
                )
            }
            else -> {}
        }
    }

    fun checkProfileExist(profileId: Int) = launchWithErrorHandler {
        // Uses the same existence check as the public updateProfile, but reports through the flow
        // and does not activate anything.
        val statefulData = profileRepository.checkSelectedProfileExistence(profileId)
        when (statefulData.state) {
            State.SUCCESS -> {
                // missing data is treated as an existing profile
                _checkExistStateFlow.emit(
                    UtilityProfileFlowStates.ProfileExist(
                        statefulData.data ?: true
                    )
                )
            }
            // A LOADING result replaces any earlier ProfileExist value, so observers should wait
            // for the next emission.
            State.LOADING -> {
                _checkExistStateFlow.emit(BaseFlowStates.Loading)
            }
            State.ERROR -> {
                _checkExistStateFlow.emit(
                    BaseFlowStates.Error(
                        statefulData.error ?: DataErrorType.UnknownError(),
                        statefulData.data
                    )
                )
            }
            else -> {}
        }
    }

    // clear all profile info
    fun clearAllProfileInfo() = launchWithErrorHandler {
        // The result is not inspected and no flow is reset here; to clear them as well, call
        // setInitialProfilesState separately.
        profileRepository.deleteAllProfileInfo()
    }

    /**
     * These choose the branch in makeActionWithProfile. Only UPDATE and DELETE need a non-null
     * profile.
     */
    enum class ProfileAction {
        CREATE, READ_ACTIVE, READ_SELECTED, UPDATE, DELETE
    }

    companion object {
        /**
         * This is the id activateDefaultProfile passes to the repository. It matches the id of the
         * placeholder profile in fetchProfile.
         */
        private const val DEFAULT_PROFILE_ID = 1
    }
}
