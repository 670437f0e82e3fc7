/*
 * Wraps a libVLC MediaPlayer for TV-show playback. It turns player events into one
 * TvShowVLCPlayerUIState flow and a separate progress flow, and mirrors play, pause and stop into
 * an optional media session. The expected order is initSession, then attachViews, then playLocal
 * or playUrl. The play calls record a start position and register the listener, and the Opening
 * event seeks to that position. Seeking, speed and track controls act on the same player, and
 * release frees the session, the player and LibVLC together.
 */
package io.norvaza.phonetvshowplayer.manager

import android.graphics.PixelFormat
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.SurfaceView
import io.norvaza.core.utils.getLanguageCode
import io.norvaza.core.utils.limitedBy
import io.norvaza.core.utils.orZero
import io.norvaza.phonecoreplayer.di.TvShowPlayerScope
import io.norvaza.phonecoreplayer.stateflow.TvShowVLCPlayerUIState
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

/**
 * Holds the injected LibVLC and MediaPlayer, and release() releases both, so neither can be used
 * through this instance afterwards.
 */
@TvShowPlayerScope
class VLCPlayerManager @Inject constructor(
    private val libVLC: LibVLC,
    private val vlcPlayer: MediaPlayer
) {

    /**
     * The single UI state; every listener branch replaces it through copy, so fields a branch does
     * not name keep their previous values.
     */
    private val _playerStateFlow = MutableStateFlow(
        TvShowVLCPlayerUIState(
            true, false, false, true, false, false, PlayerError.NO_ERROR, VLCResizeMode.DEFAULT,
            false, false, false, SubtitlesState.TURN_OFF, false, false, false, false, false, null
        )
    )
    val playerStateFlow: StateFlow<TvShowVLCPlayerUIState> = _playerStateFlow.asStateFlow()

    /**
     * Seeded with the player's time at construction and refreshed on each listed event; as a
     * StateFlow, it emits nothing when the new time equals the current one.
     */
    val progress = MutableStateFlow(vlcPlayer.time)

    /**
     * Set by playLocal/playUrl and consumed then reset to 0 by the next Opening event, so a later
     * Opening, such as one after replayLocal, seeks to 0.
     */
    private var startPosition: Long = 0L
    private var mediaSession: MediaSessionCompat? = null

    val currentProgress: Long
        get() = vlcPlayer.time

    /**
     * Falls back to 0 when no media is set, which seekTo uses to skip clamping.
     */
    val duration: Long
        get() = vlcPlayer.media?.duration.orZero()

    val playWhenReady: Boolean
        get() = playerStateFlow.value.playWhenReady

    /**
     * Checks isReleased first so a released native player is never queried.
     */
    val isPlaying: Boolean
        get() = if (vlcPlayer.isReleased) false else vlcPlayer.isPlaying

    val isEnded: Boolean
        get() = playerStateFlow.value.ended

    private val playerListener: MediaPlayer.EventListener = MediaPlayer.EventListener { event ->
        when (event.type) {
            // Seeks before the player reports ready so playback resumes at the stored position; it
            // also clears any earlier error.
            MediaPlayer.Event.Opening -> {
                seekTo(startPosition)
                startPosition = 0L
                Timber.tag("VLC_PLAYER_LOG").d("Opening + ${event.buffering} + ${vlcPlayer.playerState}")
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
            // event.buffering is a percentage compared by exact equality, so 42.5 gives
            // buffering=true, ready=false and only exactly 100 gives buffering=false, ready=true.
            MediaPlayer.Event.Buffering -> {
                progress.tryEmit(vlcPlayer.time)
                Timber.tag("VLC_PLAYER_LOG").d("Buffering + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(
                        opening = false,
                        buffering = !(event.buffering == 100.0f),
                        ready = (event.buffering == 100.0f),
                        ended = false,
                        stopped = false
                    )
                }
            }
            // playWhenReady follows what the player reports: Playing sets it true and Paused sets
            // it false, whoever started the change.
            MediaPlayer.Event.Playing -> {
                progress.tryEmit(vlcPlayer.time)
                Timber.tag("VLC_PLAYER_LOG").d("Playing + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(opening = false, buffering = false, playWhenReady = true, ended = false, stopped = false)
                }
            }
            MediaPlayer.Event.Paused -> {
                progress.tryEmit(vlcPlayer.time)
                Timber.tag("VLC_PLAYER_LOG").d("Paused + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(opening = false, buffering = false, playWhenReady = false, ended = false, stopped = false)
                }
            }
            // Leaves ended untouched, so an ended flag set earlier survives a stop.
            MediaPlayer.Event.Stopped -> {
                progress.tryEmit(vlcPlayer.time)
                Timber.tag("VLC_PLAYER_LOG").d("Stopped + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update { it.copy(opening = false, buffering = false, ready = false, stopped = true) }
            }
            MediaPlayer.Event.EndReached -> {
                progress.tryEmit(vlcPlayer.time)
                Timber.tag("VLC_PLAYER_LOG").d("End + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(opening = false, buffering = false, ready = false, ended = true, stopped = false)
                }
            }
            // Changes only the error field; opening, buffering and other flags keep their last
            // values.
            MediaPlayer.Event.EncounteredError -> {
                progress.tryEmit(vlcPlayer.time)
                Timber.tag("VLC_PLAYER_LOG").d("ERROR")
                _playerStateFlow.update { it.copy(error = PlayerError.UNCHECKED_NETWORK) }
            }
            // Clears transient flags, so a buffering flag left by an incomplete Buffering event
            // drops once time advances.
            MediaPlayer.Event.TimeChanged -> {
                progress.tryEmit(vlcPlayer.time)
                Timber.tag("VLC_PLAYER_LOG").d("Time + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update { it.copy(opening = false, buffering = false, ended = false, stopped = false) }
            }
        }
    }

    /**
     * Replaces the whole state; tryEmit on a MutableStateFlow always succeeds.
     */
    fun setVLCPlayerUIState(state: TvShowVLCPlayerUIState) {
        _playerStateFlow.tryEmit(state)
    }

    /**
     * Marks playWhenReady before any playback starts, so observers see it as true right after
     * setup.
     */
    fun initSession(session: MediaSessionCompat) {
        setVLCPlayerUIState(_playerStateFlow.value.copy(playWhenReady = true))
        mediaSession = session
    }

    /**
     * Detaching first means a repeated call with new surfaces replaces the old binding. The
     * subtitle surface is placed above the video and made transparent so the video shows through
     * it.
     */
    fun attachViews(videoView: SurfaceView, subtitlesView: SurfaceView) {
        val vout = vlcPlayer.vlcVout
        if (vout.areViewsAttached()) vout.detachViews()
        vout.setVideoView(videoView)
        vout.setSubtitlesView(subtitlesView)
        vout.attachViews()
        subtitlesView.setZOrderMediaOverlay(true)
        subtitlesView.holder.setFormat(PixelFormat.TRANSPARENT)
    }

    fun setWindowSize(videoView: SurfaceView) {
        vlcPlayer.vlcVout.setWindowSize(videoView.width, videoView.height)
    }

    fun initDoubleTapOverlay(doubleTapOverlay: Overlay) {
        doubleTapOverlay.setPlayer(vlcPlayer)
        doubleTapOverlay.setVolume()
        doubleTapOverlay.setBrightness()
    }

    /**
     * Registers the listener on every play call; the start position is applied later by the
     * Opening event, not here.
     */
    fun playLocal(path: String, progress: Long) {
        mediaSession?.isActive = true
        startPosition = progress
        vlcPlayer.setEventListener(playerListener)
        vlcPlayer.play(path)
    }

    fun playUrl(url: String, progress: Long) {
        mediaSession?.isActive = true
        startPosition = progress
        vlcPlayer.setEventListener(playerListener)
        vlcPlayer.play(Uri.parse(url))
    }

    /**
     * Reports only the state to the session, with the position left unknown and speed 1.
     */
    fun resume() {
        vlcPlayer.play()
        mediaSession?.setPlaybackState(getStateBuilder().setState(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, DEFAULT_PLAYBACK_SPEED).build())
    }

    fun pause() {
        vlcPlayer.pause()
        mediaSession?.setPlaybackState(getStateBuilder().setState(PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, DEFAULT_PLAYBACK_SPEED).build())
    }

    fun stop() {
        vlcPlayer.stop()
        mediaSession?.isActive = false
        mediaSession?.setPlaybackState(getStateBuilder().setState(PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, DEFAULT_PLAYBACK_SPEED).build())
    }

    /**
     * Does not set startPosition or register the listener, so it depends on an earlier
     * playLocal/playUrl call for event handling.
     */
    fun replayLocal(path: String) {
        vlcPlayer.play(path)
    }

    fun replayUrl(url: String) {
        vlcPlayer.play(Uri.parse(url))
    }

    /**
     * Acts only while playing; a paused or released player ignores the shift.
     */
    fun forward(shiftPosition: Long) {
        if (!vlcPlayer.isReleased && vlcPlayer.isPlaying) {
            vlcPlayer.setTime(vlcPlayer.time + shiftPosition)
        }
    }

    /**
     * coerceAtMost keeps the result from going below 0: with time 3000 and shift 10000 it sets
     * 3000 - 3000 = 0.
     */
    fun rewind(shiftPosition: Long) {
        if (!vlcPlayer.isReleased && vlcPlayer.isPlaying) {
            vlcPlayer.setTime(vlcPlayer.time - shiftPosition.coerceAtMost(vlcPlayer.time))
        }
    }

    /**
     * With a known duration, the position goes through limitedBy with bounds 0 and duration-1, so
     * a duration of 60000 gives bounds 0 and 59999. With duration 0 the raw position is passed
     * unchanged.
     */
    fun seekTo(position: Long) {
        vlcPlayer.setTime(if (duration > 0) position.limitedBy(0L, duration - 1L) else position)
    }

    /**
     * The isReleased guard makes a second call do nothing. The session goes first, then the
     * player, then the LibVLC instance it was built from.
     */
    fun release() {
        if (!vlcPlayer.isReleased) {
            mediaSession?.release()
            vlcPlayer.release()
            libVLC.release()
        }
    }

    /**
     * Remote entries are parsed as Uri, while addLocalSubtitles passes the raw path. With
     * select=false, an added track is not switched on automatically.
     */
    fun addRemoteSubtitles(subtitlesList: List<String>) {
        subtitlesList.forEach {
            vlcPlayer.addSlave(TYPE_SUBTITLES, Uri.parse(it), false)
        }
    }

    fun addLocalSubtitles(subtitlesList: List<String>) {
        subtitlesList.forEach {
            vlcPlayer.addSlave(TYPE_SUBTITLES, it, false)
        }
    }

    /**
     * Keeps the text between the first "[" and the following "]", so "Track 1 - [English]" becomes
     * "English"; a name without brackets is kept whole.
     */
    fun getAudioTracks(): List<String> {
        return vlcPlayer.audioTracks?.map {
                it.name.substringAfter("[").substringBefore("]")
            }.orEmpty().filter { it != "Disable" }
    }

    /**
     * Speed changes apply only while playing; a request made while paused is dropped.
     */
    fun setPlaybackSpeed(speed: Float) {
        if (!vlcPlayer.isReleased && vlcPlayer.isPlaying) {
            vlcPlayer.setRate(speed)
        }
    }

    fun setAudioTrack(index: Int) {
        // index is a position in the player's full list, "Disable" included at 0, so callers pass
        // their position in getAudioTracks plus one; it is mapped to that track's id.
        val trackId = vlcPlayer.audioTracks?.getOrNull(index)?.id ?: return
        vlcPlayer.setAudioTrack(trackId)
    }

    /**
     * Unlike getAudioTracks nothing is filtered here, so list positions match the indices
     * enableSubtitles expects.
     */
    fun getSubtitles(): List<Pair<String, String>> {
        return vlcPlayer.spuTracks
            ?.map { it.name.split(" - ") }
            ?.map { transformSubtitleName(it) }
            .orEmpty()
    }

    /**
     * An index outside the list falls back to -1, which turns subtitles off instead of failing.
     */
    fun enableSubtitles(index: Int) {
        val trackId = vlcPlayer.spuTracks?.getOrNull(index)?.id ?: DISABLED_SUBS_INDEX
        vlcPlayer.setSpuTrack(trackId)
    }

    fun disableSubtitles() {
        vlcPlayer.setSpuTrack(DISABLED_SUBS_INDEX)
    }

    fun setAspectRatio(aspectRatio: String) {
        vlcPlayer.setAspectRatio(aspectRatio)
    }

    /**
     * Takes a name split on " - " and returns a (language code, label) pair.
     * ["English","[English]"] gives code "English". ["Track 1","[eng]"] gives "eng".
     * ["Commentary","[eng]"] gives label "[eng]  -  Commentary". A name without " - ", such as
     * ["Foo"], gets code "und" and label "und  -  Foo".
     */
    private fun transformSubtitleName(subtitleName: List<String>): Pair<String, String> =
        if ("[${subtitleName.getOrNull(0)}]" == subtitleName.getOrNull(1)) {
            val languageCode =
                (subtitleName.getOrNull(1) ?: subtitleName.firstOrNull() ?: "").replace("[\\[\\]]".toRegex(), "")
            getLanguageCode(languageCode) to languageCode
        } else if (subtitleName.getOrNull(0)?.contains("Track") == true) {
            val languageCode = (subtitleName.getOrNull(1) ?: "").replace("[\\[\\]]".toRegex(), "")
            getLanguageCode(languageCode) to languageCode
        } else {
            val languageCode = subtitleName.getOrNull(1)?.replace("[\\[\\]]".toRegex(), "") ?: "und"
            getLanguageCode(languageCode) to ((subtitleName.getOrNull(1) ?: languageCode) + "  -  " + subtitleName.getOrNull(0))
        }

    companion object {
        private const val DEFAULT_PLAYBACK_SPEED = 1f
        private const val TYPE_SUBTITLES = 0
        private const val DISABLED_SUBS_INDEX = -1
        private const val BUFFERING_FINISHED_VALUE = 100f
    }
}
