/*
 * Wraps a LibVLC MediaPlayer for one movie-player scope. It starts local or URL playback, handles
 * play, pause, stop and seeking, selects subtitle and audio tracks, and mirrors playback state
 * into an optional media session and a UI state flow. attachViews must bind the surfaces for video
 * to show. playLocal and playUrl install the event listener and store a start position, which the
 * next Opening event uses. The listener turns each VLC event into a copy of the current
 * MovieVLCPlayerUIState and pushes the player's time into progress. release frees the session, the
 * player and LibVLC together.
 */
package io.norvaza.phonemovieplayer.manager

import android.graphics.PixelFormat
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.SurfaceView

import io.norvaza.core.utils.getLanguageCode
import io.norvaza.core.utils.limitedBy
import io.norvaza.core.utils.orZero
import io.norvaza.phonecoreplayer.di.MoviePlayerScope
import io.norvaza.phonecoreplayer.stateflow.MovieVLCPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.getStateBuilder
import io.norvaza.phonecoreplayer.utils.VLCResizeMode
import io.norvaza.vlcdoubletap.overlay.Overlay

import javax.inject.Inject

import kotlin.math.min

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer

import timber.log.Timber

@MoviePlayerScope
class VLCPlayerManager @Inject constructor(
    private val libVLC: LibVLC,
    private val vlcPlayer: MediaPlayer,
) {

    private var mediaSession: MediaSessionCompat? = null
    /**
     * Set by playLocal and playUrl, read once by the Opening event and then reset to 0. A later
     * Opening, such as one from replayLocal, therefore seeks to 0.
     */
    private var startPosition: Long = 0

    /**
     * Holds the time last pushed by the event listener, while currentProgress reads the player's
     * live time on each access.
     */
    val progress = MutableStateFlow(vlcPlayer.time)
    val currentProgress get() = vlcPlayer.time
    /**
     * Media may be null before playback starts; orZero supplies the value used in that case, and
     * seekTo treats a duration of 0 or less as unknown.
     */
    val duration get() = vlcPlayer.media?.duration.orZero()
    val playWhenReady get() = playerStateFlow.value.playWhenReady
    /**
     * The released flag is checked first, so a released player reports false instead of being
     * queried.
     */
    val isPlaying get() = if (!vlcPlayer.isReleased) vlcPlayer.isPlaying else false
    val isEnded get() = playerStateFlow.value.ended

    /**
     * The arguments are positional and follow MovieVLCPlayerUIState's parameter order; this is the
     * state before any player event arrives.
     */
    private val _playerStateFlow = MutableStateFlow(
        MovieVLCPlayerUIState(
            true, false, false, true, false, false, PlayerError.NO_ERROR, VLCResizeMode.DEFAULT,
            false, false, false, SubtitlesState.TURN_OFF, false, false, false, false, null
        )
    )
    val playerStateFlow = _playerStateFlow.asStateFlow()

    fun setVLCPlayerUIState(state: MovieVLCPlayerUIState) {
        // Replaces the whole state, so callers pass a full copy such as one made with copy().
        _playerStateFlow.tryEmit(state)
    }

    fun initSession(session: MediaSessionCompat) {
        // Marks playWhenReady before storing the session. Without a session, every mediaSession
        // call below is skipped and only the player is driven.
        setVLCPlayerUIState(_playerStateFlow.value.copy(playWhenReady = true))
        mediaSession = session
    }

    fun attachViews(videoView: SurfaceView, subtitlesView: SurfaceView) {
        val vlcVout = vlcPlayer.vlcVout

        // Any previously attached pair is detached first, so the new video and subtitle surfaces
        // replace it.
        if (vlcVout.areViewsAttached()) {
            vlcVout.detachViews()
        }
        vlcVout.setVideoView(videoView)
        vlcVout.setSubtitlesView(subtitlesView)

        vlcVout.attachViews()
        // The subtitle surface is placed above the video surface and made translucent, so the
        // video stays visible behind the subtitles.
        subtitlesView.setZOrderMediaOverlay(true)
        subtitlesView.holder.setFormat(PixelFormat.TRANSLUCENT)
    }

    fun setWindowSize(videoView: SurfaceView) {
        // Uses the view's current size, which is 0 by 0 if the view has not been laid out yet.
        vlcPlayer.vlcVout.setWindowSize(videoView.width, videoView.height)
    }

    fun initDoubleTapOverlay(doubleTapOverlay: Overlay) {
        doubleTapOverlay.apply {
            setPlayer(vlcPlayer)
            setVolume()
            setBrightness()
        }
    }

    fun playLocal(path: String, progress: Long) {
        mediaSession?.isActive = true
        startPosition = progress
        // The listener is installed before play so the Opening event, which applies startPosition,
        // is observed.
        vlcPlayer.setEventListener(playerListener)
        vlcPlayer.play(path)
    }

    fun playUrl(url: String, progress: Long) {
        mediaSession?.isActive = true
        startPosition = progress
        vlcPlayer.setEventListener(playerListener)
        vlcPlayer.play(Uri.parse(url))
    }

    fun resume() {
        vlcPlayer.play()
        // Position -1 is given as unknown and the speed as 1; the session state follows the call,
        // not the player's confirming event.
        mediaSession?.setPlaybackState(getStateBuilder().setState(PlaybackStateCompat.STATE_PLAYING, -1, 1F).build())
    }

    fun pause() {
        vlcPlayer.pause()
        mediaSession?.setPlaybackState(getStateBuilder().setState(PlaybackStateCompat.STATE_PAUSED, -1, 1F).build())
    }

    fun stop() {
        vlcPlayer.stop()
        mediaSession?.isActive = false
        mediaSession?.setPlaybackState(getStateBuilder().setState(PlaybackStateCompat.STATE_STOPPED, -1, 1F).build())
    }

    /**
     * Replays reuse the listener set by an earlier play call and leave startPosition alone, so
     * playback restarts from 0.
     */
    fun replayLocal(path: String) = vlcPlayer.play(path)

    fun replayUrl(url: String) = vlcPlayer.play(Uri.parse(url))

    fun forward(shiftPosition: Long) {
        // Ignored while paused or released; the time is not clamped here, so a shift past the end
        // is passed to the player as is.
        if (vlcPlayer.isReleased || !vlcPlayer.isPlaying) return
        vlcPlayer.setTime(vlcPlayer.time + shiftPosition)
    }

    fun rewind(shiftPosition: Long) {
        if (vlcPlayer.isReleased || !vlcPlayer.isPlaying) return
        // min keeps the result at 0 or above. For example, time 4000 and shift 10000 give
        // setTime(0).
        vlcPlayer.setTime(vlcPlayer.time - min(shiftPosition, vlcPlayer.time))
    }

    /**
     * With a known duration, the position is clamped to [0, duration - 1]. For example, duration
     * 60000 and position 75000 seek to 59999. An unknown duration passes the position unchanged.
     */
    fun seekTo(position: Long) {
        vlcPlayer.setTime(
            if (duration > 0) {
                position.limitedBy(0, duration - 1)
            } else {
                position
            }
        )
    }

    fun release() {
        // The released check makes a second call do nothing.
        if (!vlcPlayer.isReleased) {
            mediaSession?.release()
            vlcPlayer.release()
            libVLC.release()
        }
    }

    fun addRemoteSubtitles(subtitlesList: List<String>) {
        subtitlesList.forEach {
            // Each entry is added as a subtitle slave with the select flag false, so it joins
            // spuTracks without being switched on.
            vlcPlayer.addSlave(TYPE_SUBTITLES, Uri.parse(it), false)
        }
    }

    fun addLocalSubtitles(subtitlesList: List<String>) {
        subtitlesList.forEach {
            vlcPlayer.addSlave(TYPE_SUBTITLES, it, false)
        }
    }

    /**
     * Keeps only the text between brackets. For example, "Track 1 - [English]" becomes "English",
     * while a name without brackets, such as "Disable", stays whole.
     */
    fun getAudioTracks(): List<String> {
        val list = vlcPlayer.audioTracks?.map {
            it.name.substringAfter("[").substringBefore("]")
        }.orEmpty()

        // filter the "Disable" options
        return list.filter { it != "Disable" }
    }

    /**
     * Ignored unless the player is playing, so a speed chosen while paused is not applied.
     */
    fun setPlaybackSpeed(speed: Float) {
        if (!vlcPlayer.isReleased && vlcPlayer.isPlaying) {
            vlcPlayer.rate = speed
        }
    }

    fun setAudioTrack(index: Int) {
        // index is a position in the player's full list, "Disable" included at 0, so callers pass
        // their position in getAudioTracks plus one; it is mapped to that track's id.
        val trackId = vlcPlayer.audioTracks?.getOrNull(index)?.id ?: return
        vlcPlayer.setAudioTrack(trackId)
    }

    /**
     * Each spu track name is split on " - " and turned into a pair; the list keeps the player's
     * order, including any disable entry, so indexes match enableSubtitles.
     */
    fun getSubtitles(): List<Pair<String, String>> {
        return vlcPlayer.spuTracks
            ?.map { it.name.split(" - ") }
            ?.map(::transformSubtitleName)
            .orEmpty()
    }

    fun enableSubtitles(index: Int) {
        // An index outside the list falls back to DISABLED_SUBS_INDEX, which turns subtitles off.
        val trackId = vlcPlayer.spuTracks?.getOrNull(index)?.id ?: DISABLED_SUBS_INDEX
        vlcPlayer.setSpuTrack(trackId)
    }

    fun disableSubtitles() {
        vlcPlayer.setSpuTrack(DISABLED_SUBS_INDEX)
    }

    fun setAspectRatio(aspectRatio: String) {
        vlcPlayer.aspectRatio = aspectRatio
    }

    private val playerListener = MediaPlayer.EventListener { event ->
        when (event.type) {
            // Applies the pending start position as the media opens and clears all end, stop and
            // error flags.
            MediaPlayer.Event.Opening -> {
                seekTo(startPosition)
                startPosition = 0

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

            // event.buffering is a percentage: below 100 the state shows buffering, and at exactly
            // 100 it shows ready.
            MediaPlayer.Event.Buffering -> {
                progress.tryEmit(vlcPlayer.time)

                Timber.tag("VLC_PLAYER_LOG").d("Buffering + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(
                        opening = false,
                        buffering = !(event.buffering == BUFFERING_FINISHED_VALUE),
                        ready = event.buffering == BUFFERING_FINISHED_VALUE,
                        ended = false,
                        stopped = false,
                    )
                }
            }

            // Sets playWhenReady true, so playWhenReady follows the player's events rather than
            // only initSession.
            MediaPlayer.Event.Playing -> {
                Timber.tag("VLC_PLAYER_LOG").d("Playing + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(
                        opening = false,
                        buffering = false,
                        playWhenReady = true,
                        ended = false,
                        stopped = false,
                    )
                }
                progress.tryEmit(vlcPlayer.time)
            }

            MediaPlayer.Event.Paused -> {
                progress.tryEmit(vlcPlayer.time)

                Timber.tag("VLC_PLAYER_LOG").d("Paused + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(
                        opening = false,
                        buffering = false,
                        playWhenReady = false,
                        ended = false,
                        stopped = false,
                    )
                }
            }

            // ended is left as it was, so a stop after EndReached still reports ended.
            MediaPlayer.Event.Stopped -> {
                progress.tryEmit(vlcPlayer.time)

                Timber.tag("VLC_PLAYER_LOG").d("Stopped + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(
                        opening = false,
                        buffering = false,
                        ready = false,
                        stopped = true
                    )
                }
            }

            // Any error is reported as UNCHECKED_NETWORK; the other flags keep their previous
            // values.
            MediaPlayer.Event.EncounteredError -> {
                progress.tryEmit(vlcPlayer.time)
                _playerStateFlow.update {
                    it.copy(error = PlayerError.UNCHECKED_NETWORK)
                }
            }

            // Fires repeatedly during playback, clearing opening and buffering on each tick and
            // pushing the new time to progress.
            MediaPlayer.Event.TimeChanged -> {
                Timber.tag("VLC_PLAYER_LOG").d("Time + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(
                        opening = false,
                        buffering = false,
                        ended = false,
                        stopped = false,
                    )
                }

                progress.tryEmit(vlcPlayer.time)
            }

            // ready is cleared with ended set; isEnded reads this flag.
            MediaPlayer.Event.EndReached -> {
                progress.tryEmit(vlcPlayer.time)

                Timber.tag("VLC_PLAYER_LOG").d("End + ${event.buffering} + ${vlcPlayer.playerState}")
                _playerStateFlow.update {
                    it.copy(
                        opening = false,
                        buffering = false,
                        ready = false,
                        ended = true,
                        stopped = false,
                    )
                }
            }
        }
    }

    // Turns the parts of a VLC subtitle track name into a (language, label) pair
    private fun transformSubtitleName(subtitleName: List<String>): Pair<String, String> {
        // The name arrives split on " - ". Case one is when the first part in brackets equals the
        // second, e.g. ["eng", "[eng]"] gives language getLanguageCode("eng") and label "eng".
        return if ("[${subtitleName.getOrNull(0)}]" == subtitleName.getOrNull(1)) {
            val subtitlesLanguage = subtitleName.getOrNull(1)
                .orEmpty()
                .replace("\\[|\\]".toRegex(), "")
                .let { getLanguageCode(it) }

            subtitlesLanguage to subtitleName.getOrNull(1)
                .orEmpty()
                .replace("\\[|\\]".toRegex(), "")
        } else if (subtitleName.getOrNull(0)?.contains("Track") == true) {
            val subtitlesLanguage = subtitleName.getOrNull(1)
                .orEmpty()
                .replace("\\[|\\]".toRegex(), "")
                .let { getLanguageCode(it) }

            subtitlesLanguage to subtitleName.getOrNull(1)
                .orEmpty()
                .replace("\\[|\\]".toRegex(), "")
        } else {
            // Otherwise, for example ["Commentary", "[eng]"] gives the label "[eng]  -
            // Commentary", and a single part ["English"] gives the language getLanguageCode("und")
            // and the label "English".
            val subtitlesLanguage = (subtitleName.getOrNull(1)
                ?.replace("\\[|\\]".toRegex(), "")
                ?: "und")
                .let { getLanguageCode(it) }

            subtitlesLanguage to listOfNotNull(subtitleName.getOrNull(1), subtitleName.getOrNull(0)).joinToString("  -  ")
        }
    }

    companion object {
        private const val TYPE_SUBTITLES = 0
        /**
         * The buffering percentage at which the Buffering event counts as finished.
         */
        private const val BUFFERING_FINISHED_VALUE = 100F
        /**
         * The spu track id passed to the player when subtitles are turned off.
         */
        private const val DISABLED_SUBS_INDEX = -1
        private const val DEFAULT_PLAYBACK_SPEED = 1F
    }
}
