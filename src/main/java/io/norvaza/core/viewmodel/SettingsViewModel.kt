/*
 * Backs the settings, device list and bottom bar screens. Most settings calls read or write one
 * field of the settings repository directly, while device, user, category and profile calls run as
 * coroutines in the view model's scope and report through StateLiveData holders or StateFlows. The
 * bottom bar state is a single StateFlow, changed only through atomic copy updates. Those updates
 * come both from screen calls and from the collector that fetchDownloadsStatus starts, which folds
 * the movie, episode and sport event download records into one status. Profile settings are
 * fetched together with the available languages and published as one SettingsScreenState, and each
 * profile update rebuilds the settings and sends the whole profile back.
 */
package io.norvaza.core.viewmodel

import androidx.lifecycle.viewModelScope
import io.norvaza.analytics.logAppAnimationsSetting
import io.norvaza.core.datasource.repository.LinkRepository
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SearchHistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository
import io.norvaza.core.datasource.repository.download.SportEventDownloadRepository
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.stateflow.BottomBarState
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.BottomBarTab
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.Language
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.entity.user.User
import io.norvaza.data.entity.user.UserDevice
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.data.enumes.AspectRatioType
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.data.interfaces.Downloadable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Takes settingsRepository as a plain parameter and hands it to AbsViewModel, so the body and the
 * top-level extension functions at the end reach it through the base class member. The three
 * download repositories are internal rather than private, so other code in the same module can
 * reach them.
 */
class SettingsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val linkRepository: LinkRepository,
    private val movieRepository: MovieRepository,
    private val tvShowRepository: TvShowRepository,
    private val sportEventRepository: SportEventRepository,
    private val liveTvRepository: LiveTvRepository,
    internal val movieDownloadRepository: MovieDownloadRepository,
    internal val tvShowDownloadRepository: TvShowDownloadRepository,
    internal val sportEventDownloadRepository: SportEventDownloadRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * In-memory flags only: nothing in this class stores them in the settings repository, so they
     * start as false for each new instance.
     */
    var showedReminder = false
    var useSdCard = false

    /**
     * Each holder is created on first access, whether that comes from its public read-only view
     * below or from a fetch call that posts into it.
     */
    private val _movieCategoryLiveData by lazy { MutableStateLiveData<List<Category>>() }
    private val _tvShowCategoryLiveData by lazy { MutableStateLiveData<List<Category>>() }
    private val _sportEventCategoryLiveData by lazy { MutableStateLiveData<List<Category>>() }
    private val _liveTvCategoryLiveData by lazy { MutableStateLiveData<List<Category>>() }
    private val _userLiveData by lazy { MutableStateLiveData<User>() }
    /**
     * Receives the fetchDevices results and also, in deleteDevice, an error posted directly when a
     * deletion fails.
     */
    private val _devicesLiveData by lazy { MutableStateLiveData<List<UserDevice>>() }

    /**
     * Null means no check has finished yet. After a check, it holds true if the latest check found
     * at least one download record and false otherwise.
     */
    private val _checkIfDownloadFlow = MutableStateFlow<Boolean?>(null)
    val checkIfDownloadFlow: StateFlow<Boolean?> = _checkIfDownloadFlow

    /**
     * fetchProfileSettings replaces settings and languages together; copy keeps the other
     * constructor values as they are.
     */
    private val _settingsScreenStateFlow =
        MutableStateFlow(SettingsScreenState(true, null, emptyList(), null))
    val settingsScreenStateFlow = _settingsScreenStateFlow.asStateFlow()

    /**
     * Built during construction, so the stored showDownloadStatus is read once here. The base
     * class is already initialized at this point, which is what lets settingsRepository be used in
     * this initializer.
     */
    private val _bottomBarStateFlow =
        MutableStateFlow(
            BottomBarState(
                BottomBarTab.HOME, false, getShowDownloadStatus(),
                null, null, false, false, false, true
            )
        )
    val bottomBarStateFlow: StateFlow<BottomBarState> = _bottomBarStateFlow.asStateFlow()

    /**
     * Exposed as the read-only StateLiveData type so that screens can observe but not post; the
     * same pattern holds for the five getters below.
     */
    val movieCategoryLiveData: StateLiveData<List<Category>>
        get() = _movieCategoryLiveData

    val tvShowCategoryLiveData: StateLiveData<List<Category>>
        get() = _tvShowCategoryLiveData

    val sportEventCategoryLiveData: StateLiveData<List<Category>>
        get() = _sportEventCategoryLiveData

    val liveTvCategoryLiveData: StateLiveData<List<Category>>
        get() = _liveTvCategoryLiveData

    val userLiveData: StateLiveData<User>
        get() = _userLiveData

    val devicesLiveData: StateLiveData<List<UserDevice>>
        get() = _devicesLiveData

    // region SETTINGS

    fun getNewsFeatureFlag() = settingsRepository.newsFeatureFlag

    /**
     * Each get/set pair in this region reads or writes one repository field synchronously on the
     * calling thread. No LiveData or flow is notified of the change.
     */
    fun isInitialLaunch() = settingsRepository.isInitialLaunch

    fun setInitialLaunch(isInitialLaunch: Boolean) {
        settingsRepository.isInitialLaunch = isInitialLaunch
    }

    fun getSaveDefaultTimeZone() = settingsRepository.saveDefaultTimeZone

    fun setSaveDefaultTimeZone(saveDefaultTimeZone: Boolean) {
        settingsRepository.saveDefaultTimeZone = saveDefaultTimeZone
    }

    fun getDefaultTimeZone() = settingsRepository.defaultTimeZone

    fun setDefaultTimeZone(timeZone: Int) {
        settingsRepository.defaultTimeZone = timeZone
    }

    fun getTimeZone() = settingsRepository.timeZone

    fun setTimeZone(timeZone: Int) {
        settingsRepository.timeZone = timeZone
    }

    fun getSaveLogin() = settingsRepository.saveLogin

    fun setSaveLogin(saveLogin: Boolean) {
        settingsRepository.saveLogin = saveLogin
    }

    fun getRememberProfile() = settingsRepository.rememberProfile

    fun setRememberProfile(rememberProfile: Boolean) {
        settingsRepository.rememberProfile = rememberProfile
    }

    fun getAppAnimations() = settingsRepository.appAnimations

    fun setAppAnimations(appAnimations: Boolean) {
        settingsRepository.appAnimations = appAnimations
        // Among the setters, only this one also reports the new value to analytics, after the
        // value is stored.
        logAppAnimationsSetting(appAnimations)
    }

    fun getSubtitlesLanguage() = settingsRepository.subtitlesLanguage

    fun setSubtitlesLanguage(subtitlesLanguage: String?) {
        settingsRepository.subtitlesLanguage = subtitlesLanguage
    }

    fun getAudioLanguage() = settingsRepository.audioLanguage

    fun setAudioLanguage(audioLanguage: String?) {
        settingsRepository.audioLanguage = audioLanguage
    }

    fun getUseAudioFilter() = settingsRepository.useAudioFilter

    fun setUseAudioFilter(useAudioFilter: Boolean) {
        settingsRepository.useAudioFilter = useAudioFilter
    }

    fun getAutoStartLiveTv() = settingsRepository.autoStartLiveTv

    fun setAutoStartLiveTv(autoStartLiveTv: Boolean) {
        settingsRepository.autoStartLiveTv = autoStartLiveTv
    }

    fun getAutoplayNextEpisode() = settingsRepository.autoPlayNextEpisode

    fun setAutoplayNextEpisode(autoplay: Boolean) {
        settingsRepository.autoPlayNextEpisode = autoplay
    }

    fun getSubtitlesFontSize() = settingsRepository.subtitlesFontSize

    fun setSubtitlesFontSize(subtitlesFontSize: Int) {
        settingsRepository.subtitlesFontSize = subtitlesFontSize
    }

    fun getSubtitlesBgOpacity() = settingsRepository.subtitlesBgOpacity

    fun setSubtitlesBgOpacity(subtitlesBgOpacity: Int) {
        settingsRepository.subtitlesBgOpacity = subtitlesBgOpacity
    }

    fun getLiveTvPlayerType() = settingsRepository.liveTvPlayerType

    fun setLiveTvPlayerType(playerType: PlayerType) {
        settingsRepository.liveTvPlayerType = playerType
    }

    fun getVodPlayerType() = settingsRepository.vodPlayerType

    fun setVodPlayerType(playerType: PlayerType) {
        settingsRepository.vodPlayerType = playerType
    }

    fun getPlayerSeekDistance() = settingsRepository.playerSeekDistance

    fun setPlayerSeekDistance(seconds: Int) {
        settingsRepository.playerSeekDistance = seconds
    }

    fun getAspectRationType() = settingsRepository.aspectRatioType

    fun setAspectRationType(aspectRatioType: AspectRatioType) {
        settingsRepository.aspectRatioType = aspectRatioType
    }

    fun getMobileNetworkType() = settingsRepository.mobileNetworkType

    fun setMobileNetworkType(mobileNetworkType: MobileNetworkType) {
        settingsRepository.mobileNetworkType = mobileNetworkType
    }

    fun getTimeFormat() = settingsRepository.timeFormat

    fun setTimeFormat(timeFormat: TimeFormat) {
        settingsRepository.timeFormat = timeFormat
    }

    fun getAppCategory() = settingsRepository.appCategory

    fun setAppCategory(appCategory: AppCategory) {
        settingsRepository.appCategory = appCategory
    }

    fun getAppLastCategory() = settingsRepository.appLastCategory

    /**
     * Unlike setAppCategory, this setter accepts null.
     */
    fun setAppLastCategory(appCategory: AppCategory?) {
        settingsRepository.appLastCategory = appCategory
    }

    fun getMyListCategory() = settingsRepository.myListCategory

    fun setMyListCategory(myListCategory: MyListCategory) {
        settingsRepository.myListCategory = myListCategory
    }

    fun getAppLanguage() = settingsRepository.appLanguage

    fun setAppLanguage(appLanguage: AppLanguage) {
        settingsRepository.appLanguage = appLanguage
    }

    fun getTvGuideTextSize() = settingsRepository.tvGuideTextSize

    fun setTvGuideTextSize(textSize: TvGuideFontSize) {
        settingsRepository.tvGuideTextSize = textSize
    }

    fun getAutoplayPreview() = settingsRepository.autoplayPreview

    fun setAutoplayPreview(autoplayPreview: Boolean) {
        settingsRepository.autoplayPreview = autoplayPreview
    }

    /**
     * Also read once when the bottom bar state is built, and written by the download status
     * methods further down.
     */
    fun getShowDownloadStatus(): Boolean = settingsRepository.showDownloadStatus

    fun setShowDownloadStatus(showDownload: Boolean) {
        settingsRepository.showDownloadStatus = showDownload
    }

    fun getInactivityAlert(): Boolean = settingsRepository.inactivityAlert

    fun setInactivityAlert(isShow: Boolean) {
        settingsRepository.inactivityAlert = isShow
    }

    /**
     * Delegates to a repository function rather than a stored field.
     */
    fun isTrialAccount() = settingsRepository.isTrialAccount()

    // The property forms in which screens read and write the settings above; the accessors keep
    // JVM names apart from the get/set functions.
    var isInitialLaunch
        @JvmName("initialLaunch") get() = isInitialLaunch()
        @JvmName("initialLaunch") set(value) = setInitialLaunch(value)
    var saveDefaultTimeZone
        @JvmName("saveDefaultTimeZone") get() = getSaveDefaultTimeZone()
        @JvmName("saveDefaultTimeZone") set(value) = setSaveDefaultTimeZone(value)
    var defaultTimeZone
        @JvmName("defaultTimeZone") get() = getDefaultTimeZone()
        @JvmName("defaultTimeZone") set(value) = setDefaultTimeZone(value)
    var timeZone
        @JvmName("timeZone") get() = getTimeZone()
        @JvmName("timeZone") set(value) = setTimeZone(value)
    var saveLogin
        @JvmName("saveLogin") get() = getSaveLogin()
        @JvmName("saveLogin") set(value) = setSaveLogin(value)
    var rememberProfile
        @JvmName("rememberProfile") get() = getRememberProfile()
        @JvmName("rememberProfile") set(value) = setRememberProfile(value)
    var subtitlesLanguage
        @JvmName("subtitlesLanguage") get() = getSubtitlesLanguage()
        @JvmName("subtitlesLanguage") set(value) = setSubtitlesLanguage(value)
    var useAudioFilter
        @JvmName("useAudioFilter") get() = getUseAudioFilter()
        @JvmName("useAudioFilter") set(value) = setUseAudioFilter(value)
    var autoplayNextEpisode
        @JvmName("autoplayNextEpisode") get() = getAutoplayNextEpisode()
        @JvmName("autoplayNextEpisode") set(value) = setAutoplayNextEpisode(value)
    var subtitlesFontSize
        @JvmName("subtitlesFontSize") get() = getSubtitlesFontSize()
        @JvmName("subtitlesFontSize") set(value) = setSubtitlesFontSize(value)
    var liveTvPlayerType
        @JvmName("liveTvPlayerType") get() = getLiveTvPlayerType()
        @JvmName("liveTvPlayerType") set(value) = setLiveTvPlayerType(value)
    var vodPlayerType
        @JvmName("vodPlayerType") get() = getVodPlayerType()
        @JvmName("vodPlayerType") set(value) = setVodPlayerType(value)
    var playerSeekDistance
        @JvmName("playerSeekDistance") get() = getPlayerSeekDistance()
        @JvmName("playerSeekDistance") set(value) = setPlayerSeekDistance(value)
    var timeFormat
        @JvmName("timeFormat") get() = getTimeFormat()
        @JvmName("timeFormat") set(value) = setTimeFormat(value)
    var appCategory
        @JvmName("appCategory") get() = getAppCategory()
        @JvmName("appCategory") set(value) = setAppCategory(value)
    var myListCategory
        @JvmName("myListCategory") get() = getMyListCategory()
        @JvmName("myListCategory") set(value) = setMyListCategory(value)
    var appLanguage
        @JvmName("appLanguage") get() = getAppLanguage()
        @JvmName("appLanguage") set(value) = setAppLanguage(value)
    var tvGuideTextSize
        @JvmName("tvGuideTextSize") get() = getTvGuideTextSize()
        @JvmName("tvGuideTextSize") set(value) = setTvGuideTextSize(value)
    var autoplayPreview
        @JvmName("autoplayPreview") get() = getAutoplayPreview()
        @JvmName("autoplayPreview") set(value) = setAutoplayPreview(value)
    var inactivityAlert
        @JvmName("inactivityAlert") get() = getInactivityAlert()
        @JvmName("inactivityAlert") set(value) = setInactivityAlert(value)

    /**
     * Read-only: the link and the credentials come from other repositories, and this class offers
     * no setter for either.
     */
    val m3uLink @JvmName("m3uLink") get() = getM3uLink()

    val credentials @JvmName("credentials") get() = getCredentials()

    // endregion

    fun getM3uLink() = linkRepository.m3uLink

    fun getCredentials() = userRepository.credentials

    /**
     * Reads the host straight from WebServiceModule on each call rather than from a repository.
     */
    fun getService(): String = WebServiceModule.host

    /**
     * Returns the Job so callers can wait on or cancel the load. This load asks for loading state,
     * unlike updateUser.
     */
    fun fetchDevices(): Job = launchWithSubscription(_devicesLiveData, updateLoadingState = true) {
        userRepository.getUserDevices()
    }

    /**
     * The snackbar callback runs only after a successful deletion whose result carries data.
     */
    fun deleteDevice(device: UserDevice, showSnackBarCallback: () -> Unit) = launchWithErrorHandler {
        val data = userRepository.deleteUserDevice(device)
        when (data.state) {
            // fetchDevices is launched, not awaited, so the callback fires before the refreshed
            // list arrives.
            State.SUCCESS -> {
                data.data?.let {
                    fetchDevices()
                    showSnackBarCallback.invoke()
                }
            }

            // An error result whose error object is null leaves the device list unchanged, and
            // loading or any other state is ignored as well.
            State.ERROR -> {
                data.error?.let { _devicesLiveData.postValue(StatefulData.error(it)) }
            }

            else -> Unit
        }
    }

    /**
     * fetchNew is passed to the repository untouched, and the results land in userLiveData without
     * loading state being requested.
     */
    fun updateUser(fetchNew: Boolean) {
        launchWithSubscription(_userLiveData, updateLoadingState = false) {
            userRepository.user(fetchNew)
        }
    }

    /**
     * Fire-and-forget: the result of the token call is not read, and any failure is left to
     * launchWithErrorHandler.
     */
    fun updateNotificationToken(token: String) {
        launchWithErrorHandler {
            userRepository.userNotificationToken(token)
        }
    }

    /**
     * update applies the copy atomically, so this change cannot overwrite one made at the same
     * moment by the download collector.
     */
    fun setProfileAvatarBottomBarUrl(url: String?) {
        _bottomBarStateFlow.update {
            it.copy(
                profileAvatarUrl = url
            )
        }
    }

    fun setEnabledBottomBarTab(enabledTab: BottomBarTab) {
        _bottomBarStateFlow.update {
            it.copy(
                enabledTab = enabledTab
            )
        }
    }

    /**
     * Only this flag changes; the download status fields stay as the collector last set them.
     */
    fun setBottomBarAllowDownload(isAllowed: Boolean) {
        _bottomBarStateFlow.update {
            it.copy(
                allowDownload = isAllowed
            )
        }
    }

    /**
     * Each call starts another collector in viewModelScope that runs until the scope ends. combine
     * emits only after all three repository flows have emitted at least once; after that, any
     * change in one list re-runs the classification on the merged list.
     */
    fun fetchDownloadsStatus() = combine(
        movieDownloadRepository.getAllDownloadMoviesFlow(),
        tvShowDownloadRepository.getAllDownloadEpisodesFlow(),
        sportEventDownloadRepository.getAllDownloadSportEventsFlow()
    ) { movies, episodes, sportEvents ->
        movies + episodes + sportEvents
    }.onEach { list ->
        if (list.isNotEmpty()) {
            // Unfinished means neither SUCCESS nor FAILED, so both PAUSED and IN_PROGRESS items
            // land here.
            val inProgressList = list.filter {
                it.status != Downloadable.Status.SUCCESS && it.status != Downloadable.Status.FAILED
            }
            // The failed state needs at least one failure and nothing unfinished: [SUCCESS,
            // FAILED] qualifies, but [FAILED, PAUSED] does not.
            val isDownloadOnFailedState =
                list.any { it.status == Downloadable.Status.FAILED } && inProgressList.isEmpty()
            // For a non-empty list, this is true only when every record finished successfully.
            val isAllDownloaded = list.all { it.status == Downloadable.Status.SUCCESS }
            // The isNotEmpty check matters because all() is true on an empty list, which would
            // mark a fully finished list as paused.
            val isAllPaused = inProgressList.isNotEmpty() &&
                    inProgressList.all { it.status == Downloadable.Status.PAUSED }
            // The first IN_PROGRESS item in merged order (movies, then episodes, then sport
            // events) supplies the progress that is shown.
            val downloadInProgress = inProgressList.firstOrNull {
                it.status == Downloadable.Status.IN_PROGRESS
            }
            // Branch priority is: an active download, then all paused, then failed, then all
            // succeeded. For example, [PAUSED, IN_PROGRESS] shows progress and [PAUSED, SUCCESS]
            // shows paused. If no branch matches, the bar keeps its previous values.
            if (downloadInProgress != null) {
                // Only this branch and the empty-list branch write the stored showDownloadStatus
                // setting; the other branches change only the bar state.
                setShowDownloadStatus(true)
                _bottomBarStateFlow.update {
                    it.copy(
                        showDownloadSuccessStatus = true,
                        currentProgress = downloadInProgress.downloadProgress,
                        isAllPaused = false,
                        isAllSuccess = false,
                        nothingToShow = false
                    )
                }
            } else {
                if (isAllPaused) {
                    // isAnyFailed and showDownloadSuccessStatus are not part of this copy, so both
                    // keep their last values.
                    _bottomBarStateFlow.update {
                        it.copy(
                            currentProgress = null,
                            isAllPaused = true,
                            isAllSuccess = false,
                            nothingToShow = false
                        )
                    }
                } else if (isDownloadOnFailedState) {
                    // showDownloadSuccessStatus is not copied here, so it keeps whatever the bar
                    // held before.
                    _bottomBarStateFlow.update {
                        it.copy(
                            currentProgress = null,
                            isAllPaused = false,
                            isAnyFailed = true,
                            isAllSuccess = false,
                            nothingToShow = false
                        )
                    }
                } else if (isAllDownloaded) {
                    _bottomBarStateFlow.update {
                        it.copy(
                            currentProgress = null,
                            isAllPaused = false,
                            isAnyFailed = false,
                            isAllSuccess = true,
                            nothingToShow = false
                        )
                    }
                }
            }
        } else {
            // With no download records at all, the stored flag and the bar both switch to showing
            // nothing.
            setShowDownloadStatus(false)
            _bottomBarStateFlow.update {
                it.copy(showDownloadSuccessStatus = false, nothingToShow = true)
            }
        }
    }.launchIn(viewModelScope)

    /**
     * Resets every download field of the bar and the stored flag at once. A collector from
     * fetchDownloadsStatus that is still running replaces these values on its next emission.
     */
    fun updateDownloadsStatus() {
        setShowDownloadStatus(false)
        _bottomBarStateFlow.update {
            it.copy(
                showDownloadSuccessStatus = false,
                currentProgress = null,
                isAllPaused = false,
                isAnyFailed = false,
                isAllSuccess = false,
                nothingToShow = true
            )
        }
    }

    /**
     * Builds the flow without collecting it, so nothing runs until the caller collects, and the
     * first total appears only after each cold flow has emitted once. For example, 2 movies, 3
     * episodes and 0 sport events give 5.
     */
    fun getDownloadsCount(): Flow<Int> {
        return combine(
            movieDownloadRepository.getAllDownloadMoviesColdFlow().map { it.size },
            tvShowDownloadRepository.getAllDownloadEpisodesColdFlow().map { it.size },
            sportEventDownloadRepository.getAllDownloadSportEventsColdFlow()
                .map { it.size },
        ) { movieSize, tvShowSize, sportEventSize ->
            movieSize + tvShowSize + sportEventSize
        }
    }

    /**
     * The returned Job finishes once getDownloadsLocal has started its own coroutine in
     * viewModelScope, not when the result is emitted, so read checkIfDownloadFlow for the answer.
     */
    fun checkIfDownload() = viewModelScope.launch(Dispatchers.IO) {
        getDownloadsLocal()
    }

    /**
     * The three loads run in parallel. awaitAll waits for all of them and fails if any one fails,
     * in which case no value is emitted.
     */
    private suspend fun getDownloadsLocal() = viewModelScope.launch(Dispatchers.IO) {
        val deferredList = listOf(
            async { movieDownloadRepository.getMovieDownloads() },
            async { tvShowDownloadRepository.getTvShowDownloads() },
            async { sportEventDownloadRepository.getSportEventDownloads() },
        ).awaitAll()
        // Null data counts as empty. For example, no movies, null episode data and one sport event
        // give true.
        _checkIfDownloadFlow.emit(
            deferredList[0].data?.isNotEmpty() == true ||
                    deferredList[1].data?.isNotEmpty() == true ||
                    deferredList[2].data?.isNotEmpty() == true
        )
    }

    /**
     * Emits into the same flow as the download check, from the movie and TV show download
     * records only.
     */
    private suspend fun getMoviesTvShowsLocal() = viewModelScope.launch(Dispatchers.IO) {
        val deferredList = listOf(
            async { movieDownloadRepository.getMovieDownloads() },
            async { tvShowDownloadRepository.getTvShowDownloads() },
        ).awaitAll()
        _checkIfDownloadFlow.emit(
            deferredList[0].data?.isNotEmpty() == true ||
                    deferredList[1].data?.isNotEmpty() == true
        )
    }

    /**
     * dispatcherIO comes from the base class, and the fetched result is re-wrapped with its
     * original state and error.
     */
    fun fetchMovieCategories() {
        launchWithSubscription(
            liveData = _movieCategoryLiveData,
            context = dispatcherIO,
        ) {
            // All four category fetches pass the same false argument; its meaning is defined by
            // the repository.
            val result = movieRepository.getCategories(false)
            // Sorts ascending by index, and a null list stays null. For example, indices 3, 1, 2
            // become 1, 2, 3; equal indices keep their fetched order because sortedBy is stable.
            StatefulData(result.state, result.data?.sortedBy { it.index }, result.error)
        }
    }

    fun fetchTvShowCategories() {
        launchWithSubscription(
            liveData = _tvShowCategoryLiveData,
            context = dispatcherIO,
        ) {
            val result = tvShowRepository.getCategories(false)
            StatefulData(result.state, result.data?.sortedBy { it.index }, result.error)
        }
    }

    fun fetchSportEventCategories() {
        launchWithSubscription(
            liveData = _sportEventCategoryLiveData,
            context = dispatcherIO,
        ) {
            val result = sportEventRepository.getCategories(false)
            StatefulData(result.state, result.data?.sortedBy { it.index }, result.error)
        }
    }

    fun fetchLiveTvCategories() {
        launchWithSubscription(
            liveData = _liveTvCategoryLiveData,
            context = dispatcherIO,
        ) {
            val result = liveTvRepository.getLiveTvCategories(false)
            StatefulData(result.state, result.data?.sortedBy { it.index }, result.error)
        }
    }

    /**
     * Sends the given list to the repository without refreshing the category LiveData, so call
     * fetchMovieCategories to see the result; the three update methods below follow the same
     * pattern.
     */
    fun updateMovieCategories(categories: List<Category>) {
        launchWithErrorHandler {
            movieRepository.updateMovieCategories(categories)
        }
    }

    fun updateTvShowCategories(categories: List<Category>) {
        launchWithErrorHandler {
            tvShowRepository.updateTvShowCategories(categories)
        }
    }

    fun updateSportEventCategories(categories: List<Category>) {
        launchWithErrorHandler {
            sportEventRepository.updateSportEventCategories(categories)
        }
    }

    fun updateLiveTvCategories(categories: List<Category>) {
        launchWithErrorHandler {
            liveTvRepository.updateLiveTvCategories(categories)
        }
    }

    /**
     * Both requests run in parallel. Because they return different data types, the list holds a
     * common supertype and each result is cast back below.
     */
    fun fetchProfileSettings() = launchWithErrorHandler {
        val deferredList = listOf(
            async { settingsRepository.getProfileSettings() },
            async { settingsRepository.getAvailableLanguages() },
        ).awaitAll()
        // If the settings call fails or returns another type, this becomes null. Both flags below
        // then keep their stored values.
        val profileSettings = deferredList[0].data as? Profile.ProfileSettings
        if (profileSettings != null) {
            // == true turns a null flag into false before the value is stored locally.
            setUseAudioFilter(profileSettings.isUseAudioFilter == true)
            setAutoStartLiveTv(profileSettings.isAutoStartLiveTv == true)
        }
        // The element type is erased at run time, so this cast only checks that the data is a
        // List; a failed or non-list result gives an empty list.
        @Suppress("UNCHECKED_CAST")
        val languages = (deferredList[1].data as? List<Language>) ?: emptyList()
        // Settings are written even when null, which clears settings held from an earlier fetch,
        // and the languages likewise replace the previous list.
        _settingsScreenStateFlow.emit(
            _settingsScreenStateFlow.value.copy(
                settings = profileSettings,
                languages = languages
            )
        )
    }

    /**
     * Without existing settings, a new object is built from positional arguments: the language
     * code goes second, and the last two come from the locally stored audio filter and auto-start
     * values. None of the update methods here change the local settings.
     */
    fun updateDefaultAudioLanguage(languageCode: String, profile: Profile) = launchWithErrorHandler {
        val profileSettings = profile.settings?.copy(
            defaultAudioLanguage = languageCode
        ) ?: Profile.ProfileSettings(
            null, languageCode, null, null, null, null,
            getUseAudioFilter(), getAutoStartLiveTv()
        )
        val newProfile = profile.copy(settings = profileSettings)
        // The whole profile with its new settings is sent, not just the changed field.
        settingsRepository.updateProfileSettings(newProfile)
    }

    /**
     * Same pattern as updateDefaultAudioLanguage; when settings are missing, the new flag goes
     * seventh.
     */
    fun updateUseAudioFilter(useAudioFilter: Boolean, profile: Profile) = launchWithErrorHandler {
        val profileSettings = profile.settings?.copy(
            isUseAudioFilter = useAudioFilter
        ) ?: Profile.ProfileSettings(
            null, null, null, null, null, null,
            useAudioFilter, getAutoStartLiveTv()
        )
        val newProfile = profile.copy(settings = profileSettings)
        settingsRepository.updateProfileSettings(newProfile)
    }

    /**
     * Same pattern; when settings are missing, the language list goes third.
     */
    fun updateEnabledAudioLanguages(languages: List<String>, profile: Profile) = launchWithErrorHandler {
        val profileSettings = profile.settings?.copy(
            enabledAudioLanguages = languages
        ) ?: Profile.ProfileSettings(
            null, null, languages, null, null, null,
            getUseAudioFilter(), getAutoStartLiveTv()
        )
        val newProfile = profile.copy(settings = profileSettings)
        settingsRepository.updateProfileSettings(newProfile)
    }

    /**
     * Same pattern; when settings are missing, the new flag goes last and the stored audio filter
     * value fills the argument before it.
     */
    fun updateAutoStartLiveTv(isAutoStartLiveTv: Boolean, profile: Profile) = launchWithErrorHandler {
        val profileSettings = profile.settings?.copy(
            isAutoStartLiveTv = isAutoStartLiveTv
        ) ?: Profile.ProfileSettings(
            null, null, null, null, null, null,
            getUseAudioFilter(), isAutoStartLiveTv
        )
        val newProfile = profile.copy(settings = profileSettings)
        settingsRepository.updateProfileSettings(newProfile)
    }

    /**
     * Stores the given live TV id on the active profile; removeAutoStartLiveTvId passes null
     * through the same call.
     */
    fun setAutoStartLiveTvId(liveTVId: String) = launchWithErrorHandler {
        settingsRepository.updateAutoStartLiveTvForActiveProfile(liveTVId)
    }

    fun removeAutoStartLiveTvId() = launchWithErrorHandler {
        settingsRepository.updateAutoStartLiveTvForActiveProfile(null)
    }

    /**
     * The steps run in order within one coroutine, so if clearing the user cache throws, the link
     * logout is skipped.
     */
    fun clearCache() {
        launchWithErrorHandler {
            userRepository.clearCache()
            linkRepository.logout()
        }
    }

    fun clearSearchHistory() {
        launchWithErrorHandler {
            searchHistoryRepository.clearSearchHistory()
        }
    }

    /** Brings the signed-in user's search history from the service into the local store. */
    suspend fun synchronizeSearchAndUser() {
        // Runs in the caller's coroutine rather than viewModelScope, so the caller waits for the
        // refresh and the caller's cancellation applies to it.
        searchHistoryRepository.refreshHistory(SearchType.ALL)
    }

    /**
     * Same ordering as clearCache: user logout runs first, then link logout, which is skipped if
     * the first step throws.
     */
    fun logout() {
        launchWithErrorHandler {
            userRepository.logout()
            linkRepository.logout()
        }
    }

    /**
     * On success, a missing payload or a missing flag stores true, while any other state leaves
     * the stored flag as it was. For example, success with newsFlag false stores false.
     */
    fun updateFeatureFlags() = launchWithErrorHandler {
        val data = settingsRepository.getFeatureFlags()
        when (data.state) {
            State.SUCCESS -> settingsRepository.newsFeatureFlag = data.data?.newsFlag ?: true
            else -> Unit
        }
    }
}

/**
 * Reads the profile settings through the view model's inherited settingsRepository, with the
 * result type spelled out.
 */
private suspend fun SettingsViewModel.profileSettingsResult(): StatefulData<Profile.ProfileSettings> {
    return settingsRepository.getProfileSettings()
}

/**
 * Reads the available languages the same way, typed as a list of Language.
 */
private suspend fun SettingsViewModel.availableLanguagesResult(): StatefulData<List<Language>> {
    return settingsRepository.getAvailableLanguages()
}
