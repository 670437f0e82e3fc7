/*
 * Wraps a VLC media player for the sport player screen and exposes its state as flows. playLocal
 * or playUrl stores a start position, registers the event listener and starts playback. VLC events
 * then update the shared UI state flow and the progress flow, and the Opening event consumes the
 * stored start position. Transport calls also report playback state to a media session, but only
 * after initSession has supplied one. release frees the session, the player and LibVLC together.
 */
package io.norvaza.phonesportplayer.manager

import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.SurfaceView
import io.norvaza.core.utils.limitedBy
import io.norvaza.core.utils.orZero
import io.norvaza.phonecoreplayer.di.SportPlayerScope
import io.norvaza.phonecoreplayer.stateflow.SportVLCPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.VLCResizeMode
import io.norvaza.phonecoreplayer.utils.getStateBuilder
import io.norvaza.vlcdoubletap.overlay.Overlay
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer
import timber.log.Timber

@SportPlayerScope
class VLCPlayerManager @Inject constructor(
    private val libVLC: LibVLC,
    private val vlcPlayer: MediaPlayer,
) {
    companion object {
        /**
         * Reported to the media session as the speed for every state, even after setPlaybackSpeed
         * changes the player's rate.
         */
        private const val DEFAULT_PLAYBACK_SPEED = 1F
        /**
         * VLC reports buffering as a percentage, so 100 marks buffering as complete.
         */
        private const val BUFFERING_FINISHED_VALUE = 100F
    }

    private var mediaSession: MediaSessionCompat? = null

    // Position to seek to once the next media is opened
    private var startPosition = 0L
    /**
     * Reads the player's time live, while progress changes only when a handled event emits into
     * it.
     */
    val currentProgress get() = vlcPlayer.time
    /**
     * Starts at the player's time at construction and is then refreshed by every handled event
     * except Opening.
     */
    val progress = MutableStateFlow(vlcPlayer.time)
    /**
     * When there is no media, the value comes from orZero, and seekTo treats a duration of 0 or
     * less as unknown.
     */
    val duration: Long get() = vlcPlayer.media?.duration.orZero()
    /**
     * The screen starts in the opening state with playWhenReady set, before any media is given.
     */
    private val _playerStateFlow = MutableStateFlow(
        SportVLCPlayerUIState(
            opening = true,
            buffering = false,
            ready = false,
            playWhenReady = true,
            ended = false,
            stopped = false,
            error = PlayerError.NO_ERROR,
            resizeMode = VLCResizeMode.DEFAULT,
            false,
            false,
            false,
            false,
            false,
        )
    )
    val playerStateFlow: StateFlow<SportVLCPlayerUIState> = _playerStateFlow.asStateFlow()
    val playWhenReady get() = playerStateFlow.value.playWhenReady
    val isPlaying get() = vlcPlayer.isReleased.not() && vlcPlayer.isPlaying
    val isEnded get() = playerStateFlow.value.ended

    fun setVLCPlayerUIState(
        state: SportVLCPlayerUIState
    ) {
        // A MutableStateFlow's tryEmit always succeeds, and it replaces the whole state, including
        // flags the listener manages.
        _playerStateFlow.tryEmit(state)
    }

    private val playerListener = MediaPlayer.EventListener { event ->
        when (event.type) {
            MediaPlayer.Event.Playing -> {
                progress.tryEmit(vlcPlayer.time)
                Timber.tag("VLC_PLAYER_LOG")
                    .d("Playing + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(
                        playWhenReady = true,
                        buffering = false,
                        opening = false,
                        stopped = false,
                        ended = false,
                    )
                }
            }

            MediaPlayer.Event.Paused -> {
                progress.tryEmit(vlcPlayer.time)
                Timber.tag("VLC_PLAYER_LOG")
                    .d("Paused + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(
                        playWhenReady = false,
                        buffering = false,
                        opening = false,
                        stopped = false,
                        ended = false,
                    )
                }
            }

            // playWhenReady and ended are left as they were, so a stop after EndReached still
            // reads as ended.
            MediaPlayer.Event.Stopped -> {
                progress.tryEmit(vlcPlayer.time)
                Timber.tag("VLC_PLAYER_LOG")
                    .d("Stopped + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(
                        buffering = false,
                        ready = false,
                        opening = false,
                        stopped = true,
                    )
                }
            }

            MediaPlayer.Event.Opening -> {
                // The seek runs before the media is fully open, so duration may still be 0 and the
                // position is passed unbounded. For example, a start position of 30000 goes
                // straight to setTime(30000).
                seekTo(startPosition)
                startPosition = 0L
                Timber.tag("VLC_PLAYER_LOG")
                    .d("Opening + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    // Opening is the only event that clears an earlier error.
                    it.copy(
                        error = PlayerError.NO_ERROR,
                        buffering = false,
                        ready = false,
                        opening = true,
                        stopped = false,
                        ended = false,
                    )
                }
            }

            MediaPlayer.Event.Buffering -> {
                progress.tryEmit(vlcPlayer.time)
                Timber.tag("VLC_PLAYER_LOG")
                    .d("Buffering + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(
                        buffering = event.buffering != BUFFERING_FINISHED_VALUE,
                        ready = event.buffering == BUFFERING_FINISHED_VALUE,
                        opening = false,
                        stopped = false,
                        ended = false,
                    )
                }
            }

            MediaPlayer.Event.TimeChanged -> {
                progress.tryEmit(vlcPlayer.time)
                Timber.tag("VLC_PLAYER_LOG")
                    .d("Time + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(
                        buffering = false,
                        opening = false,
                        stopped = false,
                        ended = false,
                    )
                }
            }

            MediaPlayer.Event.EncounteredError -> {
                progress.tryEmit(vlcPlayer.time)
                _playerStateFlow.update {
                    // Only the error field changes, so the opening and buffering flags from the
                    // previous event stay as they were.
                    it.copy(
                        error = PlayerError.UNCHECKED_NETWORK,
                    )
                }
            }

            MediaPlayer.Event.EndReached -> {
                progress.tryEmit(vlcPlayer.time)
                Timber.tag("VLC_PLAYER_LOG")
                    .d("End + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(
                        buffering = false,
                        ready = false,
                        opening = false,
                        stopped = false,
                        ended = true,
                    )
                }
            }
        }
    }

    fun initSession(
        session: MediaSessionCompat,
    ) {
        // playWhenReady is forced to true even if playback was paused before the session was
        // attached.
        setVLCPlayerUIState(
            _playerStateFlow.value.copy(
                playWhenReady = true,
            )
        )
        this.mediaSession = session
    }

    fun attachViews(videoView: SurfaceView) {
        val vout = vlcPlayer.vlcVout
        // Any views that are already attached are detached first, so the vout never holds two view
        // sets when the surface is recreated.
        if (vout.areViewsAttached()) {
            vout.detachViews()
        }
        vout.setVideoView(videoView)
        vout.attachViews()
    }

    fun setWindowSize(videoView: SurfaceView) {
        vlcPlayer.vlcVout.setWindowSize(
            videoView.width,
            videoView.height
        )
    }

    fun initDoubleTapOverlay(doubleTapOverlay: Overlay) {
        doubleTapOverlay.setPlayer(vlcPlayer)
        doubleTapOverlay.setVolume()
        doubleTapOverlay.setBrightness()
    }

    fun playLocal(
        path: String,
        progress: Long,
    ) {
        // The start position must be stored before play() so that the Opening event can seek to
        // it.
        mediaSession?.isActive = true
        this.startPosition = progress
        vlcPlayer.setEventListener(playerListener)
        vlcPlayer.play(path)
    }

    fun playUrl(
        url: String,
        progress: Long,
    ) {
        mediaSession?.isActive = true
        this.startPosition = progress
        vlcPlayer.setEventListener(playerListener)
        vlcPlayer.play(Uri.parse(url))
    }

    /**
     * The session receives an unknown position, so media controls get only the state and the fixed
     * speed.
     */
    fun resume() {
        vlcPlayer.play()
        mediaSession?.setPlaybackState(
            getStateBuilder()
                .setState(
                    PlaybackStateCompat.STATE_PLAYING,
                    PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                    DEFAULT_PLAYBACK_SPEED
                )
                .build()
        )
    }

    fun pause() {
        vlcPlayer.pause()
        mediaSession?.setPlaybackState(
            getStateBuilder()
                .setState(
                    PlaybackStateCompat.STATE_PAUSED,
                    PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                    DEFAULT_PLAYBACK_SPEED
                )
                .build()
        )
    }

    fun stop() {
        vlcPlayer.stop()
        mediaSession?.isActive = false
        mediaSession?.setPlaybackState(
            getStateBuilder()
                .setState(
                    PlaybackStateCompat.STATE_STOPPED,
                    PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                    DEFAULT_PLAYBACK_SPEED
                )
                .build()
        )
    }

    /**
     * No start position or listener is set here, so the media opens from position 0 (startPosition
     * is 0 after any earlier Opening) and relies on the listener from an earlier play call.
     */
    fun replayUrl(url: String) {
        vlcPlayer.play(Uri.parse(url))
    }

    /**
     * There is no upper bound, and the shift is ignored while paused or after release.
     */
    fun forward(shiftPosition: Long) {
        if (vlcPlayer.isReleased.not() && vlcPlayer.isPlaying) {
            vlcPlayer.setTime(vlcPlayer.time + shiftPosition)
        }
    }

    fun rewind(shiftPosition: Long) {
        if (vlcPlayer.isReleased.not() && vlcPlayer.isPlaying) {
            // Subtracting at most the current time keeps the result from going below zero. For
            // example, at 3000 ms a 10000 ms shift gives setTime(0).
            vlcPlayer.setTime(vlcPlayer.time - minOf(shiftPosition, vlcPlayer.time))
        }
    }

    fun seekTo(position: Long) {
        // With a duration of 60000, the bounds passed to limitedBy are 0 and 59999.
        vlcPlayer.setTime(
            if (duration > 0L) position.limitedBy(0L, duration - 1L) else position
        )
    }

    fun release() {
        // The guard makes a second call do nothing. The session and player are released before the
        // LibVLC instance they were created from.
        if (vlcPlayer.isReleased.not()) {
            mediaSession?.release()
            vlcPlayer.release()
            libVLC.release()
        }
    }

    fun getAudioTracks(): List<String> = vlcPlayer.audioTracks
        .orEmpty()
        .map { it.name.substringAfter("[").substringBefore("]") }
        .filter { it != "Disable" }

    fun setPlaybackSpeed(speed: Float) {
        // A speed set while paused is ignored.
        if (vlcPlayer.isReleased.not() && vlcPlayer.isPlaying) vlcPlayer.setRate(
            speed
        )
    }

    fun setAudioTrack(index: Int) {
        // index is a position in the player's full list, "Disable" included at 0; it is mapped to
        // that track's id, which is what the player takes.
        val trackId = vlcPlayer.audioTracks?.getOrNull(index)?.id ?: return
        vlcPlayer.setAudioTrack(trackId)
    }

    fun setAspectRatio(aspectRatio: String) {
        // The string is passed to VLC as it is.
        vlcPlayer.aspectRatio = aspectRatio
    }
}
