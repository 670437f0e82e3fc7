/*
 * A ViewModel that passes playback commands to FakePlayerManager and changes the manager's UI
 * state by copying the current playerFlow value with a few fields replaced. It keeps its own
 * subtitle and audio track selections. Sentinel values mark these as not yet set up, so
 * initSubtitles and initAudioTrack only act the first time, until resetSubtitles or a track change
 * clears them. It also owns at most one CountDownTimer, which publishes the remaining time into
 * the UI state and is cancelled in onCleared.
 */
package io.norvaza.phonefakeplayer.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.session.MediaController
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.Time
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.stateflow.FakePlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonefakeplayer.manager.FakePlayerManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

/**
 * Built through Factory, which supplies the SavedStateHandle when it is created; the player
 * manager is injected.
 */
class FakePlayerViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val playerManager: FakePlayerManager
) : ViewModel() {

    val playerStateFlow: StateFlow<FakePlayerUIState> = playerManager.playerFlow

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): FakePlayerViewModel
    }

    /**
     * setTimer cancels any earlier timer before it replaces it, so only one countdown writes to
     * the state at a time.
     */
    private var countDownTimer: CountDownTimer? = null

    val subtitlesSize = 18F

    // 0 means subtitles are off; otherwise the selected track index plus one
    var currentSubtitlesIndex = SUBTITLES_NOT_INITIALISED
    /**
     * Holds the zero-based index of the last chosen subtitle track, or -1 after subtitles are
     * turned off. It is null until the first enable or disable call. resetSubtitles keeps it, so
     * initSubtitles can restore the same choice.
     */
    private var savedSubtitleIndex: Int? = null

    /**
     * Holds AUDIO_TRACK_NOT_INITIALISED until initAudioTrack runs. playNext and playPrevious set
     * it back to that value.
     */
    var currentAudioTrackIndex = AUDIO_TRACK_NOT_INITIALISED

    val isPlaying
        get() = playerManager.playWhenReady

    val isInitialized
        get() = playerManager.isInitialized

    val isEnded
        get() = playerManager.isEnded

    fun isError() = playerStateFlow.value.error != PlayerError.NO_ERROR

    fun isSubtitlesEnabled() = currentSubtitlesIndex != SUBTITLES_TURN_OFF

    val currentMediaItemIndex
        get() = playerManager.currentMediaItemIndex

    fun initOverlay(overlay: Overlay) = playerManager.initOverlay(overlay)

    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    fun initPlayer(controller: MediaController) = playerManager.initPlayer(controller)

    fun resumeAfterError() = playerManager.resumeAfterError()

    fun play() = playerManager.play()

    fun resume() = playerManager.resume()

    fun pause() = playerManager.pause()

    fun replay() = playerManager.replay()

    fun stop() = playerManager.stop()

    /**
     * The audio selection is cleared so the next initAudioTrack call reads the new item's tracks
     * again. The subtitle state is not touched here.
     */
    fun playNext() =
        playerManager.playNext().also {
            resetCurrentAudioTrack()
        }

    fun playPrevious() =
        playerManager.playPrevious().also {
            resetCurrentAudioTrack()
        }

    /**
     * playWhenReady is refreshed from the manager in the same copy, so a stale playing flag is not
     * published back.
     */
    fun changeBackground(isBackground: Boolean) {
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(isBackground = isBackground, playWhenReady = isPlaying)
        )
    }

    /**
     * The error becomes REGION when the network check reports a problem, and TIMEOUT otherwise. If
     * the check throws, this job never reaches the state update.
     */
    fun checkRegionError(): Job = launchWithErrorHandler {
        val isRegionError = NetworkUtils.getProblematicNetwork()
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                error = if (isRegionError) PlayerError.REGION else PlayerError.TIMEOUT
            )
        )
    }

    /**
     * The view gets the new mode through the callback before the state copy is published.
     */
    fun changeResizeMode(resizeCallback: (ResizeMode) -> Unit) {
        val newResizeMode = selectNextResizeMode(playerStateFlow.value.resizeMode)
        resizeCallback(newResizeMode)
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(resizeMode = newResizeMode)
        )
    }

    fun changeLockMode(lockedCallback: (Boolean) -> Unit) {
        val isLocked = !playerStateFlow.value.locked
        lockedCallback.invoke(isLocked)
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(locked = isLocked)
        )
    }

    fun setTimer(time: Time) {
        countDownTimer?.cancel()
        // tick is one unit in milliseconds. For example, 5 MINUTES gives tick 60000 and duration
        // 300000. The interval is 59990 ms.
        val tick = time.timeUnit.toMillis(1)
        val duration = time.duration * tick
        countDownTimer = object : CountDownTimer(duration, tick - 10) {
            // The remaining time is rounded to whole units. For example, 239990 ms / 60000 = 3.99,
            // which is shown as 4 minutes.
            override fun onTick(millisUntilFinished: Long) {
                playerManager.setPlayerUIState(
                    playerStateFlow.value.copy(
                        timer = TimerState.IN_PROGRESS,
                        time = Time(
                            ((millisUntilFinished / tick.toDouble()).roundToLong()),
                            time.timeUnit
                        )
                    )
                )
            }

            // The time is reset to 0 in MINUTES, whatever unit the timer used.
            override fun onFinish() {
                playerManager.setPlayerUIState(
                    playerStateFlow.value.copy(
                        timer = TimerState.FINISHED,
                        time = Time(0, TimeUnit.MINUTES)
                    )
                )
            }
        }.also {
            it.start()
        }
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                timer = TimerState.OFF,
                time = Time(0, TimeUnit.MINUTES),
            )
        )
    }

    /**
     * With no saved index (null becomes -1) or an index of -1, subtitles are disabled. A saved
     * index past the end of the list, such as 3 with two tracks, falls back to track 0 (state 1).
     * An empty list also lands in the disable branch, because -1 > -1 is false. enableSubtitles
     * already sets currentSubtitlesIndex, and the value of the when expression then writes the
     * same number again.
     */
    fun initSubtitles() {
        if (currentSubtitlesIndex == SUBTITLES_NOT_INITIALISED) {
            val subtitles = getSubtitles()
            val savedSubtitlesIndex = savedSubtitleIndex ?: SAVED_SUBTITLE_TURN_OFF
            currentSubtitlesIndex = when {
                savedSubtitlesIndex > subtitles.lastIndex -> {
                    if (subtitles.isNotEmpty()) {
                        enableSubtitles(0)
                        DEFAULT_SUBTITLE_INDEX
                    } else {
                        SUBTITLES_TURN_OFF
                    }
                }

                savedSubtitlesIndex in subtitles.indices -> {
                    enableSubtitles(savedSubtitlesIndex)
                    savedSubtitlesIndex + 1
                }

                else -> {
                    disableSubtitles()
                    SUBTITLES_TURN_OFF
                }
            }

            playerManager.setPlayerUIState(
                playerStateFlow.value.copy(hasSubtitles = subtitles.isNotEmpty())
            )
        }
    }

    fun brightnessChanging(isBrightnessChanging: Boolean) {
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(isBrightnessChanging = isBrightnessChanging, playWhenReady = isPlaying)
        )
    }

    fun volumeChanging(isVolumeChanging: Boolean) {
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(isVolumeChanging = isVolumeChanging, playWhenReady = isPlaying)
        )
    }

    /**
     * The audio track chooser is shown only when there is more than one track. The index starts at
     * 0 without asking the manager to select a track.
     */
    fun initAudioTrack() {
        if (currentAudioTrackIndex == AUDIO_TRACK_NOT_INITIALISED) {
            val audioTracks = getAudioTracks()
            currentAudioTrackIndex = DEFAULT_AUDIO
            playerManager.setPlayerUIState(
                playerStateFlow.value.copy(showAudioTracks = audioTracks.size > 1)
            )
        }
    }

    /**
     * Also records -1 as the saved choice, so a later initSubtitles keeps subtitles off.
     */
    fun disableSubtitles() {
        currentSubtitlesIndex = SUBTITLES_TURN_OFF
        savedSubtitleIndex = SAVED_SUBTITLE_TURN_OFF
        playerManager.disableSubtitles()
    }

    fun enableSubtitles(index: Int) {
        currentSubtitlesIndex = index + 1
        savedSubtitleIndex = index
        playerManager.enableSubtitles(index)
    }

    /**
     * Only the current index is cleared. The saved choice survives, so the next initSubtitles can
     * re-enable it.
     */
    fun resetSubtitles() {
        currentSubtitlesIndex = SUBTITLES_NOT_INITIALISED
        playerManager.disableSubtitles()
    }

    fun getSubtitles(): List<String> = playerManager.subtitles

    fun selectAudioTrack(index: Int) {
        currentAudioTrackIndex = index
        playerManager.selectAudioTrack(index)
    }

    private fun resetCurrentAudioTrack() {
        currentAudioTrackIndex = AUDIO_TRACK_NOT_INITIALISED
    }

    fun getAudioTracks(): List<String> = playerManager.audioTracks

    /**
     * Each call moves one step through the cycle DEFAULT, ZOOM, FILL, FIXED_WIDTH and back to
     * DEFAULT.
     */
    private fun selectNextResizeMode(currentResizeMode: ResizeMode) = when (currentResizeMode) {
        ResizeMode.DEFAULT -> ResizeMode.ZOOM
        ResizeMode.ZOOM -> ResizeMode.FILL
        ResizeMode.FILL -> ResizeMode.FIXED_WIDTH
        ResizeMode.FIXED_WIDTH -> ResizeMode.DEFAULT
    }

    /**
     * -69 cannot be a real selection, because subtitle states are 0 or an index plus 1, and audio
     * indices start at 0.
     */
    companion object {
        private const val SUBTITLES_TURN_OFF = 0
        private const val SUBTITLES_NOT_INITIALISED = -69
        private const val SAVED_SUBTITLE_TURN_OFF = -1
        private const val DEFAULT_SUBTITLE_INDEX = 1

        private const val DEFAULT_AUDIO = 0
        private const val AUDIO_TRACK_NOT_INITIALISED = -69
    }
}
