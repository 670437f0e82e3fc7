/*
 * Backs the phone settings screens with four state flows: profile screen, device list, app
 * settings and content categories. Their first values are read from the repositories when the
 * class is built, and later values come from calls the UI makes. fetchProfiles must emit before
 * fetchAvailableAudioLanguages, updateAppSettingsFromBackend or
 * updateAvailableLanguagesFromBackend run, because those three look up the active profile in the
 * loaded profile list. The category screens follow a fetch, then update order: a fetch fills one
 * sorted list and marks it as shown, and the matching update saves it and resets to NONE. One
 * currentSettingsScreen value decides whether the main, app settings or devices screen shows.
 */
package io.norvaza.phonesettings.viewmodel

import io.norvaza.data.interfaces.Downloadable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.norvaza.core.datasource.repository.interfaces.LinkRepo
import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo
import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.MovieRepo
import io.norvaza.core.datasource.repository.interfaces.ProfileRepo
import io.norvaza.core.datasource.repository.interfaces.SearchHistoryRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.SportEventRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo
import io.norvaza.core.datasource.repository.interfaces.UserRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.getLanguageName
import io.norvaza.core.utils.getLanguageCode
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.Language
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.entity.user.UserDevice
import io.norvaza.phonesettings.state.AppSettings
import io.norvaza.phonesettings.state.ContentCategories
import io.norvaza.phonesettings.state.DevicesScreenState
import io.norvaza.phonesettings.state.PhoneSettingsScreenState
import io.norvaza.phonesettings.utils.CurrentSettingsScreen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * The SavedStateHandle is passed in through Factory.create when the view model is made. Dagger
 * supplies every repository.
 */
class PhoneSettingsScreenViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val profileRepository: ProfileRepo,
    private val movieDownloadRepository: MovieDownloadRepo,
    private val tvShowDownloadRepository: TvShowDownloadRepo,
    private val sportEventDownloadRepository: SportEventDownloadRepo,
    private val movieRepository: MovieRepo,
    private val tvShowRepository: TvShowRepo,
    private val sportEventRepository: SportEventRepo,
    private val liveTvRepository: LiveTvRepo,
    private val searchHistoryRepository: SearchHistoryRepo,
    private val linkRepository: LinkRepo,
    private val userRepository: UserRepo,
    private val settingsRepository: SettingsRepo,
) : ViewModel() {

    /**
     * activeProfileId is read from the repository once, here. After that it changes only when the
     * fetchProfiles collector emits, so it can lag behind activateProfile.
     */
    private val _profileSettingsScreenState = MutableStateFlow(
        PhoneSettingsScreenState(
            user = null,
            profiles = listOf(),
            activeProfileId = profileRepository.getCurrentProfileId(),
            isProfileEditMode = false,
            expandSelectedProfile = false,
            currentSettingsScreen = CurrentSettingsScreen.MAIN_PROFILE_SETTINGS,
            showBlackout = false
        )
    )
    /**
     * Read-only view that the UI collects. Every change goes through the private MutableStateFlow.
     */
    val profileSettingsScreenState = _profileSettingsScreenState.asStateFlow()

    /**
     * Only fetchDevices, deleteDevice and resetState write this state.
     */
    private val _devicesScreenState = MutableStateFlow(DevicesScreenState())
    val devicesScreenState = _devicesScreenState.asStateFlow()

    /**
     * Snapshot of the stored settings. downloadCount stays 0 until fetchDownloadCount emits, and
     * availableLanguages stays empty until a languages fetch. A missing audio language becomes an
     * empty string before getLanguageCode.
     */
    private val _appSettingsStateFlow = MutableStateFlow(
        AppSettings(
            appLanguage = settingsRepository.appLanguage,
            timeFormat = settingsRepository.timeFormat,
            defaultTimeZone = settingsRepository.defaultTimeZone,
            saveDefaultTimeZone = settingsRepository.saveDefaultTimeZone,
            timeZone = settingsRepository.timeZone,
            saveLogin = settingsRepository.saveLogin,
            rememberProfile = settingsRepository.rememberProfile,
            downloadCount = 0,
            mobileNetworkType = settingsRepository.mobileNetworkType,
            appCategory = settingsRepository.appCategory,
            myListCategory = settingsRepository.myListCategory,
            livePlayerType = settingsRepository.liveTvPlayerType,
            vodPlayerType = settingsRepository.vodPlayerType,
            defaultAudioLanguageCode = getLanguageCode(settingsRepository.audioLanguage ?: ""),
            subtitlesLanguage = settingsRepository.subtitlesLanguage,
            subtitlesFontSize = settingsRepository.subtitlesFontSize,
            availableLanguages = emptyList(),
            useAudioFilter = settingsRepository.useAudioFilter,
            playerSeekDistance = settingsRepository.playerSeekDistance,
            autoPlayNextEpisode = settingsRepository.autoPlayNextEpisode,
            inactivityAlert = settingsRepository.inactivityAlert,
        )
    )
    val appSettingsFlow = _appSettingsStateFlow.asStateFlow()

    /**
     * showedCategories tells which of the four lists is being edited. NONE means none is, and the
     * lists are emptied again after each save.
     */
    private val _contentCategoriesStateFlow = MutableStateFlow(
        ContentCategories(
            showedCategories = ContentCategories.ShowedCategories.NONE,
            movieCategories = listOf(),
            tvShowCategories = listOf(),
            sportEventCategories = listOf(),
            liveTvCategories = listOf()
        )
    )
    val contentCategoriesStateFlow = _contentCategoriesStateFlow.asStateFlow()

    /**
     * Read from the repository on each access. A null link becomes an empty string.
     */
    val m3uLink: String get() = linkRepository.m3uLink.orEmpty()

    /**
     * Read through on each access, so the value can be null.
     */
    val credentials: Credentials? get() = userRepository.credentials

    /**
     * Asks the repository directly, so right after activateProfile it can differ from
     * activeProfileId in the screen state.
     */
    fun getCurrentId(): Int = profileRepository.getCurrentProfileId()

    fun toggleProfileEditMode() {
        _profileSettingsScreenState.update {
            // Flips the flag and leaves every other field of the screen state unchanged.
            it.copy(isProfileEditMode = !_profileSettingsScreenState.value.isProfileEditMode)
        }
    }

    fun fetchUser() = launchWithErrorHandler {
        // The user is set only when the call reports SUCCESS and has non-null data. Otherwise user
        // keeps its old value, which starts as null.
        val userState = userRepository.user(false)
        if (userState.state == State.SUCCESS) {
            userState.data?.let { user ->
                _profileSettingsScreenState.update { it.copy(user = user) }
            }
        }
    }

    fun fetchProfiles() = launchWithErrorHandler {
        // launchIn collects in viewModelScope, so the collector lasts until the view model is
        // cleared. Each extra call to fetchProfiles starts another collector.
        profileRepository.loadProfilesFromCacheWithHotFlow()
            .onEach { profiles ->
                // The active profile's audio settings are written back to the repository and the
                // screen state each time the profiles arrive.
                val activeProfileId = profileRepository.getCurrentProfileId()
                // The emitted list can hold items that are not Profile, and filterIsInstance skips
                // them. If no Profile matches the current id, currentProfile is null.
                val currentProfile = profiles.filterIsInstance<Profile>().find { it.id == activeProfileId }
                // The repository keeps a language name and the state keeps a code. With no match,
                // or no default language, getLanguageName gets an empty string.
                settingsRepository.audioLanguage = getLanguageName(currentProfile?.settings?.defaultAudioLanguage.orEmpty())
                // Without a matching profile, or without its settings, the audio filter is stored
                // as false.
                settingsRepository.useAudioFilter = currentProfile?.settings?.isUseAudioFilter ?: false
                _profileSettingsScreenState.update { it.copy(profiles = profiles, activeProfileId = activeProfileId) }
                // The state gets the raw code, which may be null, and the filter flag just written
                // to the repository.
                _appSettingsStateFlow.update {
                    it.copy(
                        defaultAudioLanguageCode = currentProfile?.settings?.defaultAudioLanguage,
                        useAudioFilter = settingsRepository.useAudioFilter
                    )
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    fun fetchDevices() = launchWithErrorHandler {
        // Any old error is cleared and loading is set before the request, so the UI shows progress
        // at once.
        _devicesScreenState.update { it.copy(loading = true, error = null) }
        val devicesState = userRepository.getUserDevices()

        // loading is cleared only by a SUCCESS with data or an ERROR with an error. For any other
        // state, or for null data or a null error, loading stays true.
        if (devicesState.state == State.SUCCESS) {
            devicesState.data?.let { devices ->
                _devicesScreenState.update { it.copy(loading = false, devices = devices) }
            }
        }

        // This is a separate check rather than an else. Only ERROR with a non-null error records
        // the error.
        if (devicesState.state == State.ERROR) {
            devicesState.error?.let { error ->
                _devicesScreenState.update { it.copy(loading = false, error = error) }
            }
        }
    }

    /**
     * On success, fetchDevices starts in its own coroutine, so the snackbar shows before the
     * refreshed list arrives. loading stays true until that refresh ends.
     */
    fun deleteDevice(device: UserDevice, showSnackBarCallback: () -> Unit) = launchWithErrorHandler {
        // Same start as fetchDevices: loading is set and the old error is cleared.
        _devicesScreenState.update { it.copy(loading = true, error = null) }
        val devicesState = userRepository.deleteUserDevice(device)

        if (devicesState.state == State.SUCCESS) {
            // The content of the returned data is not used. Only its presence triggers the refresh
            // and the snackbar.
            devicesState.data?.let {
                // fetchDevices sets loading and clears the error again before it reloads the list.
                fetchDevices()
                showSnackBarCallback()
            }
        }

        if (devicesState.state == State.ERROR) {
            devicesState.error?.let { error ->
                _devicesScreenState.update { it.copy(loading = false, error = error) }
            }
        }
    }

    /**
     * Only the error is cleared. The device list and loading are kept.
     */
    fun resetState() {
        // Fits a dismiss action on an error message. A request still in progress keeps its loading
        // flag.
        _devicesScreenState.update { it.copy(error = null) }
    }

    fun fetchAvailableAudioLanguages() = launchWithErrorHandler {
        // Looks only at profiles already in the screen state. If fetchProfiles has not emitted
        // yet, activeProfile is null.
        val activeProfile = _profileSettingsScreenState.value.profiles
            .filterIsInstance<Profile>()
            .find { it.id == _profileSettingsScreenState.value.activeProfileId }

        // The state of the result is not checked. If data is null, availableLanguages is replaced
        // with an empty list.
        val languagesState = settingsRepository.getAvailableLanguages()
        _appSettingsStateFlow.update {
            it.copy(
                availableLanguages = languagesState.data.orEmpty().map {
                    // isEnabled is set in place on each returned Language object. For example,
                    // with enabled codes en and de, a list of en and fr gives en true and fr
                    // false. If the profile, its settings or its enabled list is null, every
                    // language is true, while an empty enabled list makes every language false.
                    it.isEnabled = activeProfile?.settings?.enabledAudioLanguages?.contains(it.code) ?: true
                    it
                }
            )
        }
    }

    /**
     * combine first emits only after all three download flows have each emitted once. After that,
     * any change recomputes the total. Each call starts another collector in viewModelScope.
     */
    fun fetchDownloadCount() = combine(
        movieDownloadRepository.getAllDownloadMoviesFlow()
            .map { movies ->
                movies.map { listOf(it.isDownloaded, it.status == Downloadable.Status.IN_PROGRESS) }.flatten()
                    .count { it }
            },
        tvShowDownloadRepository.getAllDownloadEpisodesFlow()
            .map { episodes ->
                episodes.map { listOf(it.isDownloaded, it.status == Downloadable.Status.IN_PROGRESS) }
                    .flatten().count { it }
            },
        sportEventDownloadRepository.getAllDownloadSportEventsFlow()
            .map { sportEvents ->
                sportEvents.map { listOf(it.isDownloaded, it.status == Downloadable.Status.IN_PROGRESS) }
                    .flatten().count { it }
            }) { movieDownloadCount, episodeDownloadCount, sportEventDownloadCount ->
        movieDownloadCount + episodeDownloadCount + sportEventDownloadCount
    }.onEach { count ->
        _appSettingsStateFlow.update {
            // Only downloadCount changes. Each item adds one for isDownloaded and one for
            // IN_PROGRESS status, so it adds 0, 1 or 2. For example, one downloaded movie plus one
            // episode in progress and not yet downloaded gives 2.
            it.copy(
                downloadCount = count
            )
        }
    }.flowOn(Dispatchers.IO).launchIn(viewModelScope)

    /**
     * The whole state is replaced with the caller's object, including downloadCount and
     * availableLanguages. defaultTimeZone, the audio language and useAudioFilter are not written
     * to the repository here.
     */
    fun updateAppSettings(settings: AppSettings) {
        // The state is set before the repository writes, so collectors already see the new values
        // while these writes run.
        _appSettingsStateFlow.value = settings

        settingsRepository.appLanguage = settings.appLanguage
        settingsRepository.timeFormat = settings.timeFormat
        settingsRepository.timeZone = settings.timeZone
        settingsRepository.saveDefaultTimeZone = settings.saveDefaultTimeZone
        settingsRepository.saveLogin = settings.saveLogin
        settingsRepository.rememberProfile = settings.rememberProfile
        settingsRepository.mobileNetworkType = settings.mobileNetworkType
        settingsRepository.appCategory = settings.appCategory
        settingsRepository.myListCategory = settings.myListCategory
        settingsRepository.liveTvPlayerType = settings.livePlayerType
        settingsRepository.vodPlayerType = settings.vodPlayerType
        // A null subtitles language is stored as an empty string.
        settingsRepository.subtitlesLanguage = settings.subtitlesLanguage.orEmpty()
        settingsRepository.subtitlesFontSize = settings.subtitlesFontSize
        settingsRepository.playerSeekDistance = settings.playerSeekDistance
        settingsRepository.autoPlayNextEpisode = settings.autoPlayNextEpisode
        settingsRepository.inactivityAlert = settings.inactivityAlert
    }

    /**
     * Does nothing, not even the state update, when the active profile is not among the loaded
     * profiles. The enabled list stored on the profile takes only the codes in availableLanguages
     * whose enabled flag is set.
     */
    fun updateAppSettingsFromBackend(
        settings: AppSettings
    ) = launchWithErrorHandler {
        // The active profile must be in the loaded list. Otherwise the method returns before it
        // touches the state or the repository.
        val activeProfile = _profileSettingsScreenState.value.profiles.filterIsInstance<Profile>()
            .find { it.id == _profileSettingsScreenState.value.activeProfileId } ?: return@launchWithErrorHandler

        // The state takes the caller's object as is, replacing downloadCount and
        // availableLanguages as well.
        _appSettingsStateFlow.value = settings
        // A null code becomes an empty string before getLanguageName.
        settingsRepository.audioLanguage = getLanguageName(settings.defaultAudioLanguageCode ?: "")
        settingsRepository.useAudioFilter = settings.useAudioFilter

        // Existing profile settings keep their other fields. Without settings, a new object is
        // built with null backend id and category lists.
        val profileSettings = activeProfile.settings?.copy(
            defaultAudioLanguage = settings.defaultAudioLanguageCode,
            enabledAudioLanguages = settings.availableLanguages.filter { it.isEnabled }.map { it.code },
            isUseAudioFilter = settings.useAudioFilter
        ) ?: Profile.ProfileSettings(
            profileBackendId = null,
            defaultAudioLanguage = settings.defaultAudioLanguageCode,
            enabledAudioLanguages = settings.availableLanguages.filter { it.isEnabled }.map { it.code },
            sportEventCategories = null,
            liveTvCategories = null,
            vodCategories = null,
            isUseAudioFilter = settings.useAudioFilter,
            isAutoStartLiveTv = settingsRepository.autoStartLiveTv
        )

        // The active profile is passed with only its settings replaced. The profile in the screen
        // state stays unchanged until the profiles flow emits again.
        settingsRepository.updateProfileSettings(activeProfile.copy(settings = profileSettings))
    }

    fun updateAvailableLanguagesFromBackend(languages: List<Language>) =
        launchWithErrorHandler {

            // Found the same way as in updateAppSettingsFromBackend. Here a missing profile does
            // not stop the state update below.
            val activeProfile = _profileSettingsScreenState.value.profiles.filterIsInstance<Profile>()
                .find { it.id == _profileSettingsScreenState.value.activeProfileId }

            // The list is replaced even when no active profile is found.
            _appSettingsStateFlow.update { it.copy(availableLanguages = languages) }

            activeProfile?.let {
                // With existing settings, the enabled list becomes the code of every passed
                // language, whatever its isEnabled flag.
                val settings = it.settings?.copy(
                    enabledAudioLanguages = languages.map { it.code }
                ) ?: with(_appSettingsStateFlow.value) {
                    Profile.ProfileSettings(
                        profileBackendId = null,
                        defaultAudioLanguage = this.defaultAudioLanguageCode,
                        enabledAudioLanguages = this.availableLanguages.map { it.code },
                        sportEventCategories = null,
                        liveTvCategories = null,
                        vodCategories = null,
                        isUseAudioFilter = this.useAudioFilter,
                        isAutoStartLiveTv = settingsRepository.autoStartLiveTv
                    )
                }

                val newActiveProfile = it.copy(settings = settings)
                // Runs only when an active profile was found. Otherwise the repository is not
                // called.
                settingsRepository.updateProfileSettings(newActiveProfile)
            }
        }

    fun fetchMovieCategories() = launchWithErrorHandler {
        // The list is sorted by title while state and error are kept. A null list stays null.
        val movieCategories = movieRepository.getCategoriesForSettings().let {
            StatefulData(it.state, it.data?.sortedBy { category -> category.title }, it.error)
        }
        // Only a SUCCESS with a list changes anything. On failure, showedCategories and every list
        // keep their old values.
        if (movieCategories.state == State.SUCCESS) {
            movieCategories.data?.let { categories ->
                _contentCategoriesStateFlow.update {
                    // Switches the shown kind to MOVIE. The other three lists are left as they
                    // were.
                    it.copy(
                        showedCategories = ContentCategories.ShowedCategories.MOVIE,
                        movieCategories = categories
                    )
                }
            }
        }
    }

    fun fetchTvShowCategories() = launchWithErrorHandler {
        // Same sort as for movies. For example, titles Drama, Action and Comedy come out as
        // Action, Comedy, Drama.
        val tvShowCategories = tvShowRepository.getCategoriesForSettings().let {
            StatefulData(it.state, it.data?.sortedBy { category -> category.title }, it.error)
        }
        if (tvShowCategories.state == State.SUCCESS) {
            tvShowCategories.data?.let { categories ->
                _contentCategoriesStateFlow.update {
                    // Switches the shown kind to TV_SHOW and fills only that list.
                    it.copy(
                        showedCategories = ContentCategories.ShowedCategories.TV_SHOW,
                        tvShowCategories = categories
                    )
                }
            }
        }
    }

    fun fetchSportEventCategories() = launchWithErrorHandler {
        // Same fetch and sort steps as for movies, using the sport event repository.
        val sportEventCategories = sportEventRepository.getCategoriesForSettings().let {
            StatefulData(it.state, it.data?.sortedBy { category -> category.title }, it.error)
        }
        if (sportEventCategories.state == State.SUCCESS) {
            sportEventCategories.data?.let { categories ->
                _contentCategoriesStateFlow.update {
                    // Switches the shown kind to SPORT and fills only that list.
                    it.copy(
                        showedCategories = ContentCategories.ShowedCategories.SPORT,
                        sportEventCategories = categories
                    )
                }
            }
        }
    }

    fun fetchLiveTvCategories() = launchWithErrorHandler {
        // Uses getLiveTvCategories(false) rather than getCategoriesForSettings. The sorting and
        // success checks are the same.
        val liveTvCategories = liveTvRepository.getLiveTvCategories(false).let {
            StatefulData(it.state, it.data?.sortedBy { category -> category.title }, it.error)
        }
        if (liveTvCategories.state == State.SUCCESS) {
            liveTvCategories.data?.let { categories ->
                _contentCategoriesStateFlow.update {
                    // Switches the shown kind to LIVE and fills only that list.
                    it.copy(
                        showedCategories = ContentCategories.ShowedCategories.LIVE,
                        liveTvCategories = categories
                    )
                }
            }
        }
    }

    fun updateMovieCategories(categories: List<Category>) = launchWithErrorHandler {
        // The repository update runs first. If it throws, the state below is not reset and the
        // list stays shown.
        movieRepository.updateMovieCategories(categories)
        // After saving, the editor closes by going back to NONE and dropping the movie list.
        _contentCategoriesStateFlow.update {
            it.copy(
                showedCategories = ContentCategories.ShowedCategories.NONE,
                movieCategories = emptyList()
            )
        }
    }

    fun updateTvShowCategories(categories: List<Category>) = launchWithErrorHandler {
        // The repository update runs first, so a failure leaves the TV show list shown.
        tvShowRepository.updateTvShowCategories(categories)
        _contentCategoriesStateFlow.update {
            it.copy(
                showedCategories = ContentCategories.ShowedCategories.NONE,
                tvShowCategories = emptyList()
            )
        }
    }

    fun updateSportEventCategories(categories: List<Category>) = launchWithErrorHandler {
        // Same save, then reset order as the other category updates.
        sportEventRepository.updateSportEventCategories(categories)
        _contentCategoriesStateFlow.update {
            it.copy(
                showedCategories = ContentCategories.ShowedCategories.NONE,
                sportEventCategories = emptyList()
            )
        }
    }

    fun updateLiveTvCategories(categories: List<Category>) = launchWithErrorHandler {
        // Same save, then reset order for live TV categories.
        liveTvRepository.updateLiveTvCategories(categories)
        _contentCategoriesStateFlow.update {
            it.copy(
                showedCategories = ContentCategories.ShowedCategories.NONE,
                liveTvCategories = emptyList()
            )
        }
    }

    /**
     * The profile is switched before loading shows. The 500 ms pause runs before action, and
     * expandSelectedProfile is never reset here.
     */
    fun activateProfile(profileId: Int, action: () -> Unit) = launchWithErrorHandler {
        profileRepository.activateProfileId(profileId)
        _profileSettingsScreenState.update { it.copy(expandSelectedProfile = true) }
        // action runs on the same coroutine after the pause. If that coroutine is cancelled during
        // delay, action is not called.
        delay(500)
        action()
    }

    fun activateDefaultProfile() = launchWithErrorHandler {
        // Switches to DEFAULT_PROFILE_ID without changing the screen state. activeProfileId there
        // updates only through the profiles flow.
        profileRepository.activateProfileId(DEFAULT_PROFILE_ID)
    }

    fun clearAllProfileInfo() = launchWithErrorHandler {
        // The repository call runs inside launchWithErrorHandler. No state flow here is changed.
        profileRepository.deleteAllProfileInfo()
    }

    fun clearAllSearchHistory() = launchWithErrorHandler {
        // Only the search history repository is called, and no state flow here changes.
        searchHistoryRepository.clearSearchHistory()
    }

    fun clearCache() = launchWithErrorHandler {
        // The user repository cache is cleared first, and then the link repository is logged out,
        // the same second step that logout uses.
        userRepository.clearCache()
        linkRepository.logout()
    }

    fun logout() = launchWithErrorHandler {
        // The user session is logged out first, and then the link repository.
        userRepository.logout()
        linkRepository.logout()
    }

    /**
     * Nothing in this class sets showBlackout back to false.
     */
    fun showBlackout() = launchWithErrorHandler {
        // This is the only place showBlackout is written.
        _profileSettingsScreenState.update { it.copy(showBlackout = true) }
    }

    /**
     * true opens app settings. false always returns to the main screen, even when the devices
     * screen is showing, because both share one field.
     */
    fun showSettings(showSettings: Boolean) {
        _profileSettingsScreenState.update {
            it.copy(
                currentSettingsScreen = if (showSettings) CurrentSettingsScreen.APP_SETTINGS else CurrentSettingsScreen.MAIN_PROFILE_SETTINGS
            )
        }
    }

    /**
     * true opens the devices screen. false returns to the main screen, even when app settings is
     * showing.
     */
    fun showDevices(showDevices: Boolean) {
        _profileSettingsScreenState.update {
            it.copy(
                currentSettingsScreen = if (showDevices) CurrentSettingsScreen.MY_DEVICES else CurrentSettingsScreen.MAIN_PROFILE_SETTINGS
            )
        }
    }

    /**
     * Dagger builds the factory. Callers pass the SavedStateHandle at creation time.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): PhoneSettingsScreenViewModel
    }

    companion object {
        /**
         * The profile id that activateDefaultProfile switches to.
         */
        private const val DEFAULT_PROFILE_ID = 1
    }
}
