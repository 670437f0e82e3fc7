/*
 * Holds the UI state for a group of profile screens: choosing a profile, creating one, viewing or
 * editing its details, and picking an avatar. Each screen's state is kept in its own
 * MutableStateFlow and exposed read-only. Simple user edits change these flows directly.
 * Repository actions run through launchWithErrorHandler: they set isLoading, call ProfileRepo,
 * then write the result back to the screen state and any error to the shared general state.
 * goToProfileScreen clears the create and details drafts only when leaving the choose screen, so
 * draft edits survive moves between the edit, create and avatar screens.
 */
package io.norvaza.phoneprofiles.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.norvaza.core.datasource.repository.interfaces.LinkRepo
import io.norvaza.core.datasource.repository.interfaces.ProfileRepo
import io.norvaza.core.datasource.repository.interfaces.UserRepo
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.di.module.WebServiceSetting
import io.norvaza.core.stateflow.ChooseProfileScreenUiState
import io.norvaza.core.stateflow.CreateProfileScreenUiState
import io.norvaza.core.stateflow.GeneralProfileScreenUiState
import io.norvaza.core.stateflow.ProfileAvatarScreenUiState
import io.norvaza.core.stateflow.ProfileDetailsScreenUiState
import io.norvaza.core.stateflow.ProfileScreen
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.profile.AvatarCategory
import io.norvaza.data.entity.profile.Profile
import io.norvaza.phoneprofiles.ui.utils.DEFAULT_PROFILE_ID
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

/**
 * Built through the assisted Factory below, which takes the SavedStateHandle at creation while the
 * repositories are injected.
 */
class ProfileScreenViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val profileRepository: ProfileRepo,
    private val userRepository: UserRepo,
    private val linkRepository: LinkRepo
) :
    ViewModel() {

    companion object {
        /**
         * Marker value for activeProfileId and createdId before any profile has been activated or
         * created.
         */
        private const val NOT_SELECTED_PROFILE_ID = -1
        private const val DEFAULT_AVATAR_ID = 1
        /**
         * Kids defaults replace the regular defaults only while the create draft still holds the
         * regular ones; see updateProfileType.
         */
        private const val DEFAULT_KIDS_AVATAR_ID = 108
        /**
         * Both default URLs are built from WebServiceModule.host through WebServiceSetting.url,
         * and updateProfileType compares against them by equality.
         */
        private val DEFAULT_PROFILE_AVATAR_URL = WebServiceSetting.url("https://media.${WebServiceModule.host}/Avatars/Colored/Avatar_Default.png")
        private val DEFAULT_KIDS_PROFILE_AVATAR_URL = WebServiceSetting.url("https://media.${WebServiceModule.host}/Avatars/Inside Out/Avatar_Inside out.png")
    }

    /**
     * Shared across all profile screens: which screen is current, whether the choose screen must
     * load profiles, and the last repository error. shouldFetchData starts true so the first visit
     * loads the list.
     */
    private val _generalProfileScreenState = MutableStateFlow(
        GeneralProfileScreenUiState(
            currentScreen = ProfileScreen.CHOOSE_PROFILE,
            shouldFetchData = true,
            error = null,
            activeProfileId = NOT_SELECTED_PROFILE_ID
        )
    )
    val generalProfileScreenState = _generalProfileScreenState.asStateFlow()

    private val _chooseProfileScreenState = MutableStateFlow(
        ChooseProfileScreenUiState(
            isLoading = false,
            profiles = emptyList(),
            isEditMode = false,
            isOffline = false
        )
    )
    val chooseProfileScreenState = _chooseProfileScreenState.asStateFlow()

    /**
     * These defaults match the reset in goToProfileScreen, so a reset draft looks the same as a
     * freshly created ViewModel.
     */
    private val _profileDetailsScreenState = MutableStateFlow(
        ProfileDetailsScreenUiState(
            isLoading = false,
            isDeleted = false,
            isUpdated = false,
            profile = null,
            id = DEFAULT_PROFILE_ID,
            avatarId = DEFAULT_AVATAR_ID,
            avatarUrl = DEFAULT_PROFILE_AVATAR_URL,
            name = "",
            type = Profile.ProfileType.REGULAR,
            dateOfBirth = null
        )
    )
    val profileDetailsScreenState = _profileDetailsScreenState.asStateFlow()

    /**
     * createdId stays NOT_SELECTED_PROFILE_ID until createProfile succeeds, and
     * goToProfileScreen's reset leaves it unchanged.
     */
    private val _createProfileScreenState = MutableStateFlow(
        CreateProfileScreenUiState(
            isLoading = false,
            isCreated = false,
            createdId = NOT_SELECTED_PROFILE_ID,
            avatarId = DEFAULT_AVATAR_ID,
            avatarUrl = DEFAULT_PROFILE_AVATAR_URL,
            name = "",
            type = Profile.ProfileType.REGULAR,
            dateOfBirth = null
        )
    )
    val createProfileScreenState = _createProfileScreenState.asStateFlow()

    /**
     * previousScreen records which screen opened the avatar picker, so the picker knows where to
     * return.
     */
    private val _profileAvatarScreenState =
        MutableStateFlow(ProfileAvatarScreenUiState(previousScreen = ProfileScreen.EDIT_PROFILE))
    val profileAvatarScreenState = _profileAvatarScreenState.asStateFlow()

    /**
     * Job of the most recent fetchAvatars coroutine, kept so the next call can cancel its
     * still-running collector.
     */
    private var avatarsJob: Job? = null

    /**
     * Starts as empty PagingData so collectors get a value before fetchAvatars runs.
     */
    private val _avatarCategoriesPagingData = MutableStateFlow<PagingData<AvatarCategory>>(PagingData.empty())
    val avatarCategoriesPagingData = _avatarCategoriesPagingData.asStateFlow()

    val m3uLink get() = linkRepository.m3uLink

    /**
     * These getters read the repository on every access instead of caching a value.
     */
    val credentials get() = userRepository.credentials

    /**
     * Comes from the repository, separate from generalProfileScreenState.activeProfileId, which
     * this class updates only in activateProfile.
     */
    val activeProfileId get() = profileRepository.getCurrentProfileId()

    fun activateProfile(profileId: Int, isAutoEnter: Boolean = false) = launchWithErrorHandler {
        val data = if (isAutoEnter) {
            // Auto-enter only activates a profile that is still among the loaded profiles.
            val profilesDeferred = async { profileRepository.loadProfiles() }
            // Only list entries of type Profile are compared. For example, loaded profiles with
            // ids 3 and 5 and profileId 5 go on to activation, while profileId 7 goes to the early
            // return below.
            profilesDeferred.await().filterIsInstance<Profile>().map {
                it.id
            }.also {
                // An id missing from the loaded list sets activeProfileId to 0, which differs from
                // NOT_SELECTED_PROFILE_ID, and returns without activating anything.
                if (!it.contains(profileId)) {
                    _generalProfileScreenState.update {
                        it.copy(activeProfileId = 0)
                    }
                    // Returns from the launched block only, so data.state below is never checked
                    // in this case.
                    return@launchWithErrorHandler
                }
            }
            profileRepository.activateProfileId(profileId)
        } else {
            profileRepository.activateProfileId(profileId)
        }
        // activeProfileId changes only on SUCCESS with non-null data; any other result leaves the
        // selection as it was.
        if (data.state == State.SUCCESS) {
            data.data?.let { profile ->
                _generalProfileScreenState.update {
                    it.copy(activeProfileId = profile.id)
                }
            }
        }
    }

    /**
     * Only saves the id through the repository; none of the state flows change here.
     */
    fun selectProfile(profileId: Int) = launchWithErrorHandler {
        profileRepository.saveSelectedProfileId(profileId)
    }

    fun setOfflineMode(isOffline: Boolean) {
        // Ignored outside the choose screen and not stored for later, so a change made on another
        // screen is lost.
        if (_generalProfileScreenState.value.currentScreen == ProfileScreen.CHOOSE_PROFILE) {
            _chooseProfileScreenState.update {
                // Going offline forces edit mode off; going back online keeps whatever edit mode
                // was already set.
                it.copy(
                    isOffline = isOffline,
                    isEditMode = if (isOffline) false else it.isEditMode
                )
            }
        }
    }

    fun setUpStartScreen(startScreen: ProfileScreen = ProfileScreen.CHOOSE_PROFILE) {
        // Clears the error but leaves shouldFetchData as it was.
        _generalProfileScreenState.update {
            it.copy(
                currentScreen = startScreen,
                error = null
            )
        }
    }

    fun goToProfileScreen(
        profileScreen: ProfileScreen,
        shouldFetchData: Boolean
    ) {
        // This check reads the screen being left, so it must run before currentScreen is
        // overwritten below. Leaving CHOOSE_PROFILE discards both drafts; moving between the other
        // screens keeps the name and avatar being edited. createdId is not reset here.
        if (_generalProfileScreenState.value.currentScreen == ProfileScreen.CHOOSE_PROFILE) {
            _profileDetailsScreenState.update {
                it.copy(
                    isLoading = false,
                    isDeleted = false,
                    isUpdated = false,
                    profile = null,
                    id = DEFAULT_PROFILE_ID,
                    avatarId = DEFAULT_AVATAR_ID,
                    avatarUrl = DEFAULT_PROFILE_AVATAR_URL,
                    name = "",
                    type = Profile.ProfileType.REGULAR,
                    dateOfBirth = null
                )
            }
            _createProfileScreenState.update {
                it.copy(
                    isLoading = false,
                    isCreated = false,
                    avatarId = DEFAULT_AVATAR_ID,
                    avatarUrl = DEFAULT_PROFILE_AVATAR_URL,
                    name = "",
                    type = Profile.ProfileType.REGULAR,
                    dateOfBirth = null
                )
            }
        }
        _generalProfileScreenState.update {
            it.copy(
                currentScreen = profileScreen,
                shouldFetchData = shouldFetchData,
                error = null
            )
        }
    }

    /**
     * On success the list is stored and shouldFetchData is cleared, so the choose screen does not
     * load again until something sets the flag back to true.
     */
    fun fetchProfiles() = launchWithErrorHandler {
        _chooseProfileScreenState.update {
            it.copy(
                isLoading = true
            )
        }
        // isLoading is already true during this 200 ms pause, so the loading indicator shows
        // before the request starts.
        delay(200)
        // On failure only isLoading is cleared before the exception is rethrown to
        // launchWithErrorHandler, so shouldFetchData stays true and the old profile list remains.
        val list = try {
            profileRepository.loadProfiles()
        } catch (e: Throwable) {
            _chooseProfileScreenState.update { it.copy(isLoading = false) }
            throw e
        }
        _generalProfileScreenState.update {
            it.copy(
                shouldFetchData = false,
                error = null
            )
        }
        _chooseProfileScreenState.update {
            it.copy(
                isLoading = false,
                profiles = list
            )
        }
    }

    fun fetchAvatars() = launchWithErrorHandler {
        // Cancel the old collector first, then record this coroutine's own Job, so at most one
        // avatar collector started here is left running.
        avatarsJob?.cancel()
        avatarsJob = this.coroutineContext[Job]
        _generalProfileScreenState.update {
            it.copy(
                error = null
            )
        }
        // cachedIn returns a shared flow that does not complete, so collectLatest keeps this
        // coroutine running until it is cancelled. Each call cancels the previous collector.
        val avatars = profileRepository.loadAvatars()
            .distinctUntilChanged()
            .cachedIn(this)

        // collectLatest drops an item still being handled when a newer PagingData arrives, so only
        // the latest one reaches the state flow.
        avatars.collectLatest { data ->
            _avatarCategoriesPagingData.emit(data)
        }
    }

    /**
     * Toggles edit mode with no check for offline; only setOfflineMode forces it off.
     */
    fun changeEditMode() {
        _chooseProfileScreenState.update {
            it.copy(
                isEditMode = !it.isEditMode
            )
        }
    }

    fun updateProfileType(isKids: Boolean, kidsProfileName: String) {
        // Only the create draft changes. For example, a draft with avatarId 1, the default URL and
        // a blank name, given isKids true and "Kids", becomes avatarId 108, the kids URL, name
        // "Kids" and type KIDS. A draft whose avatar was already picked keeps it.
        _createProfileScreenState.update {
            if (isKids) {
                it.copy(
                    avatarId = if (it.avatarId == DEFAULT_AVATAR_ID) DEFAULT_KIDS_AVATAR_ID else it.avatarId,
                    avatarUrl = if (it.avatarUrl == DEFAULT_PROFILE_AVATAR_URL) DEFAULT_KIDS_PROFILE_AVATAR_URL else it.avatarUrl,
                    name = it.name.ifBlank { kidsProfileName },
                    type = Profile.ProfileType.KIDS
                )
            } else {
                // Switching back to REGULAR clears dateOfBirth but keeps the name and any kids
                // avatar set earlier.
                it.copy(
                    type = Profile.ProfileType.REGULAR,
                    dateOfBirth = null
                )
            }
        }
    }

    /**
     * Stores the date whatever the current type is; only a later switch to REGULAR clears it.
     */
    fun updateDateOfBirth(dateOfBirth: Date) {
        _createProfileScreenState.update {
            it.copy(
                dateOfBirth = dateOfBirth
            )
        }
    }

    /**
     * The screen argument picks which draft receives the text; any screen other than create or
     * edit is ignored.
     */
    fun updateProfileName(text: String, profileScreen: ProfileScreen) {
        when (profileScreen) {
            ProfileScreen.CREATE_PROFILE -> {
                _createProfileScreenState.update {
                    it.copy(
                        name = text
                    )
                }
            }

            ProfileScreen.EDIT_PROFILE -> {
                _profileDetailsScreenState.update {
                    it.copy(
                        name = text
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Routes the avatar id and URL to the create or edit draft, the same way updateProfileName
     * does; other screens are ignored.
     */
    fun updateProfileAvatar(avatar: AvatarCategory.Avatar, profileScreen: ProfileScreen) {
        when (profileScreen) {
            ProfileScreen.CREATE_PROFILE -> {
                _createProfileScreenState.update {
                    it.copy(
                        avatarId = avatar.id,
                        avatarUrl = avatar.url
                    )
                }
            }

            ProfileScreen.EDIT_PROFILE -> {
                _profileDetailsScreenState.update {
                    it.copy(
                        avatarId = avatar.id,
                        avatarUrl = avatar.url
                    )
                }
            }

            else -> {}
        }
    }

    fun updateProfileAvatarPreviousScreen(profileScreen: ProfileScreen) {
        _profileAvatarScreenState.update {
            it.copy(
                previousScreen = profileScreen
            )
        }
    }

    /**
     * With a profileId the profile is looked up by id; with none, the repository's selected
     * profile is loaded.
     */
    fun fetchSelectedProfile(profileId: Int? = null) = launchWithErrorHandler {
        _generalProfileScreenState.update {
            it.copy(
                error = null
            )
        }
        _profileDetailsScreenState.update {
            it.copy(
                isLoading = true
            )
        }
        val data = profileId?.let { profileRepository.getProfileById(it) } ?: profileRepository.getSelectedProfile()
        if (data.state == State.SUCCESS) {
            data.data?.let { profile ->
                _generalProfileScreenState.update {
                    it.copy(
                        error = null
                    )
                }
                _profileDetailsScreenState.update {
                    it.copy(
                        isLoading = false,
                        profile = profile,
                        id = profile.id,
                        avatarId = profile.newAvatar?.newAvatarId ?: DEFAULT_AVATAR_ID,
                        avatarUrl = profile.newAvatar?.newAvatarUrl ?: DEFAULT_PROFILE_AVATAR_URL,
                        name = profile.name,
                        type = profile.profileType,
                        dateOfBirth = profile.dateOfBirth
                    )
                }
            }
        }
        // An ERROR result puts its throwable in the shared general state for the screen to show
        // and clears the loading flag.
        if (data.state == State.ERROR) {
            data.error?.let { throwable ->
                _generalProfileScreenState.update {
                    it.copy(
                        error = throwable
                    )
                }
                _profileDetailsScreenState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }
        }
    }

    /**
     * isLoading is set before the request, so the 2500 ms delay keeps the loading indicator on
     * screen before the delete is sent.
     */
    fun deleteProfile(profile: Profile) = launchWithErrorHandler {
        _generalProfileScreenState.update {
            it.copy(
                error = null
            )
        }
        _profileDetailsScreenState.update {
            it.copy(
                isLoading = true
            )
        }
        delay(2500)
        val data = profileRepository.deleteProfile(profile)
        if (data.state == State.SUCCESS) {
            data.data?.let { profile ->
                _generalProfileScreenState.update {
                    it.copy(
                        error = null
                    )
                }
                _profileDetailsScreenState.update {
                    it.copy(
                        isLoading = false,
                        isDeleted = true
                    )
                }
            }
        }
        if (data.state == State.ERROR) {
            data.error?.let { throwable ->
                _generalProfileScreenState.update {
                    it.copy(
                        error = throwable
                    )
                }
                _profileDetailsScreenState.update {
                    it.copy(
                        isLoading = false,
                        isDeleted = false
                    )
                }
            }
        }
    }

    /**
     * Sends the create draft's name, avatarId, type and dateOfBirth as they are when the coroutine
     * reads them. avatarUrl is not sent; only the id is.
     */
    fun createProfile() = launchWithErrorHandler {
        _generalProfileScreenState.update {
            it.copy(
                error = null
            )
        }
        _createProfileScreenState.update {
            it.copy(
                isLoading = true
            )
        }
        val data = profileRepository.createProfile(
            _createProfileScreenState.value.name,
            _createProfileScreenState.value.avatarId,
            _createProfileScreenState.value.type,
            _createProfileScreenState.value.dateOfBirth
        )
        if (data.state == State.SUCCESS) {
            data.data?.let { profile ->
                _generalProfileScreenState.update {
                    it.copy(
                        error = null
                    )
                }
                _createProfileScreenState.update {
                    it.copy(
                        isLoading = false,
                        isCreated = true,
                        createdId = profile.id
                    )
                }
            }
        }
        if (data.state == State.ERROR) {
            data.error?.let { throwable ->
                _generalProfileScreenState.update {
                    it.copy(
                        error = throwable
                    )
                }
                _createProfileScreenState.update {
                    it.copy(
                        isLoading = false,
                        isCreated = false
                    )
                }
            }
        }
    }

    /**
     * Sends the given profile together with the edited name, avatarId and avatarUrl from the
     * details draft. The draft's type and dateOfBirth are not passed.
     */
    fun updateProfile(profile: Profile) = launchWithErrorHandler {
        _generalProfileScreenState.update {
            it.copy(
                error = null
            )
        }
        _profileDetailsScreenState.update {
            it.copy(
                isLoading = true
            )
        }
        val data = profileRepository.updateProfile(
            profile,
            _profileDetailsScreenState.value.name,
            _profileDetailsScreenState.value.avatarId,
            _profileDetailsScreenState.value.avatarUrl
        )
        if (data.state == State.SUCCESS) {
            data.data?.let { profile ->
                _generalProfileScreenState.update {
                    it.copy(
                        error = null
                    )
                }
                // isUpdated becomes true only after a successful save, so it marks a finished save
                // rather than one in progress.
                _profileDetailsScreenState.update {
                    it.copy(
                        isLoading = false,
                        isUpdated = true
                    )
                }
            }
        }
        if (data.state == State.ERROR) {
            data.error?.let { throwable ->
                _generalProfileScreenState.update {
                    it.copy(
                        error = throwable
                    )
                }
                _profileDetailsScreenState.update {
                    it.copy(
                        isLoading = false,
                        isUpdated = false
                    )
                }
            }
        }
    }

    /**
     * Activates DEFAULT_PROFILE_ID through the repository without changing
     * generalProfileScreenState.activeProfileId.
     */
    fun activateDefaultProfile() = launchWithErrorHandler {
        profileRepository.activateProfileId(DEFAULT_PROFILE_ID)
    }

    /**
     * The two logouts run one after the other, so if the user logout throws, the link logout does
     * not run.
     */
    fun logout() = launchWithErrorHandler {
        userRepository.logout()
        linkRepository.logout()
    }

    /**
     * Dependency injection uses this factory to build the ViewModel with the SavedStateHandle
     * supplied at creation.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): ProfileScreenViewModel
    }
}
