/*
 * Bridges a live-TV screen to a VLC player manager. The manager owns the UI state flow, and each
 * change here copies its current value and passes the copy back through setVLCPlayerUIState. A
 * sleep timer runs on a CountDownTimer and publishes its progress on a separate flow. Audio and
 * subtitle setup run once per channel, gated by a sentinel index and a flag that
 * resetSubtitlesAndAudioTrack re-arms. After an error, resumeAfterError or setErrorState raises
 * isRestoreAfterError, and restoreSubtitlesAndAudioAfterError then reapplies the saved audio track
 * and re-arms subtitle setup.
 */
package io.norvaza.phoneliveplayer.viewmodel

import android.os.CountDownTimer
import android.support.v4.media.session.MediaSessionCompat
import android.view.SurfaceView
import androidx.lifecycle.SavedStateHandle
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreplayer.stateflow.LiveVLCPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonecoreplayer.utils.VLCResizeMode
import io.norvaza.phonecoreplayer.utils.VLCTimerState
import io.norvaza.phoneliveplayer.manager.VLCPlayerManager
import io.norvaza.vlcdoubletap.overlay.Overlay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

class LiveVLCPlayerViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val playerManager: VLCPlayerManager,
    private val settingsRepository: SettingsRepo,
) : AbsPlayerViewModel(settingsRepository) {

    companion object {
        /**
         * Sentinel value that currentSubtitlesIndex starts with; the first initSubtitles call
         * overwrites it, and no shown code sets it again.
         */
        private const val SUBTITLES_NOT_INITIALISED = -69
        /**
         * Sentinel value that initAudioTrack checks to decide whether track selection still has to
         * run; resetSubtitlesAndAudioTrack puts it back.
         */
        private const val AUDIO_TRACK_NOT_INITIALISED = -69
    }

    /**
     * Read-only view of the manager's state; the fields this class changes are written through
     * playerManager.setVLCPlayerUIState.
     */
    val playerStateFlow: StateFlow<LiveVLCPlayerUIState> = playerManager.playerStateFlow

    /**
     * Starts OFF with zero minutes; only setTimer's callbacks and cancelTimer emit new values.
     */
    private val _timerStateFlow = MutableStateFlow(
        VLCTimerState(
            state = TimerState.OFF,
            time = Time(0L, TimeUnit.MINUTES)
        )
    )
    val timerStateFlow: StateFlow<VLCTimerState> = _timerStateFlow.asStateFlow()

    private var countDownTimer: CountDownTimer? = null
    var currentAudioTrackIndex = AUDIO_TRACK_NOT_INITIALISED
    var currentSubtitlesIndex = SUBTITLES_NOT_INITIALISED
    /**
     * True means the next initSubtitles call applies the current subtitle state to the player;
     * that call clears the flag, so later calls do nothing.
     */
    private var isInitSubtitles = true

    val playWhenReady: Boolean
        get() = playerManager.playWhenReady

    override val isEnded: Boolean
        get() = playerManager.isEnded()

    override val isPlaying: Boolean
        get() = playerManager.isPlaying

    private val isError: Boolean
        get() = playerStateFlow.value.error != PlayerError.NO_ERROR

    override val isSubtitlesEnabled: Boolean
        get() = playerStateFlow.value.subtitlesState == SubtitlesState.TURN_ON

    /**
     * Raised by resumeAfterError or setErrorState and cleared only by
     * restoreSubtitlesAndAudioAfterError.
     */
    private var isRestoreAfterError = false

    override fun onCleared() {
        // Stops pending ticks and the finish callback once the ViewModel is cleared.
        countDownTimer?.cancel()
        super.onCleared()
    }

    fun initOverlay(overlay: Overlay) {
        playerManager.initOverlay(overlay)
    }

    fun initSession(mediaSession: MediaSessionCompat) {
        playerManager.initSession(mediaSession)
    }

    fun attachViews(videoView: SurfaceView?, subtitlesView: SurfaceView?) {
        // Both surfaces are required; if either one is null, nothing is attached.
        if (videoView != null && subtitlesView != null) {
            playerManager.attachViews(videoView, subtitlesView)
        }
    }

    fun setWindowSize(videoView: SurfaceView?) {
        videoView?.let {
            playerManager.setWindowSize(videoView)
        }
    }

    fun play(liveTv: LiveTv) {
        // A null mediaUrl is passed on as an empty string rather than skipping the call.
        playerManager.playUrl(liveTv.mediaUrl ?: "")
    }

    override fun resume() {
        playerManager.resume()
    }

    override fun pause() {
        playerManager.pause()
    }

    fun replay(liveTv: LiveTv) {
        playerManager.replayUrl(liveTv.mediaUrl ?: "")
    }

    override fun stop() {
        playerManager.stop()
    }

    fun resumeAfterError(liveTv: LiveTv) {
        // Restarts playback only while the state holds an error other than NO_ERROR, and marks
        // that track settings must be restored afterwards.
        if (isError) {
            play(liveTv)
            isRestoreAfterError = true
        }
    }

    fun release() {
        playerManager.release()
    }

    fun setNetworkError() {
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(error = PlayerError.NETWORK))
    }

    /**
     * Runs in a coroutine: a problematic network is reported as REGION, and anything else as
     * SOURCE.
     */
    fun checkRegionError(): Job = launchWithErrorHandler {
        val isProblematicNetwork = NetworkUtils.getProblematicNetwork()
        playerManager.setVLCPlayerUIState(
            playerStateFlow.value.copy(
                error = if (isProblematicNetwork) PlayerError.REGION else PlayerError.SOURCE
            )
        )
    }

    fun changeResizeMode(resizeCallback: (VLCResizeMode) -> Unit) {
        val newResizeMode =
            playerStateFlow.value.resizeMode.selectNextResizeMode()
        // The callback receives the new mode before the shared state is updated.
        resizeCallback(newResizeMode)
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(resizeMode = newResizeMode))
    }

    override fun changeLockMode(lockedCallback: (Boolean) -> Unit) {
        val isLocked = !playerStateFlow.value.locked
        lockedCallback(isLocked)
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(locked = isLocked))
    }

    override fun setTimer(time: Time) {
        // Cancels any running timer so that only one timer emits at a time.
        countDownTimer?.cancel()

        // One time unit in milliseconds; for Time(5, MINUTES) this is 60000, so the timer lasts
        // 300000 ms and ticks every 59990 ms.
        val delayMillis = time.timeUnit.toMillis(1)
        countDownTimer = object : CountDownTimer(time.duration * delayMillis, delayMillis - 10) {

            override fun onTick(millisUntilFinished: Long) {
                // Converts the remaining time back to units and rounds it; for example, 239990 ms
                // / 60000 = 3.9998, which shows as 4 minutes.
                val currentTime = millisUntilFinished / delayMillis.toDouble()
                val vlcTimerState = VLCTimerState(
                    state = TimerState.IN_PROGRESS,
                    time = Time(currentTime.roundToLong(), time.timeUnit)
                )
                _timerStateFlow.tryEmit(vlcTimerState)
            }

            override fun onFinish() {
                // Finishing always reports zero minutes, whatever unit the timer was set with.
                _timerStateFlow.tryEmit(
                    VLCTimerState(
                        state = TimerState.FINISHED,
                        time = Time(0L, TimeUnit.MINUTES)
                    )
                )
            }

        }.also { it.start() }
    }

    override fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        _timerStateFlow.tryEmit(
            VLCTimerState(
                state = TimerState.OFF,
                time = Time(0L, TimeUnit.MINUTES)
            )
        )
    }

    /**
     * Acts only while the index holds the sentinel; otherwise the empty else branch returns Unit.
     * The saved audioLanguage is matched against the track names: with tracks ["English","German"]
     * and the setting "German", index 1 is selected. With no match, indexOf(null) gives -1, so
     * index 0 is recorded without calling selectAudioTrack.
     */
    override fun initAudioTrack() = if (currentAudioTrackIndex == AUDIO_TRACK_NOT_INITIALISED) {
        val audioTracks = getAudioTracks()
        val selectedTrack = settingsRepository.audioLanguage
        val selectedTrackValue = audioTracks.find { it == selectedTrack }
        val selectedTrackId = audioTracks.indexOf(selectedTrackValue)

        if (selectedTrackId >= 0 && selectedTrackId < audioTracks.size) {
            currentAudioTrackIndex = selectedTrackId
            selectAudioTrack(selectedTrackId)
        } else {
            currentAudioTrackIndex = 0
        }

        // The audio track control is shown only when there is more than one track.
        playerManager.setVLCPlayerUIState(
            playerStateFlow.value.copy(
                showAudioTracks = audioTracks.size > 1
            )
        )
    } else {
    }

    override fun getAudioTracks(): List<String> = playerManager.getAudioTracks()

    override fun volumeChanging(isVolumeChanging: Boolean) {
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(isVolumeChanging = isVolumeChanging))
    }

    override fun brightnessChanging(isBrightnessChanging: Boolean) {
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(isBrightnessChanging = isBrightnessChanging))
    }

    override fun selectAudioTrack(index: Int) {
        playerManager.setAudioTrack(index)
        currentAudioTrackIndex = index
    }

    override fun toggleSubtitles(callback: (SubtitlesState) -> Unit) {
        val subtitlesState: SubtitlesState
        // The branch is chosen from the state flow's subtitlesState, and the callback gets the
        // opposite state.
        if (isSubtitlesEnabled) {
            playerManager.disableSubtitles()
            subtitlesState = SubtitlesState.TURN_OFF
        } else {
            playerManager.enableSubtitles()
            subtitlesState = SubtitlesState.TURN_ON
        }
        callback(subtitlesState)
    }

    override fun initSubtitles() {
        if (isInitSubtitles) {
            isInitSubtitles = false
            // Stores whatever the manager's enable or disable call returns as the current
            // subtitles index.
            currentSubtitlesIndex = if (isSubtitlesEnabled) {
                playerManager.enableSubtitles()
            } else {
                playerManager.disableSubtitles()
            }
        }
    }

    override fun getSubtitles(): List<String> = playerManager.getSubtitles()

    /**
     * Leaves currentSubtitlesIndex untouched; the next initAudioTrack and initSubtitles calls run
     * their setup again.
     */
    override fun resetSubtitlesAndAudioTrack() {
        currentAudioTrackIndex = AUDIO_TRACK_NOT_INITIALISED
        isInitSubtitles = true
    }

    fun restoreSubtitlesAndAudioAfterError() {
        // Reapplies the audio index saved before the error, then re-arms subtitle setup so the
        // next initSubtitles reapplies it.
        if (isRestoreAfterError == true) {
            selectAudioTrack(currentAudioTrackIndex)
            isRestoreAfterError = false
            isInitSubtitles = true
        }
    }

    fun setErrorState() {
        isRestoreAfterError = true
    }

    fun setAspectRatio(aspectRatio: String) {
        playerManager.setAspectRatio(aspectRatio)
    }

    /**
     * Cycles ZOOM → FILL → FOUR_BY_THREE → SIXTEEN_BY_NINE → ZOOM; DEFAULT leads into the cycle
     * but is never returned.
     */
    private fun VLCResizeMode.selectNextResizeMode(): VLCResizeMode {
        return when (this) {
            VLCResizeMode.DEFAULT -> VLCResizeMode.ZOOM
            VLCResizeMode.SIXTEEN_BY_NINE -> VLCResizeMode.ZOOM
            VLCResizeMode.ZOOM -> VLCResizeMode.FILL
            VLCResizeMode.FILL -> VLCResizeMode.FOUR_BY_THREE
            VLCResizeMode.FOUR_BY_THREE -> VLCResizeMode.SIXTEEN_BY_NINE
        }
    }

    fun toggleTvGuide(show: Boolean) {
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(tvGuideIsShowing = show))
    }

    fun toggleTvGuideButton(show: Boolean) {
        playerManager.setVLCPlayerUIState(playerStateFlow.value.copy(showTvGuideButton = show))
    }

    /**
     * Assisted factory: the caller supplies the SavedStateHandle, and Dagger injects the manager
     * and the settings repository.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): LiveVLCPlayerViewModel
    }
}
