/*
 * Wraps a single optional Cast player and turns its callbacks into a stream of TvShowCastUIState
 * values that the UI collects from castPlayerFlow. Callers must call createCastPlayer first, then
 * initPlayer to attach the listener and session callback, then setMediaItem and play. Every
 * control method goes through the nullable player, so if creation failed, each of them does
 * nothing. State comes from two places: playerListener emits on playback changes, and
 * setPlayerUIState lets outside code push a state straight into the same flow. Every listener
 * emission builds a full new state, and none of them sets idle to true again.
 */
package io.norvaza.phonetvshowplayer.manager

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
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.media3doubletap.overlay.Overlay
import io.norvaza.phonecoreplayer.di.TvShowPlayerScope
import io.norvaza.phonecoreplayer.stateflow.TvShowCastUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonetvshowplayer.R
import io.norvaza.phonetvshowplayer.utils.TvShowCastWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

@TvShowPlayerScope
class CastPlayerManager @Inject constructor() {

    /**
     * Stays null until createCastPlayer succeeds.
     */
    private var castTvShowPlayer: CastPlayer? = null
    /**
     * Read by the listener to find the remote media client and its idle reason.
     */
    private var sessionManager: SessionManager? = null
    private val _castPlayerFlow: MutableStateFlow<TvShowCastUIState>
    val castPlayerFlow: StateFlow<TvShowCastUIState>

    init {
        TvShowCastWrapper.initTvShowCastManager(this)
        // The player is still null here, so getPlayWhenReady gives false and the first state is
        // idle with no error.
        _castPlayerFlow = MutableStateFlow(
            TvShowCastUIState(
                idle = true,
                buffering = false,
                ready = false,
                playWhenReady = getPlayWhenReady(),
                ended = false,
                error = PlayerError.NO_ERROR,
                isDoubleTap = false
            )
        )
        castPlayerFlow = _castPlayerFlow
    }

    fun getPlayer(): CastPlayer? = castTvShowPlayer

    /**
     * False when no player exists.
     */
    fun isSessionAvailable(): Boolean = castTvShowPlayer?.isCastSessionAvailable == true

    fun getCurrentProgress(): Long = castTvShowPlayer?.currentPosition ?: 0L

    /**
     * With no player the state is null, which is not STATE_IDLE, so this returns true.
     */
    fun isInitialized() = castTvShowPlayer?.playbackState != Player.STATE_IDLE

    fun getPlayWhenReady() = castTvShowPlayer?.playWhenReady == true

    fun isEnded() = castTvShowPlayer?.playbackState == Player.STATE_ENDED

    fun setPlayerUIState(state: TvShowCastUIState) {
        // On a MutableStateFlow, tryEmit always succeeds and replaces the current value.
        _castPlayerFlow.tryEmit(state)
    }

    fun createCastPlayer(context: Context) {
        // Makes repeated calls harmless and keeps the first instance.
        if (castTvShowPlayer != null) {
            return
        }
        try {
            // Can throw when Cast is unavailable on the device, so the catch logs the error and
            // leaves the player null.
            val castContext = CastContext.getSharedInstance(context)
            // Seek-back and seek-forward steps both come from the same integer resource, read as
            // milliseconds.
            castTvShowPlayer = CastPlayer(
                castContext,
                DefaultMediaItemConverter(),
                context.resources.getInteger(R.integer.movie_seek_distance).toLong(),
                context.resources.getInteger(R.integer.movie_seek_distance).toLong()
            )
            sessionManager = castContext.sessionManager
        } catch (exception: Exception) {
            Timber.e(exception)
            CrashlyticsUtils.logException(exception)
        }
    }

    /**
     * Does nothing unless createCastPlayer has already built a player.
     */
    fun initPlayer(sessionAvailabilityListener: SessionAvailabilityListener) {
        castTvShowPlayer?.addListener(playerListener)
        castTvShowPlayer?.setSessionAvailabilityListener(sessionAvailabilityListener)
    }

    fun initDoubleTapOverlay(doubleTapOverlay: Overlay) {
        castTvShowPlayer?.let {
            doubleTapOverlay.setPlayer(it)
        }
    }

    /**
     * Starts a fresh load through prepare, whereas resume only continues a prepared item.
     */
    fun play() {
        castTvShowPlayer?.playWhenReady = true
        castTvShowPlayer?.prepare()
    }

    fun resume() {
        castTvShowPlayer?.play()
    }

    fun pause() {
        castTvShowPlayer?.pause()
    }

    fun replay() {
        // Seeks to position 0 of the current item before playing.
        castTvShowPlayer?.seekTo(0)
        castTvShowPlayer?.play()
    }

    fun stop() {
        castTvShowPlayer?.stop()
        // Stops the player, then drops the first playlist item, which is the one setMediaItem
        // placed.
        castTvShowPlayer?.removeMediaItem(0)
    }

    fun release() {
        // The session callback is cleared before release. The field keeps the released instance,
        // so createCastPlayer will not build a new one afterwards.
        castTvShowPlayer?.setSessionAvailabilityListener(null)
        castTvShowPlayer?.release()
    }

    fun forward() {
        castTvShowPlayer?.seekForward()
    }

    fun rewind() {
        castTvShowPlayer?.seekBack()
    }

    fun setPlaybackSpeed(speed: Float) {
        castTvShowPlayer?.setPlaybackSpeed(speed)
    }

    fun setMediaItem(episode: EpisodeDownload) {
        // A null image URL becomes an empty string before parsing.
        val metaData = MediaMetadata.Builder()
            .setTitle(episode.tvShowTitle)
            .setArtworkUri(Uri.parse(episode.tvShowImageUrl ?: ""))
            .build()
        // VIDEO_UNKNOWN is passed because the media URL gives no specific container type.
        val mediaItem = MediaItem.Builder()
            .setUri(episode.mediaUrl)
            .setMediaMetadata(metaData)
            .setMimeType(MimeTypes.VIDEO_UNKNOWN)
            .build()
        // Replaces the playlist and starts at episode.progress, read in milliseconds.
        castTvShowPlayer?.setMediaItem(mediaItem, episode.progress)
    }

    /**
     * Every state emitted here carries error and isDoubleTap over from the current value. Only
     * onPlayerError and a remote error idle set error.
     */
    private val playerListener = object : Player.Listener {
        // Buffering and ready map one-to-one onto flags. STATE_ENDED has no branch here, because
        // the end is detected through the remote idle reason.
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    _castPlayerFlow.tryEmit(
                        TvShowCastUIState(
                            idle = false,
                            buffering = true,
                            ready = false,
                            playWhenReady = getPlayWhenReady(),
                            ended = false,
                            error = _castPlayerFlow.value.error,
                            isDoubleTap = _castPlayerFlow.value.isDoubleTap
                        )
                    )
                }
                Player.STATE_READY -> {
                    _castPlayerFlow.tryEmit(
                        TvShowCastUIState(
                            idle = false,
                            buffering = false,
                            ready = true,
                            playWhenReady = getPlayWhenReady(),
                            ended = false,
                            error = _castPlayerFlow.value.error,
                            isDoubleTap = _castPlayerFlow.value.isDoubleTap
                        )
                    )
                }
                Player.STATE_IDLE -> {
                    // An idle state emits only when a Cast session with a media client exists and
                    // its idle reason is finished or error. Any other reason, such as a user stop,
                    // emits nothing.
                    sessionManager?.currentCastSession?.remoteMediaClient?.let {
                        when (it.idleReason) {
                            MediaStatus.IDLE_REASON_FINISHED -> {
                                _castPlayerFlow.tryEmit(
                                    TvShowCastUIState(
                                        idle = false,
                                        buffering = false,
                                        ready = false,
                                        playWhenReady = getPlayWhenReady(),
                                        ended = true,
                                        error = _castPlayerFlow.value.error,
                                        isDoubleTap = _castPlayerFlow.value.isDoubleTap
                                    )
                                )
                            }
                            // A remote error is reported as CAST_ERROR, as onPlayerError does.
                            MediaStatus.IDLE_REASON_ERROR -> {
                                // The error state still reports ready as true.
                                _castPlayerFlow.tryEmit(
                                    TvShowCastUIState(
                                        idle = false,
                                        buffering = false,
                                        ready = true,
                                        playWhenReady = getPlayWhenReady(),
                                        ended = false,
                                        error = PlayerError.CAST_ERROR,
                                        isDoubleTap = _castPlayerFlow.value.isDoubleTap
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        // Always reports ready as true and buffering as false, whatever the playback state. For
        // example, pausing during buffering emits ready as true.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            _castPlayerFlow.tryEmit(
                TvShowCastUIState(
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

        // The specific PlaybackException is dropped, and every failure maps to CAST_ERROR.
        override fun onPlayerError(error: PlaybackException) {
            _castPlayerFlow.tryEmit(
                TvShowCastUIState(
                    idle = false,
                    buffering = false,
                    ready = true,
                    playWhenReady = getPlayWhenReady(),
                    ended = false,
                    error = PlayerError.CAST_ERROR,
                    isDoubleTap = _castPlayerFlow.value.isDoubleTap
                )
            )
        }
    }
}
