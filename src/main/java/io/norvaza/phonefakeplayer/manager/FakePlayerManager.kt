/*
 * Keeps one observable UI state for a media session controller and drives that controller's
 * playback. initPlayer must supply the controller first. Every control call goes through it with
 * safe calls, so each call does nothing while the controller is null. play() registers
 * playerListener, which turns playback-state, play-when-ready, error and media-transition
 * callbacks into copies of the current FakePlayerUIState and pushes them to playerFlow;
 * setPlayerUIState can also replace that state outright. Subtitle and audio-track choices are
 * handed to SubtitlesManager and AudioTrackManager, and subtitle changes also record the on/off
 * state in the flow.
 */
package io.norvaza.phonefakeplayer.manager

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController

import io.norvaza.data.entity.Time
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.di.FakePlayerScope
import io.norvaza.phonecoreplayer.stateflow.FakePlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Scoped with FakePlayerScope, so everything injected within that scope shares this instance, its
 * controller reference and its flow.
 */
@FakePlayerScope
class FakePlayerManager @Inject constructor(
    private val subtitlesManager: SubtitlesManager,
    private val audioTrackManager: AudioTrackManager
) {
    /**
     * Set only by initPlayer and may stay null; the getters below then fall back to defaults
     * (playWhenReady false, index 0).
     */
    private var fakeController: MediaController? = null

    /**
     * Starting state is idle with playWhenReady true, no error, subtitles off and a zero-minute
     * timer; collectors see this until the listener or setPlayerUIState writes something else.
     */
    private val _playerFlow = MutableStateFlow(
        FakePlayerUIState(
            isBackground = false,
            idle = true,
            buffering = false,
            ready = false,
            playWhenReady = true,
            ended = false,
            error = PlayerError.NO_ERROR,
            mediaChanged = false,
            resizeMode = ResizeMode.DEFAULT,
            locked = false,
            timer = TimerState.OFF,
            time = Time(0, TimeUnit.MINUTES),
            hasSubtitles = false,
            subtitlesState = SubtitlesState.TURN_OFF,
            showAudioTracks = false,
            isVolumeChanging = false,
            isBrightnessChanging = false
        )
    )

    /**
     * Read-only view of _playerFlow, so outside code can change the state only through
     * setPlayerUIState or the control methods.
     */
    val playerFlow: StateFlow<FakePlayerUIState> = _playerFlow

    /**
     * Inside this object, playWhenReady without a parameter resolves to the outer property, so
     * each update copies the controller's current flag; only onPlayWhenReadyChanged uses the
     * callback's own value. Every callback except onMediaItemTransition writes mediaChanged =
     * false, so that flag stays true only until the next callback.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> {
                    // While an error is recorded, this branch leaves the state alone, so the error
                    // stays visible until resumeAfterError, a media transition or setPlayerUIState
                    // clears it. Buffering, ready and ended are not reset in this branch.
                    if (_playerFlow.value.error == PlayerError.NO_ERROR) {
                        _playerFlow.update { value ->
                            value.copy(
                                idle = true,
                                error = PlayerError.NO_ERROR,
                                playWhenReady = playWhenReady,
                                mediaChanged = false
                            )
                        }
                    }
                }

                // Each of the buffering, ready and ended branches sets exactly one of those three
                // flags, clears the other two and clears idle.
                Player.STATE_BUFFERING -> {
                    _playerFlow.update { value ->
                        value.copy(
                            idle = false,
                            buffering = true,
                            ready = false,
                            playWhenReady = playWhenReady,
                            ended = false,
                            mediaChanged = false
                        )
                    }
                }

                Player.STATE_READY -> {
                    _playerFlow.update { value ->
                        value.copy(
                            idle = false,
                            buffering = false,
                            ready = true,
                            playWhenReady = playWhenReady,
                            ended = false,
                            mediaChanged = false
                        )
                    }
                }

                Player.STATE_ENDED -> {
                    _playerFlow.update { value ->
                        value.copy(
                            idle = false,
                            buffering = false,
                            ready = false,
                            playWhenReady = playWhenReady,
                            ended = true,
                            mediaChanged = false
                        )
                    }
                }
            }
        }

        // Clears buffering and ended whatever the reason code. For example, pausing during
        // buffering shows buffering = false until the next state callback.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            _playerFlow.update { value ->
                value.copy(
                    buffering = false,
                    playWhenReady = playWhenReady,
                    ended = false,
                    mediaChanged = false
                )
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Maps Media3 error codes onto PlayerError. A connection failure becomes NETWORK,
            // either timeout becomes UNCHECKED_NETWORK, a remote error becomes REMOTE and any
            // unlisted code becomes SOURCE. Falling behind the live window is recovered in place
            // instead of being reported.
            when (error.errorCode) {
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                    // Also sets buffering = true, so a failed connection shows both an error and
                    // buffering at once.
                    _playerFlow.update { value ->
                        value.copy(
                            buffering = true,
                            error = PlayerError.NETWORK,
                            playWhenReady = playWhenReady,
                            mediaChanged = false
                        )
                    }
                }

                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
                PlaybackException.ERROR_CODE_TIMEOUT -> {
                    _playerFlow.update { value ->
                        value.copy(
                            error = PlayerError.UNCHECKED_NETWORK,
                            playWhenReady = playWhenReady,
                            mediaChanged = false
                        )
                    }
                }

                PlaybackException.ERROR_CODE_REMOTE_ERROR -> {
                    _playerFlow.update { value ->
                        value.copy(
                            error = PlayerError.REMOTE,
                            playWhenReady = playWhenReady,
                            mediaChanged = false
                        )
                    }
                }

                PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                    // Restart the current item from its default position
                    fakeController?.seekToDefaultPosition(fakeController?.currentMediaItemIndex ?: 0)
                    // Setting playWhenReady before prepare() makes playback start once the item is
                    // ready again. No error is written to the flow here; it changes only through
                    // the state callbacks that follow.
                    fakeController?.playWhenReady = true
                    fakeController?.prepare()
                }

                else -> {
                    _playerFlow.update { value ->
                        value.copy(
                            error = PlayerError.SOURCE,
                            playWhenReady = playWhenReady,
                            mediaChanged = false
                        )
                    }
                }
            }
        }

        // Clears any error and resets hasSubtitles and showAudioTracks when a new item is reached;
        // mediaChanged = true lets collectors detect the switch.
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            _playerFlow.update { value ->
                value.copy(
                    playWhenReady = playWhenReady,
                    error = PlayerError.NO_ERROR,
                    mediaChanged = true,
                    hasSubtitles = false,
                    showAudioTracks = false
                )
            }
        }
    }

    /**
     * True whenever the controller is not in STATE_IDLE. With no controller the comparison is null
     * == STATE_IDLE, which is false, so this also reads true.
     */
    val isInitialized
        get() = !(fakeController?.playbackState == Player.STATE_IDLE)

    val playWhenReady
        get() = fakeController?.playWhenReady ?: false

    /**
     * Read from the flow, not the controller, so it reflects the last ended value stored by the
     * listener or setPlayerUIState.
     */
    val isEnded
        get() = _playerFlow.value.ended

    val currentMediaItemIndex
        get() = fakeController?.currentMediaItemIndex ?: 0

    /**
     * Replaces the whole state. On a MutableStateFlow tryEmit always succeeds, and a value equal
     * to the current one is not delivered again to collectors.
     */
    fun setPlayerUIState(state: FakePlayerUIState) {
        _playerFlow.tryEmit(state)
    }

    fun initPlayer(controller: MediaController?) {
        fakeController = controller
    }

    /**
     * Needs initPlayer first; with no controller the overlay is left untouched.
     */
    fun initOverlay(overlay: Overlay) {
        fakeController?.also { player ->
            with(overlay) {
                setPlayer(player)
                setVolume()
                setBrightness()
            }
        }
    }

    /**
     * Clearing the error before prepare() lets the STATE_IDLE branch of playerListener record
     * later idle transitions again.
     */
    fun resumeAfterError() {
        _playerFlow.update { value ->
            value.copy(
                isBackground = false,
                idle = true,
                buffering = false,
                ready = false,
                playWhenReady = playWhenReady,
                ended = false,
                error = PlayerError.NO_ERROR,
                mediaChanged = false
            )
        }
        fakeController?.prepare()
    }

    /**
     * When the controller is idle, playWhenReady is set so playback starts once preparation
     * finishes. Removing the listener before adding it keeps a single registration when play() is
     * called repeatedly.
     */
    fun play() {
        if (!isInitialized) {
            fakeController?.playWhenReady = true
        }
        fakeController?.removeListener(playerListener)
        fakeController?.addListener(playerListener)
        fakeController?.prepare()
    }

    /**
     * From idle the item is prepared and set to start once ready; otherwise play() just resumes
     * the already prepared controller.
     */
    fun resume() {
        if (!isInitialized) {
            fakeController?.prepare()
            fakeController?.playWhenReady = true
        } else {
            fakeController?.play()
        }
    }

    fun pause() {
        fakeController?.pause()
    }

    fun replay() {
        // Seeks to item 0 at position 0, which is the start of the whole playlist, not only of the
        // current item.
        fakeController?.seekTo(0, 0)
        if (!isInitialized) {
            fakeController?.playWhenReady = true
            fakeController?.prepare()
        } else {
            fakeController?.play()
        }
    }

    fun stop() {
        // Removing every item after stop leaves the controller with an empty playlist.
        fakeController?.stop()
        fakeController?.removeMediaItems(0, fakeController?.mediaItemCount ?: 1)
    }

    fun playNext() {
        if (fakeController?.hasNextMediaItem() == true) {
            // C.TIME_UNSET seeks to the next item's default position; for example, from index 2
            // this goes to index 3. prepare() is called only when the controller is idle.
            fakeController?.seekTo(((fakeController?.currentMediaItemIndex ?: 0) + 1), C.TIME_UNSET)
            if (!isInitialized) {
                fakeController?.prepare()
            }
        }
    }

    fun playPrevious() {
        if (fakeController?.hasPreviousMediaItem() == true) {
            // Mirrors playNext and moves one index back; hasPreviousMediaItem keeps index 0 from
            // going to -1.
            fakeController?.seekTo(((fakeController?.currentMediaItemIndex ?: 0) - 1), C.TIME_UNSET)
            if (!isInitialized) {
                fakeController?.prepare()
            }
        }
    }

    /**
     * Only subtitlesState changes here; hasSubtitles is left as it was.
     */
    fun disableSubtitles() {
        subtitlesManager.disableSubtitles()
        _playerFlow.update { value ->
            value.copy(subtitlesState = SubtitlesState.TURN_OFF)
        }
    }

    /**
     * index refers to the list returned by subtitles, since both read the same text track groups
     * in SubtitlesManager.
     */
    fun enableSubtitles(index: Int) {
        subtitlesManager.enableSubtitles(index)
        _playerFlow.update { value ->
            value.copy(subtitlesState = SubtitlesState.TURN_ON)
        }
    }

    /**
     * Computed again on each read from the track selector's current track info.
     */
    val subtitles: List<String>
        get() = subtitlesManager.getSubtitles()

    /**
     * Only forwards to AudioTrackManager; unlike the subtitle calls, it records nothing in the
     * flow.
     */
    fun selectAudioTrack(index: Int) {
        audioTrackManager.selectAudioTrack(index)
    }

    val audioTracks: List<String>
        get() = audioTrackManager.getAudioTracks()
}
