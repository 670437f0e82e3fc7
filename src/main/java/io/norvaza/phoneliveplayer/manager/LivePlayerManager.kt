/*
 * Mirrors a media3 MediaController's live playback into a StateFlow of LivePlayerUIState, and
 * passes subtitle and audio track requests on to SubtitlesManager and AudioTrackManager.
 * initPlayer must supply the controller first. Until then, each controller call is skipped through
 * null-safe calls. play registers playerListener, whose callbacks turn playback states, errors,
 * media item changes and cues into copies of the flow's state. Subtitle toggles also write
 * subtitlesState, and callers can replace the whole state through setPlayerUIState.
 */
package io.norvaza.phoneliveplayer.manager

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.session.MediaController
import io.norvaza.data.entity.Time
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.di.LivePlayerScope
import io.norvaza.phonecoreplayer.stateflow.LivePlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.ResizeMode
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * One instance per LivePlayerScope, so the controller, listener and flow are shared by everything
 * injected in that scope.
 */
@LivePlayerScope
class LivePlayerManager @Inject constructor(
    private val subtitlesManager: SubtitlesManager,
    private val audioTrackManager: AudioTrackManager
) {

    /**
     * The arguments are positional and must follow the constructor order of LivePlayerUIState. The
     * initial state has no error, subtitles turned off, the timer off and a zero-minute time.
     */
    private val _playerFlow = MutableStateFlow(
        LivePlayerUIState(
            false, true, false, false, true, false, PlayerError.NO_ERROR,
            false, ResizeMode.DEFAULT, false, TimerState.OFF, Time(0L, TimeUnit.MINUTES),
            false, SubtitlesState.TURN_OFF, false, false, false, false, false
        )
    )
    val playerFlow: StateFlow<LivePlayerUIState> = _playerFlow
    /**
     * Inside these callbacks, playWhenReady means the manager's property, read from the controller
     * at call time. The one exception is onPlayWhenReadyChanged, where the parameter shadows it.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> {
                    // Reaching idle after an error leaves the state as it is, so the error stays
                    // visible until resumeAfterError or a media item transition clears it.
                    if (_playerFlow.value.error == PlayerError.NO_ERROR) _playerFlow.update {
                        it.copy(
                            idle = true,
                            playWhenReady = playWhenReady,
                            error = PlayerError.NO_ERROR,
                            mediaChanged = false
                        )
                    }
                }

                Player.STATE_BUFFERING -> _playerFlow.update {
                    it.copy(
                        idle = false,
                        buffering = true,
                        ready = false,
                        playWhenReady = playWhenReady,
                        ended = false,
                        mediaChanged = false
                    )
                }

                Player.STATE_READY -> _playerFlow.update {
                    it.copy(
                        idle = false,
                        buffering = false,
                        ready = true,
                        playWhenReady = playWhenReady,
                        ended = false,
                        mediaChanged = false
                    )
                }

                Player.STATE_ENDED -> _playerFlow.update {
                    it.copy(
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

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            _playerFlow.update {
                it.copy(buffering = false, playWhenReady = playWhenReady, ended = false, mediaChanged = false)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            when (error.errorCode) {
                PlaybackException.ERROR_CODE_REMOTE_ERROR -> _playerFlow.update {
                    it.copy(playWhenReady = playWhenReady, error = PlayerError.REMOTE, mediaChanged = false)
                }

                // This branch writes no state, so the UI keeps its previous values while the
                // controller seeks and prepares again.
                PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                    // Jump back to the live edge and restart playback
                    liveController?.seekToDefaultPosition(liveController?.currentMediaItemIndex ?: 0)
                    liveController?.playWhenReady = true
                    liveController?.prepare()
                }

                // A failed connection sets buffering to true together with the network error, so
                // the UI can show loading and the error at once.
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> _playerFlow.update {
                    it.copy(
                        buffering = true,
                        playWhenReady = playWhenReady,
                        error = PlayerError.NETWORK,
                        mediaChanged = false
                    )
                }

                PlaybackException.ERROR_CODE_TIMEOUT,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> _playerFlow.update {
                    it.copy(playWhenReady = playWhenReady, error = PlayerError.UNCHECKED_NETWORK, mediaChanged = false)
                }
                else -> _playerFlow.update {
                    it.copy(playWhenReady = playWhenReady, error = PlayerError.SOURCE, mediaChanged = false)
                }
            }
        }

        // A new media item clears any error and sets mediaChanged. The next playback state or
        // playWhenReady change sets mediaChanged back to false.
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            _playerFlow.update { it.copy(playWhenReady = playWhenReady, mediaChanged = true, error = PlayerError.NO_ERROR) }
        }

        override fun onCues(cueGroup: CueGroup) {
            Timber.d(cueGroup.toString())
            // Cues reach only the action most recently passed to addOnSubtitlesListener. The
            // default action ignores them.
            onSubtitles.invoke(cueGroup)
        }
    }
    private var onSubtitles: (CueGroup) -> Unit = { }

    /**
     * play, prepare, resume and replay use this check to decide whether the controller still needs
     * prepare or playWhenReady set.
     */
    fun isInitialized() = liveController?.playbackState != Player.STATE_IDLE

    private var liveController: MediaController? = null
    /**
     * False when no controller has been set.
     */
    val playWhenReady get() = liveController?.playWhenReady ?: false

    fun isEnded() = _playerFlow.value.ended

    /**
     * Does nothing until initPlayer has set a controller.
     */
    fun initOverlay(overlay: Overlay) {
        liveController?.let { player ->
            overlay.setPlayer(player)
            overlay.setVolume()
            overlay.setBrightness()
        }
    }

    /**
     * Replaces the entire state in one step, unlike the listener, which copies individual fields.
     */
    fun setPlayerUIState(state: LivePlayerUIState) {
        _playerFlow.tryEmit(state)
    }

    fun initPlayer(controller: MediaController?) {
        liveController = controller
    }


    /**
     * Only one action is kept; a later call replaces the earlier one.
     */
    fun addOnSubtitlesListener(action: (CueGroup) -> Unit) {
        onSubtitles = action
    }

    /**
     * The positional copy resets the first eight constructor fields: playWhenReady comes from the
     * controller and the error is cleared. prepare then reloads the source.
     */
    fun resumeAfterError() {
        _playerFlow.update {
            it.copy(false, true, false, false, playWhenReady, false, PlayerError.NO_ERROR, false)
        }
        liveController?.prepare()
    }

    fun play() {
        // Only an idle controller is set to play when ready, so a stream that is already prepared
        // and paused stays paused.
        if (!isInitialized()) liveController?.playWhenReady = true
        // Removing the listener before adding it keeps it registered once, even when play is
        // called repeatedly.
        liveController?.removeListener(playerListener)
        liveController?.addListener(playerListener)
        liveController?.prepare()
    }

    fun prepare() {
        if (!isInitialized()) liveController?.prepare()
    }

    fun resume() {
        // An idle controller needs prepare before it plays; a prepared one only needs play.
        if (!isInitialized()) {
            liveController?.prepare()
            liveController?.playWhenReady = true
        } else {
            liveController?.play()
        }
    }

    fun pause() {
        liveController?.pause()
    }

    fun replay() {
        // Seeks to position 0 of the first media item before either branch starts playback.
        liveController?.seekTo(0, 0L)
        if (!isInitialized()) {
            liveController?.playWhenReady = true
            liveController?.prepare()
        } else {
            liveController?.play()
        }
    }

    fun stop() {
        liveController?.stop()
        // Removes items from index 0 up to mediaItemCount, emptying the playlist after stopping.
        liveController?.removeMediaItems(0, liveController?.mediaItemCount ?: 1)
    }

    fun disableSubtitles() {
        subtitlesManager.disableSubtitles()
        // subtitlesState is written whatever the selector did, including when no tracks are mapped
        // yet.
        _playerFlow.update { it.copy(subtitlesState = SubtitlesState.TURN_OFF) }
    }

    fun enableSubtitles() {
        // Always asks for the first text group.
        subtitlesManager.enableSubtitles(DEFAULT_SUBTITLE_INDEX)
        _playerFlow.update { it.copy(subtitlesState = SubtitlesState.TURN_ON) }
    }

    fun getSubtitles() = subtitlesManager.getSubtitles()
    fun selectAudioTrack(index: Int) {
        audioTrackManager.selectAudioTrack(index)
    }

    fun getAudioTracks() = audioTrackManager.getAudioTracks()

    companion object {
        private const val DEFAULT_SUBTITLE_INDEX = 0
    }
}
