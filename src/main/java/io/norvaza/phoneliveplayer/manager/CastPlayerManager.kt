/*
 * Wraps a media3 CastPlayer for live channels and publishes its state to the UI as a StateFlow of
 * LiveCastUIState. Callers create the player from a Context, then attach listeners with
 * initPlayer, load a LiveTv item with setMediaItem and start it with play. While the player is
 * null, every control call does nothing. The private listener turns playback-state,
 * play-when-ready, error and item-transition callbacks into new LiveCastUIState values. Each value
 * copies flags or the error from the previous flow value where they must carry over.
 */
package io.norvaza.phoneliveplayer.manager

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
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreplayer.di.LivePlayerScope
import io.norvaza.phonecoreplayer.stateflow.LiveCastUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phoneliveplayer.utils.LiveCastWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

@LivePlayerScope
class CastPlayerManager @Inject constructor() {
    /**
     * Taken from the CastContext in createCastPlayer, and read only to reach the remote media
     * client when the player goes idle.
     */
    private var sessionManager: SessionManager? = null
    private var castLivePlayer: CastPlayer? = null

    val player: CastPlayer?
        get() = castLivePlayer

    init {
        // Registers this instance with LiveCastWrapper as soon as it is constructed, before any
        // player exists.
        LiveCastWrapper.initLiveCastManager(manager = this)
    }

    /**
     * The initial playWhenReady comes from a getter with no backing field. castLivePlayer is still
     * null at this point, so the value is false.
     */
    private val _castPlayerFlow = MutableStateFlow(
        LiveCastUIState(
            idle = true,
            buffering = false,
            ready = false,
            playWhenReady = playWhenReady,
            ended = false,
            error = PlayerError.NO_ERROR
        )
    )
    val castPlayerFlow: StateFlow<LiveCastUIState> get() = _castPlayerFlow

    /**
     * Falls back to false when no player has been created.
     */
    val playWhenReady: Boolean get() = castLivePlayer?.playWhenReady ?: false

    fun isSessionAvailable() = castLivePlayer?.isCastSessionAvailable ?: false

    /**
     * With no player, null is compared with STATE_IDLE, so the result is true.
     */
    fun isInitialized() = castLivePlayer?.playbackState != Player.STATE_IDLE

    fun isEnded() = castLivePlayer?.playbackState == Player.STATE_ENDED

    fun createCastPlayer(context: Context) {
        // Repeated calls keep the first player.
        if (castLivePlayer != null) return
        try {
            val castContext = CastContext.getSharedInstance(context)
            castLivePlayer = CastPlayer(castContext, DefaultMediaItemConverter())
            sessionManager = castContext.sessionManager
        } catch (e: Exception) {
            Timber.e(e)
            CrashlyticsUtils.logException(e)
        }
    }

    /**
     * Must follow createCastPlayer. If it is called earlier, neither the state listener nor the
     * session listener is attached.
     */
    fun initPlayer(sessionAvailabilityListener: SessionAvailabilityListener) {
        castLivePlayer?.addListener(playerListener)
        castLivePlayer?.setSessionAvailabilityListener(sessionAvailabilityListener)
    }

    /**
     * Sets playWhenReady before prepare, so playback starts once the item is ready.
     */
    fun play() {
        castLivePlayer?.playWhenReady = true
        castLivePlayer?.prepare()
    }

    fun stop() {
        castLivePlayer?.stop()
        // Removes every queued item, from position 0 up to the current item count.
        castLivePlayer?.removeMediaItems(0, castLivePlayer?.mediaItemCount ?: 0)
    }

    fun release() {
        // Detaches the session availability listener first, then releases the player.
        castLivePlayer?.setSessionAvailabilityListener(null)
        castLivePlayer?.release()
    }

    /**
     * Attached by initPlayer. Each callback emits a complete new state, and tryEmit on a
     * MutableStateFlow replaces the current value.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        // The error value is carried over unchanged on state changes. Only onPlayerError and a
        // remote error idle set it, and only onMediaItemTransition clears it.
        override fun onPlaybackStateChanged(state: Int) {
            if (state == Player.STATE_IDLE) {
                val castSession = sessionManager?.currentCastSession
                // Without an active cast session there is no idle reason to read, so no state is
                // emitted.
                val remoteMediaClient = castSession?.remoteMediaClient ?: return
                // Idle reasons other than finished and error emit nothing, so the flow keeps its
                // previous state.
                when (remoteMediaClient.idleReason) {
                    MediaStatus.IDLE_REASON_FINISHED -> {
                        // A finished stream sets ended and keeps the error currently in the flow.
                        _castPlayerFlow.tryEmit(
                            LiveCastUIState(
                                idle = false,
                                buffering = false,
                                ready = false,
                                playWhenReady = playWhenReady,
                                ended = true,
                                error = _castPlayerFlow.value.error
                            )
                        )
                    }
                    // A remote error is reported as a cast error, as onPlayerError does.
                    MediaStatus.IDLE_REASON_ERROR -> {
                        _castPlayerFlow.tryEmit(
                            LiveCastUIState(
                                idle = false,
                                buffering = false,
                                ready = true,
                                playWhenReady = playWhenReady,
                                ended = false,
                                error = PlayerError.CAST_ERROR
                            )
                        )
                    }
                }
            } else if (state == Player.STATE_BUFFERING) {
                // Buffering keeps whatever error was last set, and so does the ready branch below.
                _castPlayerFlow.tryEmit(
                    LiveCastUIState(
                        idle = false,
                        buffering = true,
                        ready = false,
                        playWhenReady = playWhenReady,
                        ended = false,
                        error = _castPlayerFlow.value.error
                    )
                )
            } else if (state == Player.STATE_READY) {
                _castPlayerFlow.tryEmit(
                    LiveCastUIState(
                        idle = false,
                        buffering = false,
                        ready = true,
                        playWhenReady = playWhenReady,
                        ended = false,
                        error = _castPlayerFlow.value.error
                    )
                )
            }
        }

        // Uses the callback's own playWhenReady parameter, which shadows the manager property. It
        // always reports ready and not ended, whatever the playback state is.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            _castPlayerFlow.tryEmit(
                LiveCastUIState(
                    idle = false,
                    buffering = false,
                    ready = true,
                    playWhenReady = playWhenReady,
                    ended = false,
                    error = _castPlayerFlow.value.error
                )
            )
        }

        // Every PlaybackException maps to CAST_ERROR, and none of the exception's details are kept
        // in the state.
        override fun onPlayerError(error: PlaybackException) {
            _castPlayerFlow.tryEmit(
                LiveCastUIState(
                    idle = false,
                    buffering = false,
                    ready = true,
                    playWhenReady = playWhenReady,
                    ended = false,
                    error = PlayerError.CAST_ERROR
                )
            )
        }

        // Copies every flag from the current value and clears only the error, so moving to a new
        // item resets an earlier cast error.
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            _castPlayerFlow.tryEmit(
                LiveCastUIState(
                    idle = _castPlayerFlow.value.idle,
                    buffering = _castPlayerFlow.value.buffering,
                    ready = _castPlayerFlow.value.ready,
                    playWhenReady = playWhenReady,
                    ended = _castPlayerFlow.value.ended,
                    error = PlayerError.NO_ERROR
                )
            )
        }
    }

    /**
     * Only sets the item; play must be called to prepare and start it. A null imageUrl or mediaUrl
     * becomes an empty string, so the item is built even when they are missing.
     */
    fun setMediaItem(liveVideo: LiveTv) {
        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(liveVideo.title)
            .setArtworkUri(Uri.parse(liveVideo.imageUrl.orEmpty()))
            .build()

        // The MIME type is fixed to VIDEO_UNKNOWN, whatever the stream format.
        val mediaItem: MediaItem = MediaItem.Builder()
            .setUri(liveVideo.mediaUrl.orEmpty())
            .setMediaMetadata(mediaMetadata)
            .setMimeType(MimeTypes.VIDEO_UNKNOWN)
            .build()

        castLivePlayer?.setMediaItem(mediaItem)
    }

}
