/*
 * Backs the TV show episode player screen: playback commands go straight to TvShowPlayerManager,
 * and most UI changes copy the current playerStateFlow value, change one or two fields and hand
 * the copy back through setPlayerUIState. The view model itself keeps the chosen subtitle, audio
 * track and playback speed indices, runs a single sleep timer on a CountDownTimer, and saves
 * ratings and watch progress through the repositories. initSubtitles and initAudioTrack pick
 * defaults only once, until resetSubtitlesAndAudioTrack puts their indices back to the
 * not-initialised sentinels. A pending timer is cancelled in onCleared so its ticks stop writing
 * state.
 */
package io.norvaza.phonetvshowplayer.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.media3.session.MediaController
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.norvaza.core.datasource.repository.interfaces.HistoryRepo
import io.norvaza.core.datasource.repository.interfaces.RatingRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getLanguageCode
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.stateflow.TvShowPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonecoreplayer.utils.playbackSpeedValues
import io.norvaza.phonetvshowplayer.manager.TvShowPlayerManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

/**
 * The SavedStateHandle comes in at creation time through Factory; the manager and repositories are
 * injected.
 */
class TvShowPlayerViewModel @AssistedInject constructor(
    @Assisted @Suppress("UnusedPrivateMember") savedStateHandle: SavedStateHandle,
    private val playerManager: TvShowPlayerManager,
    private val historyRepository: HistoryRepo,
    private val settingsRepository: SettingsRepo,
    private val ratingRepository: RatingRepo
) : AbsPlayerViewModel(settingsRepository) {

    override val isPlaying: Boolean
        get() = playerManager.playWhenReady
    override fun isIdle(): Boolean = playerManager.isIdle

    override val isEnded: Boolean
        get() = playerManager.isEnded
    /**
     * Indices start at the sentinel, which is negative, so subtitles count as enabled only after
     * initSubtitles or enableSubtitles stores a positive value.
     */
    override val isSubtitlesEnabled: Boolean
        get() = _currentSubtitlesIndex > 0

    val isError: Boolean
        get() = playerStateFlow.value.error != PlayerError.NO_ERROR
    val currentProgress: Long
        get() = playerManager.currentProgress
    val seekDistance: Int
        get() = settingsRepository.playerSeekDistance
    val playerStateFlow: StateFlow<TvShowPlayerUIState>
        get() = playerManager.playerFlow
    /**
     * Holds 0 for subtitles off and n for subtitle track n - 1, or SUBTITLES_NOT_INITIALISED until
     * initSubtitles has picked a default.
     */
    private var _currentSubtitlesIndex = SUBTITLES_NOT_INITIALISED

    /**
     * The setter only stores the value; it does not switch tracks in the player or update the UI
     * state.
     */
    var currentSubtitlesIndex: Int
        get() = _currentSubtitlesIndex
        set(value) {
            _currentSubtitlesIndex = value
        }

    /**
     * Starts at the position of normal speed (1.0f) in playbackSpeedValues, so the speed picker
     * opens at normal speed.
     */
    private var _currentPlaybackSpeedIndex = playbackSpeedValues.indexOf(1.0f)
    private var _currentAudioTrackIndex = AUDIO_TRACK_NOT_INITIALISED

    private var countDownTimer: CountDownTimer? = null

    /**
     * Remembers the chosen track by name, and resetSubtitlesAndAudioTrack does not clear it, so
     * initAudioTrack can pick the same track again after a reset.
     */
    private var _selectedAudioTrack = ""
    var selectedAudioTrack: String
        get() = _selectedAudioTrack
        set(value) {
            _selectedAudioTrack = value
        }
    val currentPlaybackSpeedIndex
        get() = _currentPlaybackSpeedIndex

    init {
        // Collection runs in viewModelScope, so it stops once the view model is cleared.
        viewModelScope.launch {
            playerManager.resetCounterEvent.collect {
                resetEpisodesCounter()
            }
        }
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    fun initPlayer(controller: MediaController) = playerManager.initPlayer(controller)

    fun resumeAfterError() = playerManager.resumeAfterError()

    fun initDoubleTapOverlay(doubleTapOverlay: Overlay) = playerManager.initDoubleTapOverlay(doubleTapOverlay)

    fun play() = playerManager.play()

    override fun resume() = playerManager.resume()
    override fun pause() = playerManager.pause()

    fun replay() = playerManager.replay()
    override fun stop() = playerManager.stop()

    fun forward() = playerManager.forward()

    fun rewind() = playerManager.rewind()

    fun setState(state: TvShowPlayerUIState) = playerManager.setPlayerUIState(state)


    /**
     * Only sets the displayed rating; nothing is sent to the rating repository.
     */
    override fun initRating(rating: Int?) {
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                currentRating = rating
            )
        )
    }

    /**
     * Toggles the rating panel, opening it if closed and closing it if open.
     */
    override fun pressRatingButton() =
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                isRatingOpened = !playerStateFlow.value.isRatingOpened
            )
        )

    /**
     * The rating is shown at once and rolled back if the request fails. Tapping the same value
     * again removes the rating. For example, with a previous rating of 4, tapping 4 sets null and
     * calls deleteTvShowRating; if that call fails, both the entity and the UI go back to 4.
     */
    override fun setUserRating(rating: Int, tvShow: TvShowDownload) {
        launchWithErrorHandler {
            // Toggles the rating panel first, so a panel that was open closes as soon as a value
            // is chosen.
            pressRatingButton()
            val prevRating = tvShow.userRating
            val response = if (rating == prevRating) {
                tvShow.userRating = null
                playerManager.setPlayerUIState(
                    playerStateFlow.value.copy(
                        currentRating = null
                    )
                )
                ratingRepository.deleteTvShowRating(tvShow = tvShow)
            } else {
                tvShow.userRating = rating
                playerManager.setPlayerUIState(
                    playerStateFlow.value.copy(
                        currentRating = rating
                    )
                )
                ratingRepository.postTvShowRating(tvShow)
            }
            // Rolls back only when the response is in the ERROR state and also carries an error.
            if (response.state == State.ERROR && response.error != null) {
                tvShow.userRating = prevRating
                playerManager.setPlayerUIState(
                    playerStateFlow.value.copy(
                        currentRating = prevRating
                    )
                )
            }
        }
    }

    override fun saveProgress(episode: EpisodeDownload) = launchWithErrorHandler {
        // A finished episode is stored with its full duration rather than the player position.
        episode.progress = if (isEnded) {
            episode.duration
        } else {
            playerManager.currentProgress
        }
        historyRepository.updateProgress(episode)
    }

    fun changeIsResumedBeforeMoreEpisodesOpen(isResumed: Boolean) =
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                isResumedBeforeMoreEpisodesOpen = isResumed
            )
        )

    /**
     * Moving to the background also resets the episodes counter, the same reset that
     * resetCounterEvent triggers.
     */
    fun changeBackground(isBackground: Boolean) {
        if (isBackground) {
            resetEpisodesCounter()
        }
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                isBackground = isBackground
            )
        )
    }

    /**
     * Chooses the error shown to the user: REGION when NetworkUtils reports a problematic network,
     * otherwise TIMEOUT.
     */
    fun checkRegionError(): Job = launchWithErrorHandler {
        val isProblematicNetwork = NetworkUtils.getProblematicNetwork()
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                error =
                if (isProblematicNetwork)
                    PlayerError.REGION
                else
                    PlayerError.TIMEOUT
            )
        )
    }

    fun changeResizeMode(resizeCallback: (ResizeMode) -> Unit) {
        val resizeMode = selectNextResizeMode(playerStateFlow.value.resizeMode)
        // The view gets the new mode through the callback before the UI state records it.
        resizeCallback.invoke(resizeMode)
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                resizeMode = resizeMode
            )
        )
    }

    /**
     * Cycles through the four modes in a fixed order, DEFAULT, ZOOM, FILL, FIXED_WIDTH, then back
     * to DEFAULT.
     */
    private fun selectNextResizeMode(currentResizeMode: ResizeMode): ResizeMode {
        return when (currentResizeMode) {
            ResizeMode.DEFAULT -> ResizeMode.ZOOM
            ResizeMode.ZOOM -> ResizeMode.FILL
            ResizeMode.FILL -> ResizeMode.FIXED_WIDTH
            ResizeMode.FIXED_WIDTH -> ResizeMode.DEFAULT
        }
    }

    override fun changeLockMode(lockedCallback: (Boolean) -> Unit) {
        // Locking or unlocking also closes the rating panel.
        val isLocked = !playerStateFlow.value.locked
        lockedCallback.invoke(isLocked)
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                locked = isLocked,
                isRatingOpened = false
            )
        )
    }

    override fun setTimer(time: Time, isTillTheEndMode: Boolean) {
        // Only one timer may run; an old one left running would keep overwriting timer and
        // time.
        countDownTimer?.cancel()
        // coefficient is the number of milliseconds in one unit of the chosen time, so Time(5,
        // MINUTES) gives a total of 300000 ms and a tick interval of 59990 ms, 10 ms shorter than
        // one unit.
        val coefficient = time.timeUnit.toMillis(1)
        countDownTimer = object : CountDownTimer(time.duration * coefficient, coefficient - 10) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows the remaining time in the original unit, rounded. For example, 299990 ms
                // left in minutes is 299990 / 60000 ≈ 5.0, which displays as 5.
                playerManager.setPlayerUIState(
                    playerStateFlow.value.copy(
                        timer = if (isTillTheEndMode) TimerState.TILL_THE_END else TimerState.IN_PROGRESS,
                        time = Time(
                            duration = (millisUntilFinished.toDouble() / coefficient).roundToLong(),
                            timeUnit = time.timeUnit
                        )
                    )
                )
            }

            // In till-the-end mode the state stays TILL_THE_END when the countdown runs out;
            // otherwise it becomes FINISHED. In both cases the time resets to zero.
            override fun onFinish() {
                playerManager.setPlayerUIState(
                    playerStateFlow.value.copy(
                        timer = if (isTillTheEndMode) TimerState.TILL_THE_END else TimerState.FINISHED,
                        time = Time(0, TimeUnit.MINUTES)
                    )
                )
            }
        }
        countDownTimer?.start()
    }

    /**
     * Clears the reference as well as cancelling, so no old timer is left for setTimer or
     * onCleared to cancel again.
     */
    override fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                timer = TimerState.OFF,
                time = Time(0, TimeUnit.MINUTES)
            )
        )
    }

    override fun pressDoubleTap(isDoubleTap: Boolean) = playerManager.setPlayerUIState(
        playerStateFlow.value.copy(
            isDoubleTap = isDoubleTap
        )
    )

    override fun initSubtitles(defaultSubtitles: SubtitlesIdentity?) {
        // Runs only once per reset, so a choice the user makes later is not overridden when this
        // is called again.
        if (_currentSubtitlesIndex == SUBTITLES_NOT_INITIALISED) {
            val subtitles = getSubtitles()
            // A non-blank name in defaultSubtitles wins; otherwise the subtitle language from
            // settings is used. Either one is turned into a language code, or stays null.
            val defaultLanguage: String? = if (defaultSubtitles?.subtitlesName.isNullOrBlank()) {
                settingsRepository.subtitlesLanguage
            } else {
                defaultSubtitles?.subtitlesName
            }?.let { getLanguageCode(it) }

            // Matches the code against either part of each subtitle pair, ignoring case. A null
            // defaultLanguage matches nothing, so subtitles end up off.
            val selectedIndex = subtitles.indexOfFirst { subtitle ->
                subtitle.first.equals(
                    defaultLanguage,
                    ignoreCase = true
                ) || subtitle.second.equals(defaultLanguage, ignoreCase = true)
            }

            // Both branches go through enableSubtitles or disableSubtitles, so the player and
            // subtitlesState stay in step with the stored index.
            if (selectedIndex != -1 && selectedIndex < subtitles.size) {
                _currentSubtitlesIndex = selectedIndex + 1
                enableSubtitles(selectedIndex)
            } else {
                _currentSubtitlesIndex = 0
                disableSubtitles()
            }
            // hasSubtitles depends only on whether any subtitle tracks exist, not on whether one
            // was enabled.
            playerManager.setPlayerUIState(
                playerStateFlow.value.copy(
                    hasSubtitles = subtitles.isNotEmpty()
                )
            )
        }
    }

    override fun initAudioTrack() {
        if (_currentAudioTrackIndex == AUDIO_TRACK_NOT_INITIALISED) {
            val audioTracks = getAudioTracks()
            // Looks first for the track chosen before the last reset, by exact name.
            var selectedIndex = audioTracks.indexOf(_selectedAudioTrack)

            if (selectedIndex == AUDIO_TRACK_NOT_FOUND_INDEX) {
                // If that track is not there, falls back to an exact match on the audio language
                // from settings.
                val defaultLanguage = settingsRepository.audioLanguage
                selectedIndex = audioTracks.indexOfFirst { audioTracks -> audioTracks == defaultLanguage }
            }

            if (selectedIndex >= 0 && selectedIndex < audioTracks.size) {
                _currentAudioTrackIndex = selectedIndex
                selectAudioTrack(_currentAudioTrackIndex)
            } else {
                // With no match, index 0 is stored but selectAudioTrack is not called, so the
                // player keeps whatever track it already has.
                _currentAudioTrackIndex = 0
            }

            // The audio track picker is shown only when there are two or more tracks.
            val hasMultipleAudioTracks = audioTracks.size > 1
            playerManager.setPlayerUIState(
                playerStateFlow.value.copy(
                    showAudioTracks = hasMultipleAudioTracks
                )
            )
        }
    }

    override fun getSubtitles() = playerManager.getSubtitles()

    override fun resetSubtitlesAndAudioTrack() {
        // Putting both back to their sentinels makes the next initSubtitles and initAudioTrack
        // calls choose defaults again.
        _currentSubtitlesIndex = SUBTITLES_NOT_INITIALISED
        _currentAudioTrackIndex = AUDIO_TRACK_NOT_INITIALISED
    }

    override fun disableSubtitles() {
        _currentSubtitlesIndex = 0
        playerManager.disableSubtitles()
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                subtitlesState = SubtitlesState.TURN_OFF
            )
        )
    }

    override fun enableSubtitles(index: Int) {
        // Stored as index + 1 so that 0 can mean subtitles are off.
        _currentSubtitlesIndex = index + 1
        playerManager.enableSubtitles(index)
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                subtitlesState = SubtitlesState.TURN_ON
            )
        )
    }

    override fun getAudioTracks() = playerManager.getAudioTracks()

    fun changeIsSubtitlesUploaded(isUploaded: Boolean) =
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                isSubtitlesUploaded = isUploaded
            )
        )

    override fun volumeChanging(isVolumeChanging: Boolean) =
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                isVolumeChanging = isVolumeChanging
            )
        )

    override fun brightnessChanging(isBrightnessChanging: Boolean) =
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                isBrightnessChanging = isBrightnessChanging
            )
        )

    override fun setPlaybackSpeed(index: Int) {
        // index must be within playbackSpeedValues. The speed is applied to the player before the
        // index is stored.
        playerManager.setPlaybackSpeed(playbackSpeedValues[index])
        _currentPlaybackSpeedIndex = index
    }

    override fun selectAudioTrack(index: Int) {
        _currentAudioTrackIndex = index
        // index must be within the current getAudioTracks() list; the name is kept so
        // initAudioTrack can find this track again.
        _selectedAudioTrack = getAudioTracks()[index]
        playerManager.selectAudioTrack(index)
    }

    companion object {
        /**
         * Both sentinels are negative values, kept apart from 0, which for subtitles means off.
         */
        private const val SUBTITLES_NOT_INITIALISED = -69
        private const val AUDIO_TRACK_NOT_INITIALISED = -69
        /**
         * Matches the -1 that indexOf returns when the name is not in the list.
         */
        private const val AUDIO_TRACK_NOT_FOUND_INDEX = -1
    }

    /**
     * Lets the assisted injection framework build the view model with a SavedStateHandle supplied
     * at creation time.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): TvShowPlayerViewModel
    }
}
