/*
 * Drives playback of a sport event for the UI by forwarding commands to VLCPlayerManager, which
 * owns the player and its SportVLCPlayerUIState flow. State changes are made by copying the
 * manager's current UI state with one field changed and handing the copy back through
 * setVLCPlayerUIState. The view model itself keeps a single sleep timer that publishes
 * VLCTimerState, the chosen playback speed index and the chosen audio track index. After an error,
 * resumeAfterError or setErrorState raises a flag, and restoreAudioAfterError then reapplies the
 * saved audio track and lowers it.
 */
package io.norvaza.phonesportplayer.viewmodel

import android.os.CountDownTimer
import android.support.v4.media.session.MediaSessionCompat
import android.view.SurfaceView

import androidx.lifecycle.SavedStateHandle

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.norvaza.core.datasource.repository.interfaces.HistoryRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.phonecoreplayer.stateflow.SportVLCPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonecoreplayer.utils.playbackSpeedValues
import io.norvaza.phonecoreplayer.utils.VLCResizeMode
import io.norvaza.phonecoreplayer.utils.VLCTimerState
import io.norvaza.phonesportplayer.manager.VLCPlayerManager
import io.norvaza.vlcdoubletap.overlay.Overlay

import java.util.concurrent.TimeUnit

import kotlin.math.roundToLong

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SportVLCPlayerViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    internal val playerManager: VLCPlayerManager,
    internal val historyRepository: HistoryRepo,
    private val settingsRepository: SettingsRepo
) : AbsPlayerViewModel(settingsRepository) {

    /**
     * At most one timer is live: setTimer cancels the previous one before replacing it, and
     * cancelTimer and onCleared cancel it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Raised by resumeAfterError and setErrorState; only restoreAudioAfterError reads and clears
     * it.
     */
    private var isRestoreAfterError = false

    val playerStateFlow: StateFlow<SportVLCPlayerUIState> = playerManager.playerStateFlow

    private val _timerStateFlow =
        MutableStateFlow(VLCTimerState(TimerState.OFF, Time(0, TimeUnit.MINUTES)))
    val timerStateFlow = _timerStateFlow.asStateFlow()

    /**
     * Starts at the position of the 1x speed in playbackSpeedValues; indexOfFirst gives -1 if that
     * list holds no 1F.
     */
    var currentPlaybackSpeedIndex = playbackSpeedValues.indexOfFirst { it == 1F }
        private set

    /**
     * Holds the sentinel until initAudioTrack has run, which is what lets initAudioTrack act only
     * once.
     */
    var currentAudioTrackIndex = AUDIO_TRACK_NOT_INITIALISED

    val duration
        get() = playerManager.duration

    val seekDistance: Int
        get() = settingsRepository.playerSeekDistance

    val playWhenReady: Boolean
        get() = playerManager.playWhenReady

    override fun isPlaying() = playerManager.isPlaying

    override fun isEnded() = playerManager.isEnded

    private val isError: Boolean
        get() = playerStateFlow.value.error != PlayerError.NO_ERROR

    val currentProgress
        get() = playerManager.currentProgress

    val progress: StateFlow<Long>
        get() = playerManager.progress.asStateFlow()

    /**
     * Cancelling first stops ticks from emitting after the view model is gone.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    fun initSession(mediaSession: MediaSessionCompat) {
        playerManager.initSession(mediaSession)
    }

    /**
     * A null view is ignored, so callers may pass a view that is not yet available.
     */
    fun attachViews(videoView: SurfaceView?) {
        if (videoView != null) {
            playerManager.attachViews(videoView)
        }
    }

    fun setWindowSize(videoView: SurfaceView?) {
        if (videoView != null) {
            playerManager.setWindowSize(videoView)
        }
    }

    fun initDoubleTapOverlay(doubleTapOverlay: Overlay) {
        playerManager.initDoubleTapOverlay(doubleTapOverlay)
    }

    /**
     * Start position: an explicit currentProgress wins; otherwise a finished event starts at 0 and
     * an unfinished one at its stored progress, e.g. isFinished false and progress 30000 with no
     * override starts at 30000. Downloaded events play the local file, others the URL; a null path
     * or URL is passed as an empty string.
     */
    fun play(sportEvent: SportEventDownload, currentProgress: Long? = null) {
        val savedProgress = if (sportEvent.isFinished) 0L else sportEvent.progress
        if (sportEvent.isDownloaded) {
            playerManager.playLocal(
                sportEvent.pathToFile ?: "",
                currentProgress ?: savedProgress
            )
        } else {
            playerManager.playUrl(sportEvent.mediaUrl ?: "", currentProgress ?: savedProgress)
        }
    }

    override fun resume() = playerManager.resume()

    override fun pause() = playerManager.pause()

    /**
     * Always replays from mediaUrl, whether or not the event is downloaded.
     */
    fun replay(sportEvent: SportEventDownload) {
        playerManager.replayUrl(sportEvent.mediaUrl ?: "")
    }

    override fun stop() = playerManager.stop()

    /**
     * Does nothing unless the current UI state carries an error; after replaying it raises the
     * flag so restoreAudioAfterError can reselect the track.
     */
    fun resumeAfterError(sportEvent: SportEventDownload, progress: Long?) {
        if (isError) {
            play(sportEvent, progress)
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

    /**
     * Runs in a coroutine; the error becomes REGION when NetworkUtils reports a problematic
     * network, otherwise SOURCE.
     */
    fun checkRegionError() = launchWithErrorHandler {
        val isProblemWithNetwork = NetworkUtils.getProblematicNetwork()
        playerManager.setVLCPlayerUIState(
            playerStateFlow.value.copy(
                error = if (isProblemWithNetwork) PlayerError.REGION else PlayerError.SOURCE
            )
        )
    }

    override fun pressDoubleTap(isDoubleTap: Boolean) {
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(isDoubleTap = isDoubleTap))
    }

    /**
     * The callback receives the new mode before it is published to the UI state.
     */
    fun changeResizeMode(resizeCallback: (VLCResizeMode) -> Unit) {
        val nextMode = selectNextResizeMode(playerStateFlow.value.resizeMode)
        resizeCallback(nextMode)
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(resizeMode = nextMode))
    }

    /**
     * Toggles the lock; the callback sees the new value before the state copy is published.
     */
    override fun changeLockMode(lockedCallback: (Boolean) -> Unit) {
        val locked = !playerStateFlow.value.locked
        lockedCallback(locked)
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(locked = locked))
    }

    /**
     * Any running timer is replaced. Example: Time(5, MINUTES) gives milliplier 60000, totalValue
     * 300000 and a tick every 59990 ms; a tick with 240000 ms left reports 240000 / 60000 = 4
     * minutes.
     */
    override fun setTimer(time: Time, isTillTheEndMode: Boolean) {
        countDownTimer?.cancel()
        val milliplier = time.timeUnit.toMillis(1)
        val totalValue = time.duration * milliplier

        val timer = object : CountDownTimer(totalValue, milliplier - 10) {

            override fun onTick(millisUntilFinished: Long) {
                // The remaining time is rounded to whole units of the requested TimeUnit, not
                // truncated.
                _timerStateFlow.tryEmit(
                    VLCTimerState(
                        if (isTillTheEndMode) TimerState.TILL_THE_END else TimerState.IN_PROGRESS,
                        Time(
                            (millisUntilFinished.toDouble() / milliplier).roundToLong(),
                            time.timeUnit
                        )
                    )
                )
            }

            // In till-the-end mode the state stays TILL_THE_END on expiry instead of becoming
            // FINISHED.
            override fun onFinish() {
                _timerStateFlow.tryEmit(
                    VLCTimerState(
                        if (isTillTheEndMode) {
                            TimerState.TILL_THE_END
                        } else {
                            TimerState.FINISHED
                        },
                        Time(0, TimeUnit.MINUTES)
                    )
                )
            }
        }
        timer.start()
        countDownTimer = timer
    }

    /**
     * Also resets the published state to OFF with zero time, matching the initial value.
     */
    override fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        _timerStateFlow.tryEmit(VLCTimerState(TimerState.OFF, Time(0, TimeUnit.MINUTES)))
    }

    /**
     * Mutates the passed entity with the player's current position before storing it, inside a
     * coroutine.
     */
    override fun saveProgress(sportEvent: SportEventDownload) = launchWithErrorHandler {
        sportEvent.progress = playerManager.currentProgress
        historyRepository.updateProgress(sportEvent)
    }

    /**
     * index must lie within playbackSpeedValues or the lookup throws; it is recorded only after
     * the speed has been applied.
     */
    override fun setPlaybackSpeed(index: Int) {
        playerManager.setPlaybackSpeed(playbackSpeedValues[index])
        currentPlaybackSpeedIndex = index
    }

    /**
     * Matches the preferred language by exact equality. With no match, trackByName is null,
     * indexOf yields -1, and index 0 is recorded without calling selectAudioTrack. The track menu
     * is shown only when more than one track exists.
     */
    override fun initAudioTrack() {
        if (currentAudioTrackIndex == AUDIO_TRACK_NOT_INITIALISED) {
            val audioTracks = getAudioTracks()
            val trackByName =
                audioTracks.firstOrNull { it == settingsRepository.audioLanguage }
            // Falls back to the first track when the preferred language is not available
            val audioTrackIndex = audioTracks.indexOf(trackByName)
            if (audioTrackIndex >= 0 && audioTrackIndex < audioTracks.size) {
                currentAudioTrackIndex = audioTrackIndex
                selectAudioTrack(currentAudioTrackIndex)
            } else {
                currentAudioTrackIndex = 0
            }
            val hasMultipleAudioTracks = audioTracks.size > 1
            playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(showAudioTracks = hasMultipleAudioTracks))
        }
    }

    override fun getAudioTracks() = playerManager.getAudioTracks()

    override fun volumeChanging(isVolumeChanging: Boolean) {
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(isVolumeChanging = isVolumeChanging))
    }

    override fun brightnessChanging(isBrightnessChanging: Boolean) {
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(isBrightnessChanging = isBrightnessChanging))
    }

    /**
     * The manager receives index + 1, so list index 0 is sent as track 1, while the unshifted
     * index is stored.
     */
    override fun selectAudioTrack(index: Int) {
        playerManager.setAudioTrack(index + 1)
        currentAudioTrackIndex = index
    }

    /**
     * Reapplies the stored track once per error recovery, then clears the flag so later calls do
     * nothing.
     */
    fun restoreAudioAfterError() {
        if (isRestoreAfterError) {
            selectAudioTrack(currentAudioTrackIndex)
            isRestoreAfterError = false
        }
    }

    fun setAspectRatio(aspectRatio: String) {
        playerManager.setAspectRatio(aspectRatio)
    }

    /**
     * Only raises the flag; no track is reselected until restoreAudioAfterError runs.
     */
    fun setErrorState() {
        isRestoreAfterError = true
    }

    /**
     * Cycles SIXTEEN_BY_NINE, ZOOM, FILL, FOUR_BY_THREE and back; DEFAULT enters the cycle at
     * ZOOM.
     */
    private fun selectNextResizeMode(currentResizeMode: VLCResizeMode) = when (currentResizeMode) {
        VLCResizeMode.SIXTEEN_BY_NINE -> VLCResizeMode.ZOOM
        VLCResizeMode.ZOOM -> VLCResizeMode.FILL
        VLCResizeMode.FILL -> VLCResizeMode.FOUR_BY_THREE
        VLCResizeMode.FOUR_BY_THREE -> VLCResizeMode.SIXTEEN_BY_NINE
        VLCResizeMode.DEFAULT -> VLCResizeMode.ZOOM
    }

    /**
     * Lets the SavedStateHandle be supplied at creation while the other dependencies are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): SportVLCPlayerViewModel
    }

    companion object {
        /**
         * Negative, so it cannot collide with a real list index.
         */
        private const val AUDIO_TRACK_NOT_INITIALISED = -69
    }
}
