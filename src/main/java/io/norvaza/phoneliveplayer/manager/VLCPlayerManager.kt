/*
 * Wraps a LibVLC MediaPlayer for live playback, turning its events into a StateFlow of UI state
 * and its transport calls into updates on an optional media session. The usual order is
 * initSession, attachViews and setWindowSize, then playUrl, which installs the event listener;
 * resume, pause and stop then drive both the player and the session. The listener is the main
 * writer of the shared state, rewriting the opening, buffering, ready, ended and stopped flags on
 * each event. The track helpers map between the filtered name lists shown to the UI and VLC's own
 * track ids. release frees the session, player and library once.
 */
package io.norvaza.phoneliveplayer.manager

import android.graphics.PixelFormat
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.SurfaceView
import io.norvaza.phonecoreplayer.di.LivePlayerScope
import io.norvaza.phonecoreplayer.stateflow.LiveVLCPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.SubtitlesState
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

@LivePlayerScope
class VLCPlayerManager @Inject constructor(
    private val libVLC: LibVLC,
    private val vlcPlayer: MediaPlayer
) {

    private var mediaSession: MediaSessionCompat? = null
    /**
     * Starts with subtitles off and no error. The arguments are positional, so reordering the
     * state class's constructor parameters would silently change their meaning here.
     */
    private val _playerStateFlow = MutableStateFlow(
        LiveVLCPlayerUIState(
            true,
            false,
            false,
            true,
            false,
            false,
            PlayerError.NO_ERROR,
            VLCResizeMode.DEFAULT,
            false,
            1,
            SubtitlesState.TURN_OFF,
            false,
            false,
            false,
            false,
            false
        )
    )
    val playerStateFlow: StateFlow<LiveVLCPlayerUIState> = _playerStateFlow.asStateFlow()
    val playWhenReady get() = playerStateFlow.value.playWhenReady
    /**
     * Checks isReleased first so the player is never queried after release(); a released player
     * reports false.
     */
    val isPlaying get() = if (vlcPlayer.isReleased) false else vlcPlayer.isPlaying
    fun isEnded() = playerStateFlow.value.ended

    fun initOverlay(overlay: Overlay) {
        overlay.apply {
            // The overlay is handed this same player instance, so gestures on it act on the stream
            // managed here.
            this.setPlayer(this@VLCPlayerManager.vlcPlayer)
            setVolume()
            setBrightness()
        }
    }

    fun setVLCPlayerUIState(state: LiveVLCPlayerUIState) {
        // Replaces the whole state at once. On a MutableStateFlow tryEmit never suspends, and
        // collectors may see only the latest value.
        _playerStateFlow.tryEmit(state)
    }

    /**
     * Every session call below uses ?., so playback also works if this is never called; it then
     * just has no session updates.
     */
    fun initSession(session: MediaSessionCompat) {
        setVLCPlayerUIState(
            _playerStateFlow.value.copy(
                playWhenReady = true,
            )
        )

        mediaSession = session
    }

    fun attachViews(videoView: SurfaceView, subtitlesView: SurfaceView) {
        vlcPlayer.vlcVout.apply {
            // Detaching first lets this be called again with new surfaces, for example after the
            // views are recreated.
            if (this.areViewsAttached()) {
                this.detachViews()
            }
            setVideoView(videoView)
            setSubtitlesView(subtitlesView)
            attachViews()
            subtitlesView.apply {
                // Puts the subtitle surface above the video surface and makes it translucent, so
                // the video shows through around the text.
                setZOrderMediaOverlay(true)
                holder.setFormat(PixelFormat.TRANSLUCENT)
            }
        }
    }

    fun setWindowSize(videoView: SurfaceView) {
        // Uses the view's current pixel size, which is 0 by 0 if called before layout.
        vlcPlayer.vlcVout.setWindowSize(videoView.width, videoView.height)
    }

    fun playUrl(url: String) {
        mediaSession?.isActive = true
        // Events only reach the state flow after this call. replayUrl relies on the listener
        // already being set here.
        vlcPlayer.setEventListener(playerListener)
        vlcPlayer.play(Uri.parse(url))
    }

    fun resume() {
        vlcPlayer.play()
        // The position is reported as unknown because a live stream has no fixed timeline.
        mediaSession?.setPlaybackState(
            getStateBuilder().setState(
                PlaybackStateCompat.STATE_PLAYING,
                PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                DEFAULT_PLAYBACK_SPEED,
            ).build()
        )
    }

    fun pause() {
        vlcPlayer.pause()
        mediaSession?.setPlaybackState(
            getStateBuilder().setState(
                PlaybackStateCompat.STATE_PAUSED,
                PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                DEFAULT_PLAYBACK_SPEED,
            ).build()
        )
    }

    fun stop() {
        vlcPlayer.stop()
        mediaSession?.isActive = false
        mediaSession?.setPlaybackState(
            getStateBuilder().setState(
                PlaybackStateCompat.STATE_STOPPED,
                PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                DEFAULT_PLAYBACK_SPEED,
            ).build()
        )
    }

    fun replayUrl(url: String) {
        vlcPlayer.play(Uri.parse(url))
    }

    fun release() {
        // The isReleased check makes repeated calls harmless. The session and player are freed
        // before the LibVLC instance they depend on.
        if (!vlcPlayer.isReleased) {
            mediaSession?.release()
            vlcPlayer.release()
            libVLC.release()
        }
    }

    /**
     * Takes the text between brackets, so "Track 1 - [English]" becomes "English", and a name
     * without brackets is kept whole. "Disable" entries are dropped, so positions here are shifted
     * against VLC's own list.
     */
    fun getAudioTracks() =
        vlcPlayer
            .audioTracks
            ?.map { it.name.substringAfter("[").substringBefore("]") }
            .orEmpty()
            .filter { it != "Disable" }

    fun setAudioTrack(index: Int) {
        // The argument is a position in getAudioTracks and is mapped to the player's track id.
        val id = vlcPlayer
            .audioTracks
            ?.filter { it.name.substringAfter("[").substringBefore("]") != "Disable" }
            ?.getOrNull(index)
            ?.id ?: return
        // Reached only when the position matched a track. An out-of-range index or a null track
        // list returns early and keeps the current track.
        vlcPlayer.setAudioTrack(id)
    }

    // Only the first track keeps its own name; at most two entries are exposed.
    fun getSubtitles(): List<String> {
        // For VLC tracks "A", "B", "C", mapping gives "A", "Subtitles", "Subtitles", and the cut
        // gives "A", "Subtitles".
        val subs = vlcPlayer
            .spuTracks
                ?.mapIndexed { index, track -> if (index != 0) DEFAULT_SUBTITLES_NAME else track.name }
            .orEmpty()
        return if (subs.count() > 2) listOf(subs[0], subs[1]) else subs
    }

    fun enableSubtitles(): Int {
        // Picks the track at list position 1 and falls back to -1 (off) when there are fewer than
        // two tracks. The chosen id is returned.
        val id = vlcPlayer.spuTracks?.getOrNull(DEFAULT_SUBS_INDEX)?.id ?: DISABLED_SUBS_INDEX
        vlcPlayer.setSpuTrack(id)
        _playerStateFlow.update { it.copy(subtitlesState = SubtitlesState.TURN_ON) }
        return id
    }

    fun disableSubtitles(): Int {
        vlcPlayer.setSpuTrack(DISABLED_SUBS_INDEX)
        _playerStateFlow.update { it.copy(subtitlesState = SubtitlesState.TURN_OFF) }
        // Returns 1, the default list position, not the -1 id that was just set.
        return DEFAULT_SUBS_INDEX
    }

    fun setAspectRatio(aspectRatio: String) {
        // The string is passed to VLC unchanged, for example "16:9".
        vlcPlayer.aspectRatio = aspectRatio
    }

    /**
     * Every branch changes state through update, which reads and writes atomically. Fields a
     * branch does not name keep their earlier values.
     */
    private val playerListener = MediaPlayer.EventListener { event ->
        when (event.type) {
            MediaPlayer.Event.Opening -> {
                Timber.tag("VLC_PLAYER_LOG")
                    .d("Opening + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(
                        opening = true,
                        buffering = false,
                        ready = false,
                        ended = false,
                        stopped = false,
                        error = PlayerError.NO_ERROR
                    )
                }
            }
            MediaPlayer.Event.Buffering -> {
                Timber.tag("VLC_PLAYER_LOG")
                    .d("Buffering + ${event.buffering} + ${vlcPlayer.playerState}")

                _playerStateFlow.update {
                    it.copy(
                        opening = false,
                        buffering = event.buffering != BUFFERING_FINISHED_VALUE,
                        ready = event.buffering == BUFFERING_FINISHED_VALUE,
                        ended = false,
                        stopped = false
                    )
                }

            }
            MediaPlayer.Event.Playing -> {
                Timber.tag("VLC_PLAYER_LOG")
                    .d("Playing + ${event.buffering} + ${vlcPlayer.playerState}")

                // ready is left as the last Buffering event set it.
                _playerStateFlow.update {
                    it.copy(
                        opening = false,
                        buffering = false,
                        playWhenReady = true,
                        ended = false,
                        stopped = false
                    )
                }

            }
            MediaPlayer.Event.Paused -> {
                Timber.tag("VLC_PLAYER_LOG")
                    .d("Paused + ${event.buffering} + ${vlcPlayer.playerState}")

                _playerStateFlow.update {
                    it.copy(
                        opening = false,
                        buffering = false,
                        playWhenReady = false,
                        ended = false,
                        stopped = false
                    )
                }

            }
            MediaPlayer.Event.Stopped -> {
                Timber.tag("VLC_PLAYER_LOG")
                    .d("Stopped + ${event.buffering} + ${vlcPlayer.playerState}")

                _playerStateFlow.update {
                    // ended and playWhenReady are left as they were.
                    it.copy(opening = false, buffering = false, ready = false, stopped = true)
                }

            }
            MediaPlayer.Event.EndReached -> {
                Timber.tag("VLC_PLAYER_LOG")
                    .d("End + ${event.buffering} + ${vlcPlayer.playerState}")

                _playerStateFlow.update {
                    it.copy(
                        opening = false,
                        buffering = false,
                        ready = false,
                        ended = true,
                        stopped = false
                    )
                }

            }
            MediaPlayer.Event.EncounteredError -> {
                _playerStateFlow.update {
                    // Every player error is reported as UNCHECKED_NETWORK with the other flags
                    // untouched; only the next Opening event resets it to NO_ERROR.
                    it.copy(error = PlayerError.UNCHECKED_NETWORK)
                }

            }
            // Each time tick refreshes the subtitle track count, so tracks that appear mid-stream
            // reach the UI. Event types not listed are ignored.
            MediaPlayer.Event.TimeChanged -> { _playerStateFlow.update { it.copy(subtitlesSize = vlcPlayer.spuTracksCount) } }
        }
    }

    companion object {
        /**
         * Compared with event.buffering, which reaches this value when buffering is complete.
         */
        private const val BUFFERING_FINISHED_VALUE = 100f
        private const val DEFAULT_SUBS_INDEX = 1
        private const val DISABLED_SUBS_INDEX = -1
        private const val DEFAULT_SUBTITLES_NAME = "Subtitles"
        private const val DEFAULT_PLAYBACK_SPEED = 1f
    }
}
