/*
 * Drives the phone live-TV player screen by turning UI actions into calls on LivePlayerManager.
 * Every UI change is written back through setPlayerUIState as a copy of the current
 * playerStateFlow value. Subtitles and audio tracks are set up lazily: their index fields start at
 * a sentinel, and each init method does its work only while its field still holds that sentinel.
 * resetSubtitlesAndAudioTrack restores the sentinels. A CountDownTimer provides the sleep timer
 * and is cancelled in onCleared.
 */
package io.norvaza.phoneliveplayer.viewmodel

import android.os.CountDownTimer

import androidx.lifecycle.SavedStateHandle
import androidx.media3.common.text.CueGroup
import androidx.media3.session.MediaController

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.Time
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.stateflow.LivePlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phoneliveplayer.manager.LivePlayerManager

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

import kotlin.math.roundToLong

class LivePlayerViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val playerManager: LivePlayerManager,
    private val settingsRepo: SettingsRepo
) : AbsPlayerViewModel(settingsRepo) {

    companion object {
        /**
         * Matches what List.indexOf returns when an element is absent.
         */
        private const val AUDIO_TRACK_NOT_FOUND_INDEX = -1
        /**
         * Sentinels that tell initAudioTrack and initSubtitles their work has not yet run.
         */
        private const val AUDIO_TRACK_NOT_INITIALISED = -69
        private const val SUBTITLES_NOT_INITIALISED = -69
    }

    val playerStateFlow: StateFlow<LivePlayerUIState> = playerManager.playerFlow
    override val isPlaying: Boolean
        get() = playerManager.playWhenReady
    val isInitialized : Boolean
        get() = playerManager.isInitialized()
    override val isEnded: Boolean
        get() = playerManager.isEnded()
    /**
     * Derived from the current UI state, so it reflects whatever subtitlesState was last written
     * to the flow.
     */
    override val isSubtitlesEnabled: Boolean
        get() = playerStateFlow.value.subtitlesState == SubtitlesState.TURN_ON
    val isError: Boolean
        get() = playerStateFlow.value.error != PlayerError.NO_ERROR

    /**
     * Holds the single active sleep timer; setTimer and cancelTimer both cancel it before
     * replacing or clearing it.
     */
    private var countDownTimer: CountDownTimer? = null

    var currentSubtitlesIndex: Int = SUBTITLES_NOT_INITIALISED
    var currentAudioTrackIndex: Int = AUDIO_TRACK_NOT_INITIALISED
    /**
     * Remembers the chosen track by name, so a later initAudioTrack can find the same track again
     * even if indices change.
     */
    var selectedAudioTrack: String = ""

    fun initOverlay(overlay: Overlay) {
        playerManager.initOverlay(overlay)
    }

    /**
     * Cancels the timer so no tick updates state after the view model is gone.
     */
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

    fun play() {
        playerManager.play()
    }

    fun prepare() {
        playerManager.prepare()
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

    /**
     * Refreshes playWhenReady from the manager together with the background flag, so the UI state
     * keeps the real play state when the app moves in or out of the background.
     */
    fun changeBackground(isBackground: Boolean) {
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                isBackground = isBackground,
                playWhenReady = isPlaying
            )
        )
    }

    /**
     * Sets REGION when NetworkUtils reports a problematic network and TIMEOUT otherwise; the check
     * runs in a coroutine, and the returned Job lets the caller cancel it.
     */
    fun checkRegionError(): Job = launchWithErrorHandler {
        val error = NetworkUtils.getProblematicNetwork()
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                error = if (error) PlayerError.REGION else PlayerError.TIMEOUT
            )
        )
    }

    /**
     * The callback gets the new mode before it is stored, so the view can apply it while the state
     * still shows the old mode.
     */
    fun changeResizeMode(resizeCallback: (ResizeMode) -> Unit) {
        val resizeMode = playerStateFlow.value.resizeMode.selectNextResizeMode()
        resizeCallback(resizeMode)
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                resizeMode = resizeMode
            )
        )
    }

    /**
     * Flips the stored lock flag; for example, unlocked becomes locked and the callback receives
     * true.
     */
    override fun changeLockMode(lockedCallback: (Boolean) -> Unit) {
        val isLocked = !playerStateFlow.value.locked
        lockedCallback(isLocked)
        playerManager.setPlayerUIState(playerStateFlow.value.copy(locked = isLocked))
    }

    override fun setTimer(time: Time) {
        countDownTimer?.cancel()
        // One unit of the chosen TimeUnit in milliseconds, such as 60000 for minutes.
        val interval = time.timeUnit.toMillis(1)
        countDownTimer =
            object : CountDownTimer(interval * time.duration, interval - 10) {
                // Remaining time is shown in whole units, rounded; for example, 239990 ms left
                // with a 60000 ms unit gives 4.
                override fun onTick(millisUntilFinished: Long) {
                    playerManager.setPlayerUIState(
                        playerStateFlow.value.copy(
                            timer = TimerState.IN_PROGRESS,
                            time = Time(
                                (millisUntilFinished / interval.toDouble()).roundToLong(),
                                time.timeUnit
                            )
                        )
                    )
                }

                // Marks the timer finished and zeroes the displayed time.
                override fun onFinish() {
                    playerManager.setPlayerUIState(
                        playerStateFlow.value.copy(
                            timer = TimerState.FINISHED,
                            time = Time(0, TimeUnit.MINUTES)
                        )
                    )
                }
            }
        countDownTimer?.start()
    }

    /**
     * Clearing the reference after cancelling means onCleared finds no timer to cancel.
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

    override fun brightnessChanging(isBrightnessChanging: Boolean) {
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                isBrightnessChanging = isBrightnessChanging
            )
        )
    }

    override fun volumeChanging(isVolumeChanging: Boolean) {
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                isVolumeChanging = isVolumeChanging
            )
        )
    }

    /**
     * The subtitles flag read here comes from the current UI state, and the manager is switched on
     * or off to match it.
     */
    override fun initSubtitles() {
        if (currentSubtitlesIndex == SUBTITLES_NOT_INITIALISED) {
            val subtitles = getSubtitles()
            if (isSubtitlesEnabled.not()) {
                playerManager.disableSubtitles()
            } else {
                playerManager.enableSubtitles()
            }
            // Any value other than the sentinel is enough to stop this block from running again
            // until a reset.
            currentSubtitlesIndex = subtitles.size
            playerManager.setPlayerUIState(
                playerStateFlow.value.copy(
                    hasSubtitles = subtitles.isNotEmpty()
                )
            )
        }
    }

    /**
     * A track is chosen in this order: the previously selected name, then the language saved in
     * settings, then the first track.
     */
    override fun initAudioTrack() {
        if (currentAudioTrackIndex == AUDIO_TRACK_NOT_INITIALISED) {
            val audioTracks = getAudioTracks()

            var selectedTrackIndex = audioTracks.indexOf(selectedAudioTrack)

            if (selectedTrackIndex == AUDIO_TRACK_NOT_FOUND_INDEX)
                // Example: tracks are en and de, nothing was selected before, and the saved
                // language is de, which gives index 1.
                selectedTrackIndex = audioTracks.indexOfFirst { it == settingsRepo.audioLanguage }

            // Also covers an empty list; the index becomes 0, and selectAudioTrack then ignores it
            // because of its bounds check.
            if (selectedTrackIndex !in audioTracks.indices)
                selectedTrackIndex = 0

            currentAudioTrackIndex =
                selectedTrackIndex
            // Stores the track name and tells the manager, as long as the index is in range.
            selectAudioTrack(selectedTrackIndex)
            playerManager.setPlayerUIState(
                playerStateFlow.value.copy(
                    showAudioTracks = audioTracks.size > 1
                )
            )
        }
    }

    /**
     * Decides from the current state and passes the new state to the callback; this method writes
     * no UI state itself.
     */
    override fun toggleSubtitles(callback: (SubtitlesState) -> Unit) {
        val subtitlesState = if (isSubtitlesEnabled) {
            playerManager.disableSubtitles()
            SubtitlesState.TURN_OFF
        } else {
            playerManager.enableSubtitles()
            SubtitlesState.TURN_ON
        }
        callback(subtitlesState)
    }

    /**
     * Only restores the sentinels; the next init calls do the actual work again.
     */
    override fun resetSubtitlesAndAudioTrack() {
        currentAudioTrackIndex = AUDIO_TRACK_NOT_INITIALISED
        currentSubtitlesIndex = SUBTITLES_NOT_INITIALISED
    }

    override fun getSubtitles(): List<String> {
        return playerManager.getSubtitles()
    }

    /**
     * Indices outside the track list are ignored, so neither the fields nor the manager change.
     */
    override fun selectAudioTrack(index: Int) {
        if (index >= 0 && index < getAudioTracks().size) {
            currentAudioTrackIndex = index
            selectedAudioTrack = getAudioTracks()[index]
            playerManager.selectAudioTrack(index)
        }
    }

    override fun getAudioTracks(): List<String> {
        return playerManager.getAudioTracks()
    }

    /**
     * Cycles through the four modes in a fixed order and wraps from FIXED_WIDTH back to DEFAULT.
     */
    private fun ResizeMode.selectNextResizeMode(): ResizeMode = when (this) {
        ResizeMode.DEFAULT -> ResizeMode.ZOOM
        ResizeMode.ZOOM -> ResizeMode.FILL
        ResizeMode.FILL -> ResizeMode.FIXED_WIDTH
        ResizeMode.FIXED_WIDTH -> ResizeMode.DEFAULT
    }

    fun addOnSubtitlesListener(action: (CueGroup) -> Unit){
        playerManager.addOnSubtitlesListener(action)
    }

    /**
     * This only records whether the guide is showing; the guide button's visibility is kept in a
     * separate flag.
     */
    fun toggleTvGuide(show: Boolean) {
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                tvGuideIsShowing = show
            )
        )
    }

    fun toggleTvGuideButton(show: Boolean) {
        playerManager.setPlayerUIState(
            playerStateFlow.value.copy(
                showTvGuideButton = show
            )
        )
    }

    /**
     * Dagger generates this factory; the manager and repository are injected, and only the
     * SavedStateHandle is passed by the caller.
     */
    @AssistedFactory
    fun interface Factory {
        fun create(
            savedStateHandle: SavedStateHandle
        ): LivePlayerViewModel
    }
}
