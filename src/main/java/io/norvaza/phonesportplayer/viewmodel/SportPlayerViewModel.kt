/*
 * Backs a sport-event player screen: most playback commands go straight to SportPlayerManager,
 * while UI changes are made by copying the manager's current playerFlow value and passing the copy
 * back through setPlayerUIState. It also owns a CountDownTimer for the sleep timer, which is
 * cancelled in onCleared and cancelTimer. It tracks the chosen playback speed and audio track by
 * index into playbackSpeedValues and the manager's track list. Progress saving and error
 * classification run as coroutines launched with launchWithErrorHandler. Instances come from the
 * assisted Factory, which supplies the SavedStateHandle.
 */
package io.norvaza.phonesportplayer.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.media3.session.MediaController
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.norvaza.core.datasource.repository.interfaces.HistoryRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.stateflow.SportPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonecoreplayer.utils.playbackSpeedValues
import io.norvaza.phonesportplayer.manager.SportPlayerManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

class SportPlayerViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val playerManager: SportPlayerManager,
    private val historyRepository: HistoryRepo,
    private val settingsRepository: SettingsRepo
) : AbsPlayerViewModel(settingsRepository) {

    companion object {
        /**
         * Marks the audio track as not chosen yet; it is negative, so no list index can equal it,
         * and initAudioTrack only does its lookup while the index still holds this value.
         */
        private const val AUDIO_TRACK_NOT_INITIALISED = -69
    }

    /**
     * At most one timer runs at a time, because setTimer cancels the previous one before it starts
     * a new one.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * This is the manager's own flow, so each copy-and-set below reads the latest state that the
     * manager publishes.
     */
    val playerStateFlow: StateFlow<SportPlayerUIState>
    var currentPlaybackSpeedIndex: Int
        private set
    var currentAudioTrackIndex: Int

    init {
        playerStateFlow = playerManager.playerFlow
        // Starts at normal speed; if playbackSpeedValues lacks 1.0f, indexOf yields -1.
        currentPlaybackSpeedIndex = playbackSpeedValues.indexOf(1.0f)
        currentAudioTrackIndex = AUDIO_TRACK_NOT_INITIALISED
    }

    override fun isPlaying() = playerManager.playWhenReady

    override fun isIdle() = playerManager.isIdle

    override fun isEnded() = playerManager.isEnded

    fun isError() = playerStateFlow.value.error != PlayerError.NO_ERROR

    val seekDistance get() = settingsRepository.playerSeekDistance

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

    fun setState(state: SportPlayerUIState) {
        playerManager.setPlayerUIState(state)
    }

    /**
     * Writes the manager's current progress into the passed entity itself before persisting it,
     * and returns the Job so the caller can wait on or cancel the write.
     */
    override fun saveProgress(sportEvent: SportEventDownload): Job =
            launchWithErrorHandler {
                sportEvent.progress = playerManager.currentProgress
                historyRepository.updateProgress(sportEvent)
            }

    /**
     * Also snapshots playWhenReady from the manager, so the stored state shows whether playback
     * was on when the app moved to or from the background.
     */
    fun changeBackground(isBackground: Boolean) {
        playerManager.setPlayerUIState(
                playerStateFlow.value.copy(
                        isBackground = isBackground,
                        playWhenReady = isPlaying()
                )
        )
    }

    /**
     * Every call sets an error: REGION when the network check reports a problem, otherwise
     * TIMEOUT.
     */
    fun checkRegionError(): Job =
            launchWithErrorHandler {
                val isError = NetworkUtils.getProblematicNetwork()
                playerManager.setPlayerUIState(
                        playerStateFlow.value.copy(
                                error = if (isError) PlayerError.REGION else PlayerError.TIMEOUT
                        )
                )
            }

    /**
     * The callback gets the new mode before the state is updated, so the view can apply the resize
     * first.
     */
    fun changeResizeMode(resizeCallback: (ResizeMode) -> Unit) {
        val nextResizeMode = selectNextResizeMode(playerStateFlow.value.resizeMode)
        resizeCallback(nextResizeMode)
        playerManager.setPlayerUIState(
                playerStateFlow.value.copy(
                        resizeMode = nextResizeMode
                )
        )
    }

    /**
     * Flips the stored lock flag and passes the new value to the callback before storing it.
     */
    override fun changeLockMode(lockedCallback: (Boolean) -> Unit) {
        val locked = !playerStateFlow.value.locked
        lockedCallback(locked)
        playerManager.setPlayerUIState(
                playerStateFlow.value.copy(
                        locked = locked
                )
        )
    }

    /**
     * Timer length is duration units of the given TimeUnit; for example, 5 MINUTES gives 60000 ms
     * per unit, 300000 ms in total and a tick every 59990 ms.
     */
    override fun setTimer(time: Time, isTillTheEndMode: Boolean) {
        countDownTimer?.cancel()
        val timeInMillis = time.timeUnit.toMillis(1)
        // The tick interval is 10 ms shorter than one unit, so each tick fires just before a unit
        // boundary, and rounding keeps the shown value on whole units.
        val delta = 10L
        val millisInFuture = time.duration * timeInMillis
        val countDownInterval = timeInMillis - delta
        countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            // Remaining time is rounded to whole units of the original TimeUnit; for example,
            // 299990 ms left with 60000 ms units gives 4.99983, which rounds to 5.
            override fun onTick(millisUntilFinished: Long) {
                playerManager.setPlayerUIState(
                        playerStateFlow.value.copy(
                                timer = if (isTillTheEndMode) TimerState.TILL_THE_END else TimerState.IN_PROGRESS,
                                time = Time(
                                        duration = (millisUntilFinished.toDouble() / timeInMillis).roundToLong(),
                                        timeUnit = time.timeUnit
                                )
                        )
                )
            }

            // In till-the-end mode the state stays TILL_THE_END when the timer runs out; only the
            // normal mode moves to FINISHED.
            override fun onFinish() {
                playerManager.setPlayerUIState(
                        playerStateFlow.value.copy(
                                timer = if (isTillTheEndMode) TimerState.TILL_THE_END else TimerState.FINISHED,
                                time = Time(0L, TimeUnit.MINUTES)
                        )
                )
            }
        }.start()
    }

    /**
     * Clears the reference as well as cancelling, and resets the state to OFF with zero time.
     */
    override fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        playerManager.setPlayerUIState(
                playerStateFlow.value.copy(
                        timer = TimerState.OFF,
                        time = Time(0L, TimeUnit.MINUTES)
                )
        )
    }

    override fun pressDoubleTap(isDoubleTap: Boolean) {
        playerManager.setPlayerUIState(
                playerStateFlow.value.copy(
                        isDoubleTap = isDoubleTap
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

    override fun brightnessChanging(isBrightnessChanging: Boolean) {
        playerManager.setPlayerUIState(
                playerStateFlow.value.copy(
                        isBrightnessChanging = isBrightnessChanging
                )
        )
    }

    /**
     * Runs its lookup only once. It picks the track equal to the saved audio language; for
     * example, tracks en and de with a saved de give pos 1, which is then selected. If no track
     * matches, indexOf returns -1, the index falls back to 0 and selectAudioTrack is not called.
     */
    override fun initAudioTrack() {
        if (currentAudioTrackIndex != AUDIO_TRACK_NOT_INITIALISED) return
        val audioTracks = getAudioTracks()
        val info = audioTracks.find { it == settingsRepository.audioLanguage }
        val pos = audioTracks.indexOf(info)
        if (pos < 0 || pos >= audioTracks.size) {
            currentAudioTrackIndex = 0
        } else {
            currentAudioTrackIndex = pos
            selectAudioTrack(pos)
        }

        // The track picker is shown only when there is more than one track to choose from.
        val trackSelectorAvailable = audioTracks.size > 1
        playerManager.setPlayerUIState(
                playerStateFlow.value.copy(showAudioTracks = trackSelectorAvailable)
        )
    }

    /**
     * index must be valid for playbackSpeedValues; an out-of-range index throws on lookup, before
     * currentPlaybackSpeedIndex is changed.
     */
    override fun setPlaybackSpeed(index: Int) {
        playerManager.setPlaybackSpeed(playbackSpeedValues[index])
        currentPlaybackSpeedIndex = index
    }

    /**
     * Stores the index before asking the manager to switch, so initAudioTrack treats the track as
     * chosen from then on.
     */
    override fun selectAudioTrack(index: Int) {
        currentAudioTrackIndex = index
        playerManager.selectAudioTrack(index)
    }

    override fun getAudioTracks(): List<String> {
        return playerManager.audioTracks
    }

    /**
     * Cycles DEFAULT to ZOOM to FILL to FIXED_WIDTH and back to DEFAULT; the when has no else
     * branch, so a new ResizeMode value will not compile until it is given a place in this cycle.
     */
    private fun selectNextResizeMode(currentResizeMode: ResizeMode): ResizeMode {
        val nextResizeMode = when(currentResizeMode) {
            ResizeMode.DEFAULT -> ResizeMode.ZOOM
            ResizeMode.ZOOM -> ResizeMode.FILL
            ResizeMode.FILL -> ResizeMode.FIXED_WIDTH
            ResizeMode.FIXED_WIDTH -> ResizeMode.DEFAULT
        }
        return nextResizeMode
    }

    /**
     * Assisted injection supplies the SavedStateHandle at creation time, while the manager and
     * repositories come from the dependency graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): SportPlayerViewModel
    }
}
