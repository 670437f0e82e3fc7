/*
 * Wraps a Media3 CastPlayer and republishes its playback events as FakeCastUIState values on
 * castPlayerFlow. Construction registers the manager with FakeCastWrapper. createCastPlayer then
 * builds the player and keeps the session manager, and initPlayer attaches the listener and the
 * session listener, so it must follow createCastPlayer. setMediaItems and play drive playback,
 * stop clears the queue and release tears the player down. Until a player exists, every control
 * call does nothing and most queries fall back to false or 0.
 */
package io.norvaza.phonefakeplayer.manager

import android.content.Context
import android.net.Uri
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.DefaultMediaItemConverter
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.SessionManager
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.phonecoreplayer.di.FakePlayerScope
import io.norvaza.phonecoreplayer.stateflow.FakeCastUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonefakeplayer.utils.FakeCastWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

@FakePlayerScope
class CastPlayerManager @Inject constructor() {

    /**
     * Stays null if createCastPlayer was never called or failed before the player was built.
     */
    private var castFakePlayer: CastPlayer? = null
    private var sessionManager: SessionManager? = null
    val player: CastPlayer? get() = castFakePlayer

    init {
        FakeCastWrapper.initFakeCastManager(this)
    }

    /**
     * Starts idle, and playWhenReady is false here because no player exists yet at construction.
     */
    private val _castPlayerFlow = MutableStateFlow(
        FakeCastUIState(
            idle = true,
            buffering = false,
            ready = false,
            playWhenReady = getPlayWhenReady(),
            ended = false,
            error = PlayerError.NO_ERROR,
            mediaChanged = false
        )
    )
    /**
     * As a StateFlow, tryEmit always succeeds, and a state equal to the current one is not
     * delivered again to collectors.
     */
    val castPlayerFlow: StateFlow<FakeCastUIState> = _castPlayerFlow

    /**
     * Each callback emits a whole new state. The error field is carried over except where an error
     * is raised, and only onMediaItemTransition clears it, so an error stays visible until the
     * media item changes. mediaChanged is true only after a transition and is reset by the next
     * emitted state.
     */
    private val playerListener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> {
                    // The idle reason comes from the remote media client. With no current session
                    // or client, or with any other idle reason, nothing is emitted.
                    sessionManager?.currentCastSession?.remoteMediaClient?.let {
                        when (it.idleReason) {
                            // The only branch that sets ended to true; the STATE_ENDED case below
                            // emits nothing.
                            MediaStatus.IDLE_REASON_FINISHED -> {
                                _castPlayerFlow.tryEmit(
                                    FakeCastUIState(
                                        idle = false,
                                        buffering = false,
                                        ready = false,
                                        playWhenReady = getPlayWhenReady(),
                                        ended = true,
                                        error = _castPlayerFlow.value.error,
                                        mediaChanged = false
                                    )
                                )
                            }

                            // An error idle is reported as a cast error, as onPlayerError does.
                            MediaStatus.IDLE_REASON_ERROR -> {
                                _castPlayerFlow.tryEmit(
                                    FakeCastUIState(
                                        idle = false,
                                        buffering = false,
                                        ready = true,
                                        playWhenReady = getPlayWhenReady(),
                                        ended = false,
                                        error = PlayerError.CAST_ERROR,
                                        mediaChanged = false
                                    )
                                )
                            }

                            else -> {}
                        }
                    }
                }

                Player.STATE_BUFFERING -> {
                    _castPlayerFlow.tryEmit(
                        FakeCastUIState(
                            idle = false,
                            buffering = true,
                            ready = false,
                            playWhenReady = getPlayWhenReady(),
                            ended = false,
                            error = _castPlayerFlow.value.error,
                            mediaChanged = false
                        )
                    )
                }

                Player.STATE_READY -> {
                    _castPlayerFlow.tryEmit(
                        FakeCastUIState(
                            idle = false,
                            buffering = false,
                            ready = true,
                            playWhenReady = getPlayWhenReady(),
                            ended = false,
                            error = _castPlayerFlow.value.error,
                            mediaChanged = false
                        )
                    )
                }

                Player.STATE_ENDED -> {

                }
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // ready is set to true whatever the actual playback state, and idle, buffering and
            // ended are cleared.
            _castPlayerFlow.tryEmit(
                FakeCastUIState(
                    idle = false,
                    buffering = false,
                    ready = true,
                    playWhenReady = playWhenReady,
                    ended = false,
                    error = _castPlayerFlow.value.error,
                    mediaChanged = false
                )
            )
        }

        override fun onPlayerError(error: PlaybackException) {
            _castPlayerFlow.tryEmit(
                FakeCastUIState(
                    idle = false,
                    buffering = false,
                    ready = true,
                    playWhenReady = getPlayWhenReady(),
                    ended = false,
                    error = PlayerError.CAST_ERROR,
                    mediaChanged = false
                )
            )
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // Keeps the previous flags but clears any error and marks mediaChanged.
            _castPlayerFlow.tryEmit(
                FakeCastUIState(
                    idle = _castPlayerFlow.value.idle,
                    buffering = _castPlayerFlow.value.buffering,
                    ready = _castPlayerFlow.value.ready,
                    playWhenReady = getPlayWhenReady(),
                    ended = _castPlayerFlow.value.ended,
                    error = PlayerError.NO_ERROR,
                    mediaChanged = true
                )
            )
        }
    }

    fun isSessionAvailable(): Boolean {
        return castFakePlayer?.isCastSessionAvailable == true
    }

    fun isInitialized(): Boolean {
        return (castFakePlayer?.playbackState) != Player.STATE_IDLE
    }

    fun getPlayWhenReady(): Boolean {
        return castFakePlayer?.playWhenReady == true
    }

    fun isEnded(): Boolean {
        return castFakePlayer?.playbackState == Player.STATE_ENDED
    }

    fun getCurrentMediaItemIndex(): Int {
        // Returns 0 when no player exists, the same value as the first item.
        return castFakePlayer?.currentMediaItemIndex ?: 0
    }

    fun createCastPlayer(context: Context) {
        // Only the first successful call builds a player; later calls return here.
        if (castFakePlayer != null) {
            return
        }
        // Any exception from getting the shared CastContext or building the player is logged and
        // swallowed. castFakePlayer stays null if the player was not built.
        try {
            val castContext = CastContext.getSharedInstance(context)
            castFakePlayer = CastPlayer(castContext, DefaultMediaItemConverter())
            sessionManager = castContext.sessionManager
        } catch (e: Exception) {
            Timber.e(e)
            CrashlyticsUtils.logException(e)
        }
    }

    fun initPlayer(sessionAvailabilityListener: SessionAvailabilityListener) {
        // This listener is the only source of castPlayerFlow updates, so no state is emitted
        // before this call.
        castFakePlayer?.addListener(playerListener)
        castFakePlayer?.setSessionAvailabilityListener(sessionAvailabilityListener)
    }

    fun play() {
        // playWhenReady is set before prepare so playback starts once the player is ready.
        castFakePlayer?.playWhenReady = true
        castFakePlayer?.prepare()
    }

    fun stop() {
        castFakePlayer?.stop()
        // Removes every queued item from 0 up to the current count; with no player the count is 0.
        castFakePlayer?.removeMediaItems(0, castFakePlayer?.mediaItemCount ?: 0)
    }

    fun release() {
        castFakePlayer?.setSessionAvailabilityListener(null)
        castFakePlayer?.release()
    }

    fun playNext() {
        castFakePlayer?.seekToNextMediaItem()
    }

    fun playPrevious() {
        castFakePlayer?.seekToPreviousMediaItem()
    }

    /**
     * Each Triple is read as title, artwork URI and media URI, and the Int is the queue position
     * to start at. For example, three videos with index 1 start on the second one. C.TIME_UNSET
     * starts that item at its default position.
     */
    fun setMediaItems(fakeVideosAndIndex: Pair<List<Triple<String, String, String>>, Int>) {
        val mediaItems = mutableListOf<MediaItem>()
        for (fakeVideo in fakeVideosAndIndex.first) {
            val mediaMetadata = MediaMetadata.Builder()
                .setTitle(fakeVideo.first)
                .setArtworkUri(Uri.parse(fakeVideo.second))
                .build()

            val fakeMediaItem =
                MediaItem.Builder().setUri(fakeVideo.third)
                    .setMediaMetadata(mediaMetadata).setMimeType("video/x-unknown").build()
            mediaItems.add(fakeMediaItem)
        }
        castFakePlayer?.setMediaItems(
            mediaItems,
            fakeVideosAndIndex.second,
            C.TIME_UNSET,
        )
    }

}
