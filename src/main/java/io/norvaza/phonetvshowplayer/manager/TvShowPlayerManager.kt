/*
 * Wraps a Media3 MediaController for TV-show playback. It mirrors the controller's playback state,
 * play-when-ready flag and errors into one StateFlow of UI state, and it signals larger user seeks
 * through a rendezvous channel. initPlayer must supply the controller first, because every
 * controller call is skipped while it is null. play() attaches the listener that drives the flow.
 * stop() records play-when-ready so that a later play() from idle can restore it. Subtitle and
 * audio-track calls pass straight to their own managers.
 */
package io.norvaza.phonetvshowplayer.manager

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import io.norvaza.data.entity.Time
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.di.TvShowPlayerScope
import io.norvaza.phonecoreplayer.stateflow.TvShowPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.absoluteValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

@TvShowPlayerScope
class TvShowPlayerManager @Inject constructor(
    private val subtitlesManager: SubtitlesManager,
    private val audioTrackManager: AudioTrackManager
) {

    private var tvShowController: MediaController? = null

    /**
     * Starts as idle with no error, and with playWhenReady true, before any listener callback
     * arrives.
     */
    private val _playerFlow = MutableStateFlow(
        TvShowPlayerUIState(
            isBackground = false,
            idle = true,
            buffering = false,
            ready = false,
            playWhenReady = true,
            ended = false,
            error = PlayerError.NO_ERROR,
            resizeMode = ResizeMode.DEFAULT,
            locked = false,
            timer = TimerState.OFF,
            time = Time(0, TimeUnit.MINUTES),
            isDoubleTap = false,
            hasSubtitles = false,
            subtitlesState = SubtitlesState.TURN_OFF,
            isSubtitlesUploaded = false,
            showAudioTracks = false,
            isResumedBeforeMoreEpisodesOpen = false,
            isVolumeChanging = false,
            isBrightnessChanging = false,
            isRatingOpened = false,
            currentRating = null,
        ),
    )
    val playerFlow: StateFlow<TvShowPlayerUIState> = _playerFlow

    /**
     * Defaults to true, so a play() from idle that has no earlier stop() starts playback.
     */
    private var playWhenReadyStateBeforeStop: Boolean = true

    /**
     * As a rendezvous channel with trySend, an event is delivered only if a collector is already
     * waiting; otherwise it is dropped.
     */
    private val _resetCounterEvent = Channel<Unit>(Channel.RENDEZVOUS)
    val resetCounterEvent: Flow<Unit> = _resetCounterEvent.receiveAsFlow()

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // Inside these copies, playWhenReady is the manager's property, read live from the
                // controller.
                Player.STATE_BUFFERING -> _playerFlow.update { it.copy(idle = false, buffering = true, ready = false, playWhenReady = playWhenReady, ended = false) }
                Player.STATE_READY -> _playerFlow.update { it.copy(idle = false, buffering = false, ready = true, playWhenReady = playWhenReady, ended = false) }
                Player.STATE_ENDED -> _playerFlow.update { it.copy(idle = false, buffering = false, ready = false, playWhenReady = playWhenReady, ended = true) }
                // An idle state only updates the flow while no error is set, so an error stays
                // visible after the player drops to idle until resumeAfterError clears it.
                Player.STATE_IDLE -> if (_playerFlow.value.error == PlayerError.NO_ERROR) _playerFlow.update { it.copy(idle = true, playWhenReady = playWhenReady, error = PlayerError.NO_ERROR) }
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // Here playWhenReady is the callback's parameter, and a play/pause change also clears
            // the buffering and ended flags.
            _playerFlow.update { it.copy(buffering = false, playWhenReady = playWhenReady, ended = false) }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Timeouts, remote errors and connection failures each map to their own PlayerError,
            // and connection failures also mark buffering; any other code becomes SOURCE.
            when (error.errorCode) {
                PlaybackException.ERROR_CODE_TIMEOUT, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> {
                    _playerFlow.update { it.copy(error = PlayerError.UNCHECKED_NETWORK, playWhenReady = playWhenReady) }
                }

                PlaybackException.ERROR_CODE_REMOTE_ERROR -> {
                    _playerFlow.update { it.copy(error = PlayerError.REMOTE, playWhenReady = playWhenReady) }
                }

                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                    _playerFlow.update { it.copy(buffering = true, error = PlayerError.NETWORK, playWhenReady = playWhenReady) }
                }

                else -> {
                    _playerFlow.update { it.copy(error = PlayerError.SOURCE, playWhenReady = playWhenReady) }
                }
            }
        }

        // A seek from 10,000 ms to 40,000 ms gives progress 30,000, which passes if it is under
        // duration and sends a reset. A 500 ms seek, or a jump caused by auto-transition, sends
        // nothing.
        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            val progress = newPosition.positionMs.minus(oldPosition.positionMs).absoluteValue
            tvShowController?.apply {
                if (
                    reason == Player.DISCONTINUITY_REASON_SEEK &&
                    progress > MIN_POSITION_DIFFERENCE &&
                    progress < duration
                ) {
                    _resetCounterEvent.trySend(Unit)
                }
            }
        }
    }

    /**
     * Reads false when no controller is set.
     */
    val isIdle: Boolean
        get() = tvShowController?.playbackState == Player.STATE_IDLE

    val playWhenReady: Boolean
        get() = tvShowController?.playWhenReady ?: false

    val isEnded: Boolean
        get() = _playerFlow.value.ended

    val currentProgress: Long
        get() = (tvShowController?.currentPosition ?: 0L)

    fun setPlayerUIState(state: TvShowPlayerUIState) {
        // tryEmit on a MutableStateFlow replaces the whole state at once.
        _playerFlow.tryEmit(state)
    }

    fun initPlayer(controller: MediaController?) {
        tvShowController = controller
    }

    fun resumeAfterError() {
        // Clears the error before prepare(), so the idle branch of the listener can update the
        // flow again.
        _playerFlow.update { it.copy(idle = true, buffering = false, ready = false, playWhenReady = playWhenReady, ended = false, error = PlayerError.NO_ERROR) }
        tvShowController?.prepare()
    }

    fun initDoubleTapOverlay(
        doubleTapOverlay: Overlay,
    ) {
        tvShowController?.apply {
            doubleTapOverlay.setPlayer(this)
            doubleTapOverlay.setVolume()
            doubleTapOverlay.setBrightness()
        }
    }

    fun play() {
        if (isIdle) tvShowController?.playWhenReady = playWhenReadyStateBeforeStop
        // Removing before adding keeps repeated play() calls from registering the listener twice.
        tvShowController?.removeListener(playerListener)
        tvShowController?.addListener(playerListener)
        tvShowController?.prepare()
    }

    fun resume() {
        if (isIdle) {
            tvShowController?.playWhenReady = true
            tvShowController?.prepare()
        } else tvShowController?.play()
    }

    fun pause() {
        tvShowController?.pause()
    }

    /**
     * The seek to 0 happens first, so the idle path prepares the media from the start.
     */
    fun replay() {
        tvShowController?.seekTo(0L)
        if (isIdle) {
            tvShowController?.playWhenReady = true
            tvShowController?.prepare()
        } else {
            tvShowController?.play()
        }
    }

    fun stop() {
        // Saved so that play() can reapply it once the player is idle after stopping.
        playWhenReadyStateBeforeStop = playWhenReady
        tvShowController?.stop()
    }

    fun forward() {
        tvShowController?.seekForward()
    }

    fun rewind() {
        tvShowController?.seekBack()
    }

    fun disableSubtitles() {
        subtitlesManager.disableSubtitles()
    }

    fun enableSubtitles(index: Int) {
        subtitlesManager.enableSubtitles(index)
    }

    fun getSubtitles(): List<Pair<String, String>> {
        return subtitlesManager.getSubtitles()
    }

    fun setPlaybackSpeed(speed: Float) {
        tvShowController?.setPlaybackSpeed(speed)
    }

    fun selectAudioTrack(index: Int) {
        audioTrackManager.selectAudioTrack(index)
    }

    fun getAudioTracks(): List<String> {
        return audioTrackManager.getAudioTracks()
    }

    companion object {
        /**
         * Minimum seek distance in milliseconds for a seek to send a reset event.
         */
        private const val MIN_POSITION_DIFFERENCE = 1000L
    }
}
