/*
 * Drives a VLC-backed movie player: playback commands go to VLCPlayerManager, and every UI change
 * is made by copying the manager's current playerStateFlow value and handing the copy back through
 * setVLCPlayerUIState. play and replay load either a downloaded file or a remote URL and attach
 * the movie's subtitle URLs; later calls to initSubtitles and initAudioTrack pick the starting
 * tracks from the movie, the player and the saved settings. The sleep timer has its own state
 * flow, fed by a CountDownTimer. After an error, resumeAfterError or setErrorState raises a flag,
 * and restoreSubtitlesAndAudioAfterError then reapplies the remembered subtitle and audio indices
 * once.
 */
package io.norvaza.phonemovieplayer.viewmodel

import android.os.CountDownTimer
import android.support.v4.media.session.MediaSessionCompat
import android.view.SurfaceView

import androidx.lifecycle.SavedStateHandle

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.norvaza.core.datasource.repository.interfaces.HistoryRepo
import io.norvaza.core.datasource.repository.interfaces.RatingRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getLanguageName
import io.norvaza.core.utils.getLanguageCode
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.phonecoreplayer.stateflow.MovieVLCPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonecoreplayer.utils.VLCResizeMode
import io.norvaza.phonecoreplayer.utils.VLCTimerState
import io.norvaza.phonecoreplayer.utils.playbackSpeedValues
import io.norvaza.phonemovieplayer.manager.VLCPlayerManager
import io.norvaza.vlcdoubletap.overlay.Overlay

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import kotlin.math.roundToLong

class MovieVLCPlayerViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val playerManager: VLCPlayerManager,
    private val historyRepository: HistoryRepo,
    private val settingsRepository: SettingsRepo,
    private val ratingRepository: RatingRepo,
) : AbsPlayerViewModel(settingsRepository) {

    val playerStateFlow = playerManager.playerStateFlow

    val progress get() = playerManager.progress.asStateFlow()

    val duration get() = playerManager.duration

    val seekDistance get() = settingsRepository.playerSeekDistance

    val playWhenReady get() = playerManager.playWhenReady

    /**
     * Starts as OFF with zero minutes; setTimer, cancelTimer and the timer callbacks are the only
     * writers.
     */
    private val _timerStateFlow = MutableStateFlow(VLCTimerState(TimerState.OFF, Time(0L, TimeUnit.MINUTES)))
    val timerStateFlow = _timerStateFlow.asStateFlow()

    /**
     * Holds the one running timer; setTimer cancels it before replacing it, so at most one timer
     * emits at a time.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Index 0 stands for subtitles off, which is the value disableSubtitles writes.
     */
    override val isSubtitlesEnabled: Boolean get() = currentSubtitlesIndex != 0

    override val isPlaying get() = playerManager.isPlaying

    override val isEnded get() = playerManager.isEnded

    /**
     * True whenever the UI state holds any error other than NO_ERROR; resumeAfterError acts only
     * in that case.
     */
    private val isError get() = playerStateFlow.value.error != PlayerError.NO_ERROR

    /**
     * Starts at the position of normal speed 1f in playbackSpeedValues; only setPlaybackSpeed
     * changes it.
     */
    var currentPlaybackSpeedIndex = playbackSpeedValues.indexOf(1f)
        private set

    val currentProgress get() = playerManager.currentProgress

    companion object {
        /**
         * A sentinel that is never a valid list index, so initAudioTrack does its selection only
         * while no track index has been set.
         */
        private const val AUDIO_TRACK_NOT_INITIALISED = -69
    }

    /**
     * Subtitle languages from the last played movie, in the same order as the URLs handed to the
     * player; initSubtitles maps them onto the player's list.
     */
    private val externalSubtitlesNames = mutableListOf<String>()

    var currentSubtitlesIndex = 0

    var currentAudioTrackIndex = AUDIO_TRACK_NOT_INITIALISED

    /**
     * Pairs of code and display name; filled only by initSubtitles and returned as is by
     * getSubtitles.
     */
    private val allSubtitlesNames = mutableListOf<Pair<String, String>>()

    /**
     * Raised by resumeAfterError or setErrorState and cleared by
     * restoreSubtitlesAndAudioAfterError, so the restore runs once per error.
     */
    private var isRestoreAfterError = false

    /**
     * Lets initSubtitles run once per loaded movie; replay sets it again.
     */
    private var isInitSubtitles = true

    override fun onCleared() {
        // Stops the timer so it no longer emits into the flow after the view model is cleared.
        countDownTimer?.cancel()
        super.onCleared()
    }

    fun initSession(mediaSession: MediaSessionCompat) = playerManager.initSession(mediaSession)

    fun attachViews(videoView: SurfaceView?, subtitlesView: SurfaceView?) {
        // Does nothing unless both surfaces exist, so the manager is never handed only one of
        // them.
        if (videoView != null && subtitlesView != null) {
            playerManager.attachViews(videoView, subtitlesView)
        }
    }

    fun setWindowSize(videoView: SurfaceView?) {
        videoView?.let {
            playerManager.setWindowSize(it)
        }
    }

    fun initDoubleTapOverlay(doubleTapOverlay: Overlay) = playerManager.initDoubleTapOverlay(doubleTapOverlay)

    /**
     * Rebuilds the external subtitle names before loading, so initSubtitles later matches them to
     * this movie. A finished movie starts from 0, and an explicit currentProgress overrides the
     * stored progress. For example, play(movie, 120000L) starts at 120000 even when movie.progress
     * is 50000. A missing path or URL is passed on as an empty string.
     */
    fun play(movie: MovieDownload, currentProgress: Long? = null) {
        externalSubtitlesNames.clear()
        externalSubtitlesNames.addAll(movie.subtitlesList.map { it.language })
        val progress = if (movie.isFinished) 0L else movie.progress
        if (movie.isDownloaded) {
            playerManager.playLocal(movie.pathToFile ?: "", currentProgress ?: progress)
            playerManager.addLocalSubtitles(movie.subtitlesList.map { it.url })
        } else {
            playerManager.playUrl(movie.mediaUrl ?: "", currentProgress ?: progress)
            playerManager.addRemoteSubtitles(movie.subtitlesList.map { it.url })
        }
    }

    override fun resume() = playerManager.resume()

    override fun pause() = playerManager.pause()

    /**
     * Restarts through the manager's replay calls with no start position, and reattaches the
     * movie's subtitles. externalSubtitlesNames is left as it was.
     */
    fun replay(movie: MovieDownload) {
        isInitSubtitles = true
        if (movie.isDownloaded) {
            playerManager.replayLocal(movie.pathToFile ?: "")
            playerManager.addLocalSubtitles(movie.subtitlesList.map { it.url })
        } else {
            playerManager.replayUrl(movie.mediaUrl ?: "")
            playerManager.addRemoteSubtitles(movie.subtitlesList.map { it.url })
        }
    }

    override fun stop() = playerManager.stop()

    fun resumeAfterError(movie: MovieDownload, progress: Long?) {
        // Replays from the given progress only if an error is showing, then raises the flag that
        // restoreSubtitlesAndAudioAfterError checks.
        if (isError) {
            play(movie, progress)
            isRestoreAfterError = true
        }
    }

    fun release() = playerManager.release()

    fun forward(shiftPosition: Long) = playerManager.forward(shiftPosition)

    fun rewind(shiftPosition: Long) = playerManager.rewind(shiftPosition)

    fun seekTo(position: Long) = playerManager.seekTo(position)

    fun setNetworkError() {
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(error = PlayerError.NETWORK))
    }

    override fun initRating(rating: Int?) {
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(currentRating = rating))
    }

    override fun pressRatingButton() {
        // Toggles whether the rating panel is open; setUserRating calls it first, so picking a
        // rating also flips the panel.
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(isRatingOpened = !playerStateFlow.value.isRatingOpened))
    }

    /**
     * Updates the movie and the UI before the network call, then rolls both back to the old rating
     * if the response is an error. Picking the rating the movie already has removes it: with
     * userRating 4, tapping 4 deletes the rating, while tapping 5 posts 5.
     */
    override fun setUserRating(rating: Int, movie: MovieDownload) {
        launchWithErrorHandler {
            pressRatingButton()
            val oldUserRating = movie.userRating
            val response = if (rating == movie.userRating) {
                movie.userRating = null
                playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(currentRating = null))
                ratingRepository.deleteMovieRating(movie)
            } else {
                movie.userRating = rating
                playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(currentRating = rating))
                ratingRepository.postMovieRating(movie)
            }
            // Rolls back only when the state is ERROR and an error object is present; any other
            // response keeps the new rating.
            if (response.state == State.ERROR && response.error != null) {
                movie.userRating = oldUserRating
                playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(currentRating = oldUserRating))
            }
        }
    }

    fun checkRegionError() = launchWithErrorHandler {
        val problematicNetwork = NetworkUtils.getProblematicNetwork()
        // A network flagged as problematic gives REGION; any other result gives SOURCE.
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(error = if (problematicNetwork) PlayerError.REGION else PlayerError.SOURCE))
    }

    override fun pressDoubleTap(isDoubleTap: Boolean) {
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(isDoubleTap = isDoubleTap))
    }

    /**
     * The callback gets the next mode before the state flow holds it. The cycle order comes from
     * selectNextResizeMode.
     */
    fun changeResizeMode(resizeCallback: (VLCResizeMode) -> Unit) {
        val newResizeMode = selectNextResizeMode(playerStateFlow.value.resizeMode)
        resizeCallback(newResizeMode)
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(resizeMode = newResizeMode))
    }

    override fun changeLockMode(lockedCallback: (Boolean) -> Unit) {
        val newLockedMode = !playerStateFlow.value.locked
        lockedCallback(newLockedMode)
        // Locking or unlocking also closes the rating panel.
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(locked = newLockedMode, isRatingOpened = false))
    }

    /**
     * Cancels any earlier timer and counts the whole span in milliseconds, with ticks 10 ms
     * shorter than one unit. For Time(5, MINUTES) the unit is 60000 ms, the span is 300000 ms and
     * ticks come every 59990 ms. A tick with 239990 ms left emits 239990 / 60000 ≈ 3.9998, rounded
     * to 4 minutes. In till-the-end mode every emission is TILL_THE_END.
     */
    override fun setTimer(time: Time, isTillTheEndMode: Boolean) {
        countDownTimer?.cancel()
        val timeUnitInMillis = time.timeUnit.toMillis(1)
        val durationInMillis = time.duration * timeUnitInMillis
        countDownTimer = object : CountDownTimer(durationInMillis, timeUnitInMillis - 10) {
            override fun onTick(millisUntilFinished: Long) {
                _timerStateFlow.tryEmit(
                    VLCTimerState(
                        if (isTillTheEndMode) TimerState.TILL_THE_END else TimerState.IN_PROGRESS,
                        Time((millisUntilFinished.toDouble() / timeUnitInMillis).roundToLong(), time.timeUnit)
                    )
                )
            }

            override fun onFinish() {
                _timerStateFlow.tryEmit(
                    VLCTimerState(
                        if (isTillTheEndMode) TimerState.TILL_THE_END else TimerState.FINISHED,
                        Time(0, TimeUnit.MINUTES)
                    )
                )
            }
        }.also { it.start() }
    }

    /**
     * Drops the timer reference as well, so a later cancel in onCleared does nothing, and resets
     * the flow to OFF with zero minutes.
     */
    override fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        _timerStateFlow.tryEmit(VLCTimerState(TimerState.OFF, Time(0, TimeUnit.MINUTES)))
    }

    /**
     * Copies the player's position into the movie before persisting it, so the history record gets
     * the live progress.
     */
    override fun saveProgress(movie: MovieDownload) = launchWithErrorHandler {
        movie.progress = playerManager.currentProgress
        historyRepository.updateProgress(movie)
    }

    /**
     * Runs only while the index is the sentinel. It looks for a track exactly equal to the saved
     * audio language, selects it if found, and otherwise sets index 0 without telling the player.
     * The audio menu is shown only when there is more than one track.
     */
    override fun initAudioTrack() {
        if (currentAudioTrackIndex == AUDIO_TRACK_NOT_INITIALISED) {
            val audioTracks = getAudioTracks()
            val audioLanguage = settingsRepository.audioLanguage
            val index = audioTracks.indexOfFirst { it == audioLanguage }
            if (index >= 0 && index < audioTracks.size) {
                currentAudioTrackIndex = index
                selectAudioTrack(currentAudioTrackIndex)
            } else {
                currentAudioTrackIndex = 0
            }
            playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(showAudioTracks = audioTracks.size > 1))
        }
    }

    override fun setPlaybackSpeed(index: Int) {
        // An index outside playbackSpeedValues throws here, before the stored index changes.
        playerManager.setPlaybackSpeed(playbackSpeedValues[index])
        currentPlaybackSpeedIndex = index
    }

    override fun getAudioTracks() = playerManager.getAudioTracks()

    override fun volumeChanging(isVolumeChanging: Boolean) {
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(isVolumeChanging = isVolumeChanging))
    }

    override fun brightnessChanging(isBrightnessChanging: Boolean) {
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(isBrightnessChanging = isBrightnessChanging))
    }

    override fun selectAudioTrack(index: Int) {
        // The manager's track number is one higher than this model's index, so index 0 here is
        // track 1 there.
        playerManager.setAudioTrack(index + 1)
        currentAudioTrackIndex = index
    }

    /**
     * External subtitles overwrite the last entries of the player's list. With 3 player entries
     * and 1 external one, index 2 takes that language's code and name; positions that would fall
     * below 0 are skipped. The default name comes from the movie's identity if it is not blank,
     * else from settings, and is turned into a code by getLanguageCode. A remembered nonzero index
     * is kept; otherwise the first entry whose code or name matches, ignoring case, is chosen. If
     * nothing is found, subtitles are turned off.
     */
    override fun initSubtitles(defaultSubtitles: SubtitlesIdentity?) {
        if (isInitSubtitles) {
            isInitSubtitles = false
            allSubtitlesNames.clear()
            val subtitles = playerManager.getSubtitles()
            // External subtitles are known only by their language, used as both code and name
            val externalSubtitles = externalSubtitlesNames.map { Pair(it, it) }
            // External subtitles occupy the last entries of the player's subtitles list
            val fullSubtitles = subtitles.toMutableList()
            externalSubtitles.forEachIndexed { index, pair ->
                val indexOfExternalSubtitles = fullSubtitles.size - externalSubtitles.size + index
                if (indexOfExternalSubtitles in fullSubtitles.indices)
                    fullSubtitles[indexOfExternalSubtitles] = Pair(getLanguageCode(pair.first), getLanguageName(pair.second))
            }
            allSubtitlesNames.addAll(fullSubtitles)

            val defaultSubtitlesName = if (defaultSubtitles?.subtitlesName.isNullOrBlank()) {
                settingsRepository.subtitlesLanguage
            } else defaultSubtitles?.subtitlesName
            val decryptedDefaultSubtitlesName = defaultSubtitlesName?.let { getLanguageCode(it) }

            val subtitlesIndex = if (currentSubtitlesIndex == 0) {
                // init subtitles from the default name or settings when none is selected
                allSubtitlesNames.indexOfFirst { (first, second) ->
                    first.equals(decryptedDefaultSubtitlesName, true) || second.equals(decryptedDefaultSubtitlesName, true)
                }
            } else currentSubtitlesIndex
            if (subtitlesIndex >= 0 && subtitlesIndex < allSubtitlesNames.size) {
                // enableSubtitles overwrites currentSubtitlesIndex again with the index it
                // receives.
                currentSubtitlesIndex = subtitlesIndex + 1
                enableSubtitles(subtitlesIndex)
            } else {
                currentSubtitlesIndex = 0
                disableSubtitles()
            }
            // The subtitles control is flagged available only when the list is non-empty.
            playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(hasSubtitles = allSubtitlesNames.isNotEmpty()))
        }
    }

    override fun getSubtitles() = allSubtitlesNames

    /**
     * The same index goes both to the manager and into currentSubtitlesIndex.
     */
    override fun enableSubtitles(index: Int) {
        playerManager.enableSubtitles(index)
        currentSubtitlesIndex = index
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(subtitlesState = SubtitlesState.TURN_ON))
    }

    override fun disableSubtitles() {
        playerManager.disableSubtitles()
        currentSubtitlesIndex = 0
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(subtitlesState = SubtitlesState.TURN_OFF))
    }

    /**
     * Reapplies the remembered subtitle index, or turns subtitles off when it is 0, then reselects
     * the remembered audio track. Nothing happens unless an error raised the flag first.
     */
    fun restoreSubtitlesAndAudioAfterError() {
        if (isRestoreAfterError) {
            if (currentSubtitlesIndex != 0) {
                enableSubtitles(currentSubtitlesIndex)
            } else {
                disableSubtitles()
            }

            selectAudioTrack(currentAudioTrackIndex)
            isRestoreAfterError = false
        }
    }

    fun setErrorState() {
        isRestoreAfterError = true
    }

    fun setAspectRatio(aspectRatio: String) = playerManager.setAspectRatio(aspectRatio)

    /**
     * The cycle is ZOOM → FILL → FOUR_BY_THREE → SIXTEEN_BY_NINE → ZOOM. DEFAULT only leads to
     * ZOOM and is never reached again.
     */
    private fun selectNextResizeMode(currentResizeMode: VLCResizeMode) = when (currentResizeMode) {
        VLCResizeMode.DEFAULT -> VLCResizeMode.ZOOM
        VLCResizeMode.ZOOM -> VLCResizeMode.FILL
        VLCResizeMode.FOUR_BY_THREE -> VLCResizeMode.SIXTEEN_BY_NINE
        VLCResizeMode.SIXTEEN_BY_NINE -> VLCResizeMode.ZOOM
        VLCResizeMode.FILL -> VLCResizeMode.FOUR_BY_THREE
    }

    /**
     * Assisted injection: callers pass the SavedStateHandle, and the player manager and
     * repositories come from the dependency graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): MovieVLCPlayerViewModel
    }
}
