/*
 * Wraps one media3 CastPlayer for movie playback on a cast device and republishes its playback
 * events as a StateFlow of MovieCastUIState. createCastPlayer must run first and builds the player
 * from the shared CastContext. initPlayer then attaches the internal listener and a session
 * availability listener, after which setMediaItem and play start remote playback. Each listener
 * callback builds a complete new state from the callback data, the player's playWhenReady and the
 * current flow value, while setPlayerUIState lets callers replace the state directly. Every
 * control method is null-safe and does nothing until a player exists.
 */
package io.norvaza.phonemovieplayer.manager

import android.content.Context
import android.net.Uri
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.DefaultMediaItemConverter
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.SessionManager
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.di.MoviePlayerScope
import io.norvaza.phonecoreplayer.stateflow.MovieCastUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonemovieplayer.R
import io.norvaza.phonemovieplayer.utils.MovieCastWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

@MoviePlayerScope
class CastPlayerManager @Inject constructor() {

    /**
     * This runs before the property initializers below it, so the instance is registered with
     * MovieCastWrapper before the state flow exists.
     */
    init {
        MovieCastWrapper.initMovieCastManager(this)
    }

    /**
     * castMoviePlayer is still null at this point, so playWhenReady evaluates to false in the
     * initial state.
     */
    private val _castPlayerFlow = MutableStateFlow(
        MovieCastUIState(
            idle = true,
            buffering = false,
            ready = false,
            playWhenReady = playWhenReady,
            ended = false,
            error = PlayerError.NO_ERROR,
            isDoubleTap = false
        )
    )
    private var castMoviePlayer: CastPlayer? = null
    private var sessionManager: SessionManager? = null

    val player get() = castMoviePlayer
    val castPlayerFlow: StateFlow<MovieCastUIState> = _castPlayerFlow

    /**
     * Without a player, playWhenReady, isSessionAvailable and isEnded read false and
     * currentProgress reads 0.
     */
    val playWhenReady get() = castMoviePlayer?.playWhenReady ?: false
    val isSessionAvailable get() = castMoviePlayer?.isCastSessionAvailable ?: false
    val currentProgress get() = castMoviePlayer?.currentPosition ?: 0L
    /**
     * Without a player, this reads true, because a null playbackState is not equal to STATE_IDLE.
     */
    val isInitialized get() = castMoviePlayer?.playbackState != Player.STATE_IDLE
    val isEnded get() = castMoviePlayer?.playbackState == Player.STATE_ENDED

    /**
     * Every state built here copies error and isDoubleTap from the current value. Only
     * onPlayerError and a remote error idle change error.
     */
    private val playerListener = object : Player.Listener {
        // STATE_ENDED has no branch, so only READY, IDLE and BUFFERING change the state here.
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> _castPlayerFlow.tryEmit(
                    MovieCastUIState(
                        idle = false,
                        buffering = false,
                        ready = true,
                        playWhenReady = playWhenReady,
                        ended = false,
                        error = _castPlayerFlow.value.error,
                        isDoubleTap = _castPlayerFlow.value.isDoubleTap
                    )
                )
                // The idle reason comes from the current session's remote media client. If the
                // session or client is null, or the reason is anything other than FINISHED or
                // ERROR, nothing is emitted.
                Player.STATE_IDLE -> sessionManager?.currentCastSession?.remoteMediaClient?.idleReason?.let { idle ->
                    when (idle) {
                        MediaStatus.IDLE_REASON_FINISHED -> _castPlayerFlow.tryEmit(
                            MovieCastUIState(
                                idle = false,
                                buffering = false,
                                ready = false,
                                playWhenReady = playWhenReady,
                                ended = true,
                                error = _castPlayerFlow.value.error,
                                isDoubleTap = _castPlayerFlow.value.isDoubleTap
                            )
                        )
                        // Unlike FINISHED, this reports a cast error, as onPlayerError does.
                        MediaStatus.IDLE_REASON_ERROR -> _castPlayerFlow.tryEmit(
                            MovieCastUIState(
                                idle = false,
                                buffering = false,
                                ready = true,
                                playWhenReady = playWhenReady,
                                error = PlayerError.CAST_ERROR,
                                isDoubleTap = _castPlayerFlow.value.isDoubleTap,
                                ended = false,
                            )
                        )
                    }
                }
                Player.STATE_BUFFERING -> _castPlayerFlow.tryEmit(
                    MovieCastUIState(
                        idle = false,
                        buffering = true,
                        ready = false,
                        playWhenReady = playWhenReady,
                        ended = false,
                        error = _castPlayerFlow.value.error,
                        isDoubleTap = _castPlayerFlow.value.isDoubleTap
                    )
                )
            }
        }

        // The playWhenReady parameter shadows the class property. The state always switches to
        // ready with idle and ended cleared, whatever the actual playback state is.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            _castPlayerFlow.tryEmit(
                MovieCastUIState(
                    idle = false,
                    buffering = false,
                    ready = true,
                    playWhenReady = playWhenReady,
                    ended = false,
                    error = _castPlayerFlow.value.error,
                    isDoubleTap = _castPlayerFlow.value.isDoubleTap
                )
            )
        }

        // Only the fixed CAST_ERROR code is stored, and the PlaybackException itself is dropped.
        override fun onPlayerError(error: PlaybackException) {
            _castPlayerFlow.tryEmit(
                MovieCastUIState(
                    idle = false,
                    buffering = false,
                    ready = true,
                    playWhenReady = playWhenReady,
                    ended = false,
                    error = PlayerError.CAST_ERROR,
                    isDoubleTap = _castPlayerFlow.value.isDoubleTap
                )
            )
        }
    }

    /**
     * This is the only path in the class that can set isDoubleTap, since every listener callback
     * copies it forward. tryEmit on a MutableStateFlow always succeeds.
     */
    fun setPlayerUIState(state: MovieCastUIState) {
        _castPlayerFlow.tryEmit(state)
    }

    /**
     * Returns early if a player already exists. If getSharedInstance or the CastPlayer constructor
     * throws, the error is logged and reported and castMoviePlayer stays null, leaving every
     * control method a no-op.
     */
    fun createCastPlayer(context: Context) {
        if (castMoviePlayer != null) return
        try {
            val castContext = CastContext.getSharedInstance(context)
            // The same resource value, in milliseconds, serves as both the seek-back and the
            // seek-forward increment used by rewind and forward.
            castMoviePlayer = CastPlayer(
                castContext,
                DefaultMediaItemConverter(),
                context.resources.getInteger(R.integer.movie_seek_distance).toLong(),
                context.resources.getInteger(R.integer.movie_seek_distance).toLong()
            )
            sessionManager = castContext.sessionManager
        } catch (error: Exception) {
            Timber.e(error)
            CrashlyticsUtils.logException(error)
        }
    }

    /**
     * This only takes effect after a successful createCastPlayer; before that, both calls are
     * skipped.
     */
    fun initPlayer(sessionAvailabilityListener: SessionAvailabilityListener) {
        castMoviePlayer?.addListener(playerListener)
        castMoviePlayer?.setSessionAvailabilityListener(sessionAvailabilityListener)
    }

    fun initDoubleTapOverlay(doubleTapOverlay: Overlay) {
        castMoviePlayer?.let { doubleTapOverlay.setPlayer(it) }
    }

    /**
     * playWhenReady is set before prepare, so playback starts as soon as the remote item loads.
     */
    fun play() {
        castMoviePlayer?.run { playWhenReady = true }.also { castMoviePlayer?.prepare() }
    }

    fun resume() {
        castMoviePlayer?.play()
    }

    fun pause() {
        castMoviePlayer?.pause()
    }

    /**
     * Seeks to position 0 and then plays, so playback restarts from the beginning without
     * preparing again.
     */
    fun replay() {
        castMoviePlayer?.seekTo(0L).also { castMoviePlayer?.play() }
    }

    /**
     * After stopping, the item at index 0 is removed, the one that setMediaItem places.
     */
    fun stop() {
        castMoviePlayer?.stop().also { castMoviePlayer?.removeMediaItem(0) }
    }

    /**
     * The availability listener is cleared before release, so no further session callbacks reach
     * it. castMoviePlayer keeps the released instance, so a later createCastPlayer returns at its
     * null check without building a new player.
     */
    fun release() {
        castMoviePlayer?.setSessionAvailabilityListener(null)
        castMoviePlayer?.release()
    }

    fun forward() {
        castMoviePlayer?.seekForward()
    }

    fun rewind() {
        castMoviePlayer?.seekBack()
    }

    fun setPlaybackSpeed(speed: Float) {
        castMoviePlayer?.setPlaybackSpeed(speed)
    }

    /**
     * movie.progress is the start position in milliseconds. An unknown-video MIME type is set
     * because DefaultMediaItemConverter needs a MIME type on each item it converts.
     */
    fun setMediaItem(movie: MovieDownload) {
        castMoviePlayer?.setMediaItem(
            MediaItem.Builder()
                .setUri(movie.mediaUrl)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(movie.title)
                        .setArtworkUri(Uri.parse(movie.imageUrl ?: ""))
                        .build()
                )
                .setMimeType(MimeTypes.VIDEO_UNKNOWN)
                .build(),
            movie.progress
        )
    }

}
