/*
 * Drives movie playback for the phone player by passing each playback command to
 * MoviePlayerManager and by keeping UI state in the manager's StateFlow. Every UI change copies
 * the current MoviePlayerUIState and writes the copy back through setPlayerUIState, so each update
 * keeps all the other fields. Next to that state, it keeps the chosen subtitle, audio and speed
 * indexes and a single sleep CountDownTimer. It also saves watch progress to the history
 * repository and sends user ratings to the rating repository, restoring the previous rating in the
 * UI when the request fails.
 */
package io.norvaza.phonemovieplayer.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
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
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.stateflow.MoviePlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonecoreplayer.utils.playbackSpeedValues
import io.norvaza.phonemovieplayer.manager.MoviePlayerManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

/**
 * Built through the assisted Factory below, which supplies the SavedStateHandle when the view
 * model is created.
 */
class MoviePlayerViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    val playerManager: MoviePlayerManager,
    val historyRepository: HistoryRepo,
    private val settingsRepository: SettingsRepo,
    private val ratingRepository: RatingRepo
) : AbsPlayerViewModel(settingsRepository) {

    @AssistedFactory
    interface Factory {
        fun create(
            savedStateHandle: SavedStateHandle
        ): MoviePlayerViewModel
    }

    override val isPlaying: Boolean get() = playerManager.playWhenReady
    override fun isIdle(): Boolean = playerManager.isIdle()
    override val isEnded: Boolean get() = playerManager.isEnded()

    /**
     * Any error value other than PlayerError.NO_ERROR in the current UI state counts as an error.
     */
    fun isError(): Boolean = playerStateFlow.value.error != PlayerError.NO_ERROR

    /**
     * Holds at most one running sleep timer; setTimer cancels the old one before replacing it, and
     * onCleared cancels it so no tick reaches the state after the view model is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * Negative sentinels that no real list index can equal, so initSubtitles and
         * initAudioTrack run their startup selection only once.
         */
        private const val SUBTITLES_NOT_INITIALISED = -69
        private const val AUDIO_TRACK_NOT_INITIALISED = -69
    }

    /**
     * Offset by one from the player's subtitle list: 0 means subtitles are off, and n means track
     * n-1 is on, so enableSubtitles(2) stores 3.
     */
    var currentSubtitlesIndex: Int = SUBTITLES_NOT_INITIALISED
    override val isSubtitlesEnabled: Boolean
        get() = currentSubtitlesIndex != 0

    /**
     * Starts at the position of normal speed 1f in playbackSpeedValues, or -1 if that list has no
     * 1f entry.
     */
    var currentPlaybackSpeedIndex = playbackSpeedValues.indexOf(1f)
        private set
    /**
     * Unlike the subtitle index, this one is not offset: it is the track's position in
     * getAudioTracks().
     */
    var currentAudioTrackIndex = AUDIO_TRACK_NOT_INITIALISED

    val seekDistance: Int
        get() = settingsRepository.playerSeekDistance

    val playerStateFlow: StateFlow<MoviePlayerUIState>
        get() = playerManager.playerFlow

    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    fun initPlayer(controller: MediaController) {
        playerManager.initPlayer(controller)
    }

    fun resumeAfterError() {
        playerManager.resumeAfterError()
    }

    fun initDoubleTapOverlay(doubleTapOverlay: Overlay) {
        playerManager.initDoubleTapOverlay(doubleTapOverlay)
    }

    fun play() {
        playerManager.play()
    }

    override fun resume() {
        playerManager.resume()
    }

    override fun pause() {
        playerManager.pause()
    }

    fun replay() {
        playerManager.replay()
    }

    override fun stop() {
        playerManager.stop()
    }

    fun forward() {
        playerManager.forward()
    }

    fun rewind() {
        playerManager.rewind()
    }

    fun setState(state: MoviePlayerUIState) {
        playerManager.setPlayerUIState(state)
    }

    /**
     * Copies the manager's current progress into the movie before the history update, so the
     * stored row holds the latest position; the returned Job lets the caller wait for the write.
     */
    override fun saveProgress(movie: MovieDownload): Job = launchWithErrorHandler {
        movie.progress = playerManager.currentProgress
        historyRepository.updateProgress(movie)
    }

    override fun initRating(rating: Int?) {
        playerManager.setPlayerUIState(playerStateFlow.value.copy(currentRating = rating))
    }

    override fun pressRatingButton() {
        playerManager.setPlayerUIState(playerStateFlow.value.copy(isRatingOpened = !(playerStateFlow.value.isRatingOpened)))
    }

    /**
     * Clicking the rating the movie already has removes it, and any other value replaces it. The
     * UI is updated before the request is made, and restored afterwards if the request fails. For
     * example, if the previous rating is 4 and the user taps 4, the rating shows null and is
     * deleted, and it goes back to 4 if the delete fails. The first step toggles the rating panel
     * closed.
     */
    override fun setUserRating(rating: Int, movie: MovieDownload) {
        launchWithErrorHandler {
            pressRatingButton()
            val previousRating = movie.userRating
            val response = if (previousRating != null && rating == previousRating) {
                movie.userRating = null
                playerManager.setPlayerUIState(playerStateFlow.value.copy(currentRating = null))
                ratingRepository.deleteMovieRating(movie)
            } else {
                movie.userRating = rating
                playerManager.setPlayerUIState(playerStateFlow.value.copy(currentRating = rating))
                ratingRepository.postMovieRating(movie)
            }
            // Roll the shown rating back when the request fails
            if (response.state == State.ERROR && response.error != null) {
                movie.userRating = previousRating
                playerManager.setPlayerUIState(playerStateFlow.value.copy(currentRating = previousRating))
            }
        }
    }

    fun changeBackground(isBackground: Boolean) {
        // Saves the manager's current playWhenReady together with the background flag, so the
        // state shows whether playback was running when the switch happened.
        playerManager.setPlayerUIState(playerStateFlow.value.copy(isBackground = isBackground, playWhenReady = isPlaying))
    }

    fun checkRegionError(): Job = launchWithErrorHandler {
        val response = NetworkUtils.getProblematicNetwork()
        // A true result from the network check is shown as a region error, and false as a timeout.
        playerManager.setPlayerUIState(playerStateFlow.value.copy(error = if (response) PlayerError.REGION else PlayerError.TIMEOUT))
    }

    fun changeResizeMode(resizeCallback: (ResizeMode) -> Unit) {
        // Moves to the next mode in a fixed cycle and gives it to the callback before it is stored
        // in the state.
        val nextResizeMode = selectNextResizeMode(playerStateFlow.value.resizeMode)
        resizeCallback(nextResizeMode)
        playerManager.setPlayerUIState(playerStateFlow.value.copy(resizeMode = nextResizeMode))
    }

    override fun changeLockMode(lockedCallback: (Boolean) -> Unit) {
        val nextIsLocked = !playerStateFlow.value.locked
        lockedCallback(nextIsLocked)
        // Locking or unlocking also closes the rating panel.
        playerManager.setPlayerUIState(playerStateFlow.value.copy(locked = nextIsLocked, isRatingOpened = false))
    }

    override fun setTimer(time: Time, isTillTheEndMode: Boolean) {
        countDownTimer?.cancel()

        // This is the length of one unit in milliseconds. For MINUTES it is 60000, so a duration
        // of 5 gives 300000 ms.
        val timeUnitThousandsAmount = time.timeUnit.toMillis(1)
        val millis = time.duration * timeUnitThousandsAmount
        // Ticks come 10 ms before each full unit. The remaining time is rounded to whole units, so
        // 300000 ms left shows 5 and about 240010 ms left shows 4.
        val countDown = object : CountDownTimer(millis, timeUnitThousandsAmount - 10) {
            override fun onTick(millisUntilFinished: Long) {
                playerManager.setPlayerUIState(
                    playerStateFlow.value.copy(
                        timer = if (isTillTheEndMode) TimerState.TILL_THE_END else TimerState.IN_PROGRESS,
                        time = Time(
                            (millisUntilFinished / timeUnitThousandsAmount.toDouble()).roundToLong(),
                            time.timeUnit
                        )
                    )
                )
            }

            override fun onFinish() {
                playerManager.setPlayerUIState(
                    playerStateFlow.value.copy(
                        timer = if (isTillTheEndMode) TimerState.TILL_THE_END else TimerState.FINISHED,
                        time = Time(0, TimeUnit.MINUTES)
                    )
                )
            }
        }
        countDown.start()
        // Stored only after start, so that cancelTimer and onCleared can stop this timer.
        countDownTimer = countDown
    }

    override fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        // Turns the timer state off and clears the time, whether or not a timer was running.
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                timer = TimerState.OFF,
                time = Time(0, TimeUnit.MINUTES)
            )
        )
    }

    override fun pressDoubleTap(isDoubleTap: Boolean) {
        playerManager.setPlayerUIState(playerStateFlow.value.copy(isDoubleTap = isDoubleTap))
    }

    override fun brightnessChanging(isBrightnessChanging: Boolean) {
        playerManager.setPlayerUIState(playerStateFlow.value.copy(isBrightnessChanging = isBrightnessChanging))
    }

    override fun volumeChanging(isVolumeChanging: Boolean) {
        playerManager.setPlayerUIState(playerStateFlow.value.copy(isVolumeChanging = isVolumeChanging))
    }

    override fun initSubtitles(defaultSubtitles: SubtitlesIdentity?) {
        if (currentSubtitlesIndex == SUBTITLES_NOT_INITIALISED) {
            val subtitlesList = getSubtitles()
            // Uses the default subtitle name when it is neither null nor blank, and otherwise the
            // language from settings, then turns it into a language code.
            val subtitlesLanguageCode = defaultSubtitles?.subtitlesName
                .let { if (it.isNullOrBlank()) settingsRepository.subtitlesLanguage else it }
                ?.let { getLanguageCode(it) }
            // Checks each (language, code) pair and matches on either part, ignoring case; the
            // result is -1 when nothing matches.
            val subtitlesIndex = subtitlesList.indexOfFirst { (language, code) ->
                language.equals(subtitlesLanguageCode, ignoreCase = true) || code.equals(subtitlesLanguageCode, ignoreCase = true)
            }
            // Declare subtitles state on startup
            if (subtitlesIndex in subtitlesList.indices) {
                currentSubtitlesIndex = subtitlesIndex + 1
                enableSubtitles(subtitlesIndex)
            } else {
                currentSubtitlesIndex = 0
                disableSubtitles()
            }

            // The subtitles option is shown whenever the player reports any subtitle track, even
            // if none was turned on.
            playerManager.setPlayerUIState(playerStateFlow.value.copy(hasSubtitles = subtitlesList.isNotEmpty()))
        }
    }

    fun changeIsSubtitlesUploaded(isUploaded: Boolean) {
        playerManager.setPlayerUIState(playerStateFlow.value.copy(isSubtitlesUploaded = isUploaded))
    }

    override fun initAudioTrack() {
        if (currentAudioTrackIndex == AUDIO_TRACK_NOT_INITIALISED) {
            val audioTrackList = getAudioTracks()
            val audioTrackLocale = settingsRepository.audioLanguage
            // The track name must equal the audio language from settings exactly, case included.
            val audioTrackIndex = audioTrackList.indexOfFirst { it == audioTrackLocale }

            // Declare audio track on startup
            if (audioTrackIndex in audioTrackList.indices) {
                currentAudioTrackIndex = audioTrackIndex
                selectAudioTrack(audioTrackIndex)
            } else {
                // When there is no match, index 0 is only recorded; no track is sent to the
                // player, so it keeps its own default.
                currentAudioTrackIndex = 0
            }

            val hasMultipleAudioTracks = audioTrackList.size > 1
            // The audio track picker is shown only when there is more than one track to choose
            // from.
            playerManager.setPlayerUIState(playerStateFlow.value.copy(showAudioTracks = hasMultipleAudioTracks))
        }
    }

    override fun disableSubtitles() {
        currentSubtitlesIndex = 0
        playerManager.disableSubtitles()
        playerManager.setPlayerUIState(playerStateFlow.value.copy(subtitlesState = SubtitlesState.TURN_OFF))
    }

    override fun enableSubtitles(index: Int) {
        currentSubtitlesIndex = index + 1
        playerManager.enableSubtitles(index)
        playerManager.setPlayerUIState(playerStateFlow.value.copy(subtitlesState = SubtitlesState.TURN_ON))
    }

    override fun getSubtitles(): List<Pair<String, String>> = playerManager.subtitles

    override fun selectAudioTrack(index: Int) {
        currentAudioTrackIndex = index
        playerManager.selectAudioTrack(index)
    }

    override fun setPlaybackSpeed(index: Int) {
        // The index must lie inside playbackSpeedValues. The player is updated first, so if the
        // lookup throws, currentPlaybackSpeedIndex keeps its old value.
        playerManager.setPlaybackSpeed(playbackSpeedValues[index])
        currentPlaybackSpeedIndex = index
    }

    override fun getAudioTracks(): List<String> = playerManager.audioTracks

    private fun selectNextResizeMode(currentResizeMode: ResizeMode): ResizeMode {
        // The when is exhaustive, so a new ResizeMode value must be added here before this
        // compiles.
        return when (currentResizeMode) {
            ResizeMode.DEFAULT -> ResizeMode.ZOOM
            ResizeMode.ZOOM -> ResizeMode.FILL
            ResizeMode.FILL -> ResizeMode.FIXED_WIDTH
            ResizeMode.FIXED_WIDTH -> ResizeMode.DEFAULT
        }
    }
}
