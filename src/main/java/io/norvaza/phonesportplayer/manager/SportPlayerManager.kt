/*
 * Keeps a single UI state flow in step with a Media3 MediaController and forwards playback
 * commands to it. initPlayer must run first, because every command is a safe call on the stored
 * controller and does nothing while it is null. play() registers a listener that turns playback
 * state, playWhenReady and error callbacks into copies of the current SportPlayerUIState. stop()
 * saves playWhenReady so that a later play() on the idle player can restore it.
 */
package io.norvaza.phonesportplayer.manager

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController

import io.norvaza.data.entity.Time
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.di.SportPlayerScope
import io.norvaza.phonecoreplayer.stateflow.SportPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.TimerState

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@SportPlayerScope
class SportPlayerManager @Inject constructor(
    private val audioTrackManager: AudioTrackManager
) {
    private var sportController: MediaController? = null

    /**
     * Built while sportController is still null, so the playWhenReady getter gives false here.
     */
    private val _playerFlow: MutableStateFlow<SportPlayerUIState> =
        MutableStateFlow(SportPlayerUIState(
            false, true, false, false, playWhenReady, false, PlayerError.NO_ERROR, ResizeMode.DEFAULT, false,
            TimerState.OFF, Time(0L, TimeUnit.MINUTES), false, false, false, false)
        )
    val playerFlow: StateFlow<SportPlayerUIState> = _playerFlow

    // Restored by play() when the player is idle after stop()
    private var playWhenReadyStateBeforeStop = true

    /**
     * With no controller the safe call yields null, which never equals STATE_IDLE, so this reads
     * false.
     */
    val isIdle: Boolean get() = sportController?.playbackState == Player.STATE_IDLE

    val playWhenReady: Boolean get() = sportController?.playWhenReady ?: false

    val isEnded: Boolean get() = _playerFlow.value.ended

    val currentProgress: Long get() = sportController?.currentPosition ?: 0L

    val audioTracks: List<String> get() = audioTrackManager.getAudioTracks()

    fun setPlayerUIState(state: SportPlayerUIState) {
        // tryEmit on a MutableStateFlow always succeeds and replaces the whole state, dropping any
        // listener-derived fields.
        _playerFlow.tryEmit(state)
    }

    fun initPlayer(controller: MediaController) {
        sportController = controller
    }

    /**
     * Resets the first seven constructor fields, the error among them, to their start values
     * before prepare() moves the player out of idle again.
     */
    fun resumeAfterError() {
        _playerFlow.update { it.copy(
            false, true, false, false, playWhenReady, false, PlayerError.NO_ERROR
        ) }
        sportController?.prepare()
    }

    fun initDoubleTapOverlay(doubleTapOverlay: Overlay) {
        sportController?.let {
            doubleTapOverlay.setPlayer(it)
            doubleTapOverlay.setVolume()
            doubleTapOverlay.setBrightness()
        }
    }


    /**
     * After stop() the player is idle, so the playWhenReady saved there is put back before
     * prepare().
     */
    fun play() {
        if (isIdle) sportController?.playWhenReady = playWhenReadyStateBeforeStop
        // Removing before adding keeps repeated play() calls from registering the listener twice.
        sportController?.removeListener(playerListener)
        sportController?.addListener(playerListener)
        sportController?.prepare()
    }

    fun resume() {
        // An idle player must be prepared before it plays, so play() alone would not start it
        // here.
        if (isIdle) {
            sportController?.playWhenReady = true
            sportController?.prepare()
        } else {
            sportController?.play()
        }
    }

    fun pause() {
        sportController?.pause()
    }

    fun replay() {
        // Seeks first, so the restart below begins at position 0 whether it prepares or just
        // plays.
        sportController?.seekTo(0L)
        if (isIdle) {
            sportController?.playWhenReady = true
            sportController?.prepare()
        } else {
            sportController?.play()
        }
    }

    fun stop() {
        // Must be read before stop(), which can change the controller's playWhenReady.
        playWhenReadyStateBeforeStop = playWhenReady
        sportController?.stop()
    }

    fun forward() {
        sportController?.seekForward()
    }

    fun rewind() {
        sportController?.seekBack()
    }

    fun setPlaybackSpeed(speed: Float) {
        sportController?.setPlaybackSpeed(speed)
    }

    fun selectAudioTrack(index: Int) {
        audioTrackManager.selectAudioTrack(index)
    }

    /**
     * Only receives callbacks once play() has attached it to the controller.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    _playerFlow.update {
                        it.copy(
                            idle = false,
                            buffering = true,
                            ready = false,
                            ended = false,
                            playWhenReady = playWhenReady
                        )
                    }
                }

                Player.STATE_READY -> {
                    _playerFlow.update {
                        it.copy(
                            idle = false,
                            buffering = false,
                            ready = true,
                            ended = false,
                            playWhenReady = playWhenReady
                        )
                    }
                }

                Player.STATE_ENDED -> {
                    _playerFlow.update {
                        it.copy(
                            idle = false,
                            buffering = false,
                            ready = false,
                            ended = true,
                            playWhenReady = playWhenReady
                        )
                    }
                }

                Player.STATE_IDLE -> {
                    // Media3 drops to idle after an error, so this guard stops that transition
                    // from overwriting the error set by onPlayerError; the error stays until
                    // resumeAfterError clears it.
                    if (_playerFlow.value.error == PlayerError.NO_ERROR) {
                        _playerFlow.update {
                            it.copy(
                                idle = true,
                                playWhenReady = playWhenReady,
                                error = PlayerError.NO_ERROR
                            )
                        }
                    }
                }
            }
        }

        // The parameter shadows the class getter, so the callback's own value is written to the
        // state.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            _playerFlow.update {
                it.copy(
                    buffering = false,
                    ended = false,
                    playWhenReady = playWhenReady
                )
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Maps Media3 error codes to PlayerError: remote errors go to REMOTE, a failed network
            // connection to NETWORK, either timeout code to UNCHECKED_NETWORK, and any other code
            // to SOURCE.
            when (error.errorCode) {
                PlaybackException.ERROR_CODE_REMOTE_ERROR -> {
                    _playerFlow.update { it.copy(playWhenReady = playWhenReady, error = PlayerError.REMOTE) }
                }

                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                    // Only this case also sets buffering to true, alongside the NETWORK error.
                    _playerFlow.update { it.copy(playWhenReady = playWhenReady, buffering = true, error = PlayerError.NETWORK) }
                }

                PlaybackException.ERROR_CODE_TIMEOUT, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> {
                    _playerFlow.update { it.copy(playWhenReady = playWhenReady, error = PlayerError.UNCHECKED_NETWORK) }
                }

                else -> {
                    _playerFlow.update { it.copy(playWhenReady = playWhenReady, error = PlayerError.SOURCE) }
                }
            }
        }
    }
}
