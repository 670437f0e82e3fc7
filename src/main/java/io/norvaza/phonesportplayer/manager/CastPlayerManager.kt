/*
 * Wraps one Cast-backed Media3 player for a sport event and publishes its playback state to the UI
 * as a StateFlow. The expected order is createCastPlayer to build the player from the shared
 * CastContext, initPlayer to attach the state listener and the session availability listener,
 * setMediaItem to load the event at its saved progress, then play. The transport methods forward
 * straight to the player, and every member is null-safe, so calls made before creation, or after
 * creation failed, do nothing or return defaults. The listener turns player callbacks into
 * complete SportCastUIState snapshots, while setPlayerUIState lets callers push a state directly.
 */
package io.norvaza.phonesportplayer.manager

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
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.di.SportPlayerScope
import io.norvaza.phonecoreplayer.stateflow.SportCastUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonesportplayer.R
import io.norvaza.phonesportplayer.utils.SportCastWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

@SportPlayerScope
class CastPlayerManager @Inject constructor() {
    /**
     * Stays null until createCastPlayer succeeds, and stays null if it throws.
     */
    private var castSportPlayer: CastPlayer? = null
    /**
     * Used only to reach the remote media client when the player goes idle.
     */
    private var sessionManager: SessionManager? = null

    init {
        SportCastWrapper.initSportCastManager(this)
    }

    /**
     * The initial playWhenReady reads the getter while castSportPlayer is still null, so it starts
     * as false.
     */
    private val _castPlayerFlow = MutableStateFlow(
        SportCastUIState(
            idle = true,
            buffering = false,
            ready = false,
            playWhenReady = playWhenReady,
            ended = false,
            error = PlayerError.NO_ERROR,
            isDoubleTap = false
        )
    )
    /**
     * Read-only view for collectors; a StateFlow does not notify collectors when an emitted state
     * equals the current one.
     */
    val castPlayerFlow: StateFlow<SportCastUIState> = _castPlayerFlow

    val player: CastPlayer?
        get() = castSportPlayer

    val isSessionAvailable: Boolean
        get() = castSportPlayer?.isCastSessionAvailable == true

    /**
     * Position in milliseconds, or 0 when no player exists.
     */
    val currentProgress: Long
        get() = castSportPlayer?.currentPosition ?: 0L

    /**
     * False both when no player exists and when the player is idle.
     */
    val isInitialized: Boolean
        get() = castSportPlayer?.let { it.playbackState != Player.STATE_IDLE } == true

    val playWhenReady: Boolean
        get() = castSportPlayer?.playWhenReady == true

    val isEnded: Boolean
        get() = castSportPlayer?.playbackState == Player.STATE_ENDED

    /**
     * Each callback rebuilds the whole state, copying error and isDoubleTap from the current value
     * so they survive state changes. Only onPlayerError, a remote error idle and setPlayerUIState
     * replace error.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        // Only idle, buffering and ready produce an emission; any other state leaves the flow
        // unchanged.
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // An idle state emits nothing when there is no current session or the idle reason
                // is neither finished nor error.
                Player.STATE_IDLE -> {
                    // The receiver's idle reason tells a finished stream apart from a failed one
                    sessionManager?.currentCastSession?.remoteMediaClient?.apply {
                        when (idleReason) {
                            // A finished stream is reported as ended, with idle and ready both
                            // false.
                            MediaStatus.IDLE_REASON_FINISHED -> {
                                _castPlayerFlow.tryEmit(
                                    SportCastUIState(
                                        idle = false,
                                        buffering = false,
                                        ready = false,
                                        playWhenReady = playWhenReady,
                                        ended = true,
                                        error = _castPlayerFlow.value.error,
                                        isDoubleTap = _castPlayerFlow.value.isDoubleTap
                                    )
                                )
                            }
                            // A receiver error keeps ready true so the controls stay usable, and
                            // sets CAST_ERROR in place of the previous error.
                            MediaStatus.IDLE_REASON_ERROR -> {
                                _castPlayerFlow.tryEmit(
                                    SportCastUIState(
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
                    }
                }
                Player.STATE_BUFFERING ->
                    _castPlayerFlow.tryEmit(
                        SportCastUIState(
                            idle = false,
                            buffering = true,
                            ready = false,
                            playWhenReady = playWhenReady,
                            ended = false,
                            error = _castPlayerFlow.value.error,
                            isDoubleTap = _castPlayerFlow.value.isDoubleTap
                        )
                    )
                Player.STATE_READY ->
                    _castPlayerFlow.tryEmit(
                        SportCastUIState(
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
        }

        // Uses the callback's playWhenReady argument, which shadows the property, and always
        // reports ready regardless of the current playback state.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            _castPlayerFlow.tryEmit(
                SportCastUIState(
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

        override fun onPlayerError(error: PlaybackException) {
            _castPlayerFlow.tryEmit(
                SportCastUIState(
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
     * Replaces the whole state, including error and isDoubleTap, which the listener otherwise
     * carries over.
     */
    fun setPlayerUIState(state: SportCastUIState) {
        _castPlayerFlow.tryEmit(state)
    }

    fun createCastPlayer(context: Context) {
        // Repeated calls keep the first player, so the seek increments are fixed at first
        // creation.
        if (castSportPlayer != null) {
            return
        }

        try {
            val castContext = CastContext.getSharedInstance(context)
            // The same resource value in milliseconds serves as both the seek back and the seek
            // forward increment used by rewind and forward.
            castSportPlayer = CastPlayer(
                castContext,
                DefaultMediaItemConverter(),
                context.resources.getInteger(R.integer.movie_seek_distance).toLong(),
                context.resources.getInteger(R.integer.movie_seek_distance).toLong()
            )
            sessionManager = castContext.sessionManager
        } catch (e: Exception) {
            Timber.e(e)
            CrashlyticsUtils.logException(e)
        }
    }

    /**
     * Must follow createCastPlayer; before that, neither listener is attached.
     */
    fun initPlayer(sessionAvailabilityListener: SessionAvailabilityListener) {
        castSportPlayer?.addListener(playerListener)
        castSportPlayer?.setSessionAvailabilityListener(sessionAvailabilityListener)
    }

    fun initDoubleTapOverlay(doubleTapOverlay: Overlay) {
        castSportPlayer?.let { doubleTapOverlay.setPlayer(it) }
    }

    /**
     * playWhenReady is set before prepare so playback begins as soon as the loaded media item is
     * ready; it needs setMediaItem first.
     */
    fun play() {
        castSportPlayer?.playWhenReady = true
        castSportPlayer?.prepare()
    }

    /**
     * Unlike play, this does not prepare, so it only continues already prepared media.
     */
    fun resume() {
        castSportPlayer?.play()
    }

    fun pause() {
        castSportPlayer?.pause()
    }

    /**
     * Seeks to the start and resumes, for use after the ended state.
     */
    fun replay() {
        castSportPlayer?.seekTo(0)
        castSportPlayer?.play()
    }

    fun stop() {
        castSportPlayer?.stop()
        // Removes the item at position 0, the one item setMediaItem loads.
        castSportPlayer?.removeMediaItem(0)
    }

    fun release() {
        // The availability listener is detached before releasing the player.
        castSportPlayer?.setSessionAvailabilityListener(null)
        castSportPlayer?.release()
    }

    fun forward() {
        castSportPlayer?.seekForward()
    }

    fun rewind() {
        castSportPlayer?.seekBack()
    }

    fun setPlaybackSpeed(speed: Float) {
        castSportPlayer?.setPlaybackSpeed(speed)
    }

    /**
     * Loads the event without preparing it; play must follow to start playback.
     */
    fun setMediaItem(sportEvent: SportEventDownload) {
        val metadata = MediaMetadata.Builder()
            .setTitle(sportEvent.title)
            .setArtworkUri(Uri.parse(sportEvent.imageUrl.orEmpty()))
            .build()

        val mediaItem = MediaItem.Builder()
            .setUri(sportEvent.mediaUrl)
            .setMediaMetadata(metadata)
            .setMimeType(MimeTypes.VIDEO_UNKNOWN)
            .build()

        // The event's progress is passed as the start position in milliseconds, so casting resumes
        // where the event was left.
        castSportPlayer?.setMediaItem(mediaItem, sportEvent.progress)
    }
}
