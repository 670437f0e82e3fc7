/*
 * Wraps a media session MediaController behind a single StateFlow of MoviePlayerUIState that
 * screens observe, and forwards subtitle and audio choices to SubtitlesManager and
 * AudioTrackManager. initPlayer must run first, because until then every controller call does
 * nothing and the getters fall back to false or 0. play() attaches one player listener that turns
 * playback-state, play-when-ready and error callbacks into copies of the current UI state. stop()
 * records play-when-ready so that the next play() from idle can restore it.
 */
package io.norvaza.phonemovieplayer.manager

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import io.norvaza.data.entity.Time
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.di.MoviePlayerScope
import io.norvaza.phonecoreplayer.stateflow.MoviePlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@MoviePlayerScope
class MoviePlayerManager @Inject constructor(
    private val subtitlesManager: SubtitlesManager,
    private val audioTrackManager: AudioTrackManager
) {

    /**
     * Set only by initPlayer; it is nullable so calls made before that are ignored instead of
     * failing.
     */
    private var movieController: MediaController? = null

    /**
     * The starting state before any player callback: no error, default resize mode, timer off with
     * a zero-minute duration, and subtitles off.
     */
    private val _playerFlow = MutableStateFlow(
        MoviePlayerUIState(
            false,
            true,
            false,
            false,
            true,
            false,
            PlayerError.NO_ERROR,
            ResizeMode.DEFAULT,
            false,
            TimerState.OFF,
            Time(0L, TimeUnit.MINUTES),
            false,
            false,
            SubtitlesState.TURN_OFF,
            false,
            false,
            false,
            false,
            false,
            null,
        )
    )
    val playerFlow: StateFlow<MoviePlayerUIState> = _playerFlow.asStateFlow()

    /**
     * Read from the controller on every access, so state copies made in the listener capture the
     * controller's value at that moment.
     */
    val playWhenReady: Boolean
        get() = movieController?.playWhenReady ?: false

    val currentProgress: Long
        get() = movieController?.currentPosition ?: 0L

    val subtitles: List<Pair<String, String>>
        get() = subtitlesManager.subtitles

    val audioTracks: List<String>
        get() = audioTrackManager.getAudioTracks()

    /**
     * False when no controller is set, since null never equals STATE_IDLE.
     */
    fun isIdle() = movieController?.playbackState == Player.STATE_IDLE

    /**
     * Answers from the last emitted UI state, not from the controller, so it reflects what the
     * listener last recorded.
     */
    fun isEnded() = _playerFlow.value.ended

    fun setPlayerUIState(state: MoviePlayerUIState) {
        // On a StateFlow, tryEmit replaces the value without suspending, and a state equal to the
        // current one is not delivered again to collectors.
        _playerFlow.tryEmit(state)
    }

    fun initPlayer(controller: MediaController) {
        movieController = controller
    }

    fun resumeAfterError() {
        // Clears the error first because the listener skips idle updates while an error is
        // recorded; playWhenReady here is the controller's current value, not the field of the
        // copied state.
        _playerFlow.update {
            it.copy(
                idle = true,
                buffering = false,
                ready = false,
                playWhenReady = playWhenReady,
                ended = false,
                error = PlayerError.NO_ERROR,
            )
        }
        movieController?.prepare()
    }

    fun initDoubleTapOverlay(doubleTapOverlay: Overlay) {
        // Does nothing if initPlayer has not run, so the overlay must be bound after the
        // controller exists.
        movieController?.let {
            doubleTapOverlay.setPlayer(it)
            doubleTapOverlay.setVolume()
            doubleTapOverlay.setBrightness()
        }
    }

    fun play() {
        // Only from idle, for example after stop(), is the earlier play-when-ready restored; it
        // stays true until stop() has run once.
        if (isIdle()) movieController?.playWhenReady = playWhenReadyStateBeforeStop
        // Removing before adding keeps exactly one registration however many times play() is
        // called.
        movieController?.removeListener(playerListener)
        movieController?.addListener(playerListener)
        movieController?.prepare()
    }

    /**
     * From idle the player is prepared with play-when-ready set, so it starts once loaded;
     * otherwise play() simply resumes.
     */
    fun resume() {
        if (isIdle()) {
            movieController?.playWhenReady = true
            movieController?.prepare()
        } else movieController?.play()
    }

    fun pause() {
        movieController?.pause()
    }

    fun replay() {
        // The seek comes first so that both branches start from position 0.
        movieController?.seekTo(0L)
        if (isIdle()) {
            movieController?.playWhenReady = true
            movieController?.prepare()
        } else {
            movieController?.play()
        }
    }

    /**
     * Written by stop() and read by play(); it defaults to true so a first play() from idle starts
     * playback.
     */
    private var playWhenReadyStateBeforeStop = true

    fun stop() {
        // Captured before the controller is stopped.
        playWhenReadyStateBeforeStop = playWhenReady
        movieController?.stop()
    }

    fun forward() {
        movieController?.seekForward()
    }

    fun rewind() {
        movieController?.seekBack()
    }

    fun disableSubtitles() {
        subtitlesManager.disableSubtitles()
    }

    fun enableSubtitles(index: Int) {
        subtitlesManager.enableSubtitles(index)
    }

    fun setPlaybackSpeed(speed: Float) {
        movieController?.setPlaybackSpeed(speed)
    }

    fun selectAudioTrack(index: Int) {
        audioTrackManager.selectAudioTrack(index)
    }

    /**
     * Registered by play(); each callback copies the current UI state and leaves the fields it
     * does not name unchanged.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> {
                    // An idle state caused by an error keeps the error state untouched
                    if (_playerFlow.value.error == PlayerError.NO_ERROR) {
                        _playerFlow.update {
                            it.copy(
                                idle = true,
                                error = PlayerError.NO_ERROR,
                                playWhenReady = playWhenReady,
                            )
                        }
                    }
                }

                // The buffering, ready and ended branches each set exactly one of those three
                // flags and clear idle.
                Player.STATE_BUFFERING -> {
                    _playerFlow.update {
                        it.copy(
                            idle = false,
                            ready = false,
                            buffering = true,
                            ended = false,
                            playWhenReady = playWhenReady,
                        )
                    }
                }

                Player.STATE_ENDED -> {
                    _playerFlow.update {
                        it.copy(
                            idle = false,
                            ready = false,
                            buffering = false,
                            ended = true,
                            playWhenReady = playWhenReady,
                        )
                    }
                }

                Player.STATE_READY -> {
                    _playerFlow.update {
                        it.copy(
                            idle = false,
                            ready = true,
                            buffering = false,
                            ended = false,
                            playWhenReady = playWhenReady,
                        )
                    }
                }
            }
        }

        override fun onPlayWhenReadyChanged(whenReady: Boolean, reason: Int) {
            // Uses the callback's value rather than the getter, and clears buffering and ended
            // whenever play-when-ready changes.
            _playerFlow.update { it.copy(buffering = false, playWhenReady = whenReady, ended = false) }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Timeouts map to UNCHECKED_NETWORK, remote errors to REMOTE, a failed connection to
            // NETWORK with buffering shown, and any other code to SOURCE; the recorded error then
            // blocks idle updates until resumeAfterError clears it.
            _playerFlow.update {
                when (error.errorCode) {
                    PlaybackException.ERROR_CODE_TIMEOUT,
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> {
                        it.copy(
                            error = PlayerError.UNCHECKED_NETWORK,
                            playWhenReady = playWhenReady,
                        )
                    }

                    PlaybackException.ERROR_CODE_REMOTE_ERROR -> {
                        it.copy(error = PlayerError.REMOTE, playWhenReady = playWhenReady)
                    }

                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                        it.copy(error = PlayerError.NETWORK, buffering = true, playWhenReady = playWhenReady)
                    }

                    else -> it.copy(error = PlayerError.SOURCE, playWhenReady = playWhenReady)
                }
            }
        }
    }

}
