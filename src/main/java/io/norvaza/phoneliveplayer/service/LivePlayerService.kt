/*
 * Runs live TV channel playback as a media3 session service around an injected LivePlayer,
 * offering previous, next and stop buttons plus a cast command to connected controllers. On create
 * it injects itself from a shared Dagger component, builds the MediaSession and starts two
 * collectors on PlayedLiveFlowWrapper: one replaces the channel list and current index, the other
 * turns the current channel into a MediaItem set on the main thread. Next and previous move
 * videoIndex under a lock on liveVideos, ask GetMediaUrlUseCase to resolve the new channel, then
 * emit a position action. onDestroy cancels the collectors, releases player and session, and
 * signals the activity flow.
 */
package io.norvaza.phoneliveplayer.service

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import io.norvaza.core.di.actions.mobile.IntentActivityClassAction
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.coroutines.CoroutineUtils
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreplayer.notification.LiveNotificationProvider
import io.norvaza.phonecoreplayer.player.LivePlayer
import io.norvaza.phonecoreplayer.utils.getNextCommandButton
import io.norvaza.phonecoreplayer.utils.getPreviousCommandButton
import io.norvaza.phonecoreplayer.utils.getStopCommandButton
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phoneliveplayer.di.DaggerLivePlayerComponent
import io.norvaza.phoneliveplayer.di.LivePlayerComponent
import io.norvaza.phoneliveplayer.usecase.GetMediaUrlUseCase
import io.norvaza.phoneliveplayer.utils.PlayedLiveFlowWrapper
import io.norvaza.phoneliveplayer.utils.PositionAction
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class LivePlayerService : MediaSessionService() {

    companion object {
        private const val LIVE_SESSION_ID = "LIVE_SESSION_ID"
        private const val ACTIVITY_REQUEST_CODE = 888
        private const val LAUNCH_FROM_NOTIFICATION_EXTRA = "LAUNCH_FROM_NOTIFICATION_EXTRA"
        private const val NEXT = "NEXT"
        private const val PREVIOUS = "PREVIOUS"
        private const val START_CAST = "START_CAST"
        private const val STOP = "STOP"

        /**
         * Cached in the companion, so it outlives any single service instance until killComponent
         * clears it.
         */
        private var component: LivePlayerComponent? = null
        fun getLiveComponent(applicationProvider: ApplicationMobileProvider): LivePlayerComponent {
            // The first call builds the component through the factory and stores it; later calls
            // return the stored one.
            return component ?: DaggerLivePlayerComponent.factory().create(applicationProvider)
                .also { component = it }
        }

        /**
         * Reset to null by killComponent; nothing else in this class reads or writes it.
         */
        var isCasting: Boolean? = null

        fun killComponent() {
            isCasting = null
            component = null
        }
    }

    private var session: MediaSession? = null

    @Inject
    lateinit var activityClassProvider: IntentActivityClassAction

    /**
     * Index held before the last move; handleApiError compares it with videoIndex to learn which
     * direction the user was travelling.
     */
    private var previousVideoIndex = 0
    /**
     * Position of the current channel in liveVideos, written by both collectors, by the navigation
     * jobs and by handleApiError.
     */
    var videoIndex: Int = 0
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings, and errorHandler receives
     * their uncaught exceptions.
     */
    private val serviceScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineUtils.errorHandler
    )

    @Inject
    lateinit var livePlayer: LivePlayer

    @Inject
    lateinit var getMediaUrlUseCase: GetMediaUrlUseCase

    @Inject
    lateinit var playedLiveFlowWrapper: PlayedLiveFlowWrapper

    private val mediaNotificationProvider: LiveNotificationProvider by lazy { LiveNotificationProvider(this) }
    private val customCommands: List<CommandButton> by lazy {
        listOf(
            getPreviousCommandButton(SessionCommand(PREVIOUS, Bundle.EMPTY)),
            getNextCommandButton(SessionCommand(NEXT, Bundle.EMPTY)),
            getStopCommandButton(SessionCommand(STOP, Bundle.EMPTY))
        )
    }
    /**
     * Holds the same three buttons as customCommands, in order previous, next, stop; reading the
     * lazy list here builds it when the service object is constructed.
     */
    private var customLayout: ImmutableList<CommandButton> = ImmutableList.of(
        customCommands[0],
        customCommands[1],
        customCommands[2],
    )

    /**
     * The playlist collector and both navigation jobs lock on this list, so the list and
     * videoIndex change together.
     */
    val liveVideos: MutableList<LiveTv> = mutableListOf()

    /**
     * Kept so onDestroy can cancel both collectors.
     */
    private val flowJobs = mutableListOf<Job>()

    @OptIn(UnstableApi::class)
    override fun onCreate() {
        // Injection has to happen first, because activityClassProvider and livePlayer are lateinit
        // and used just below.
        getLiveComponent((application as MobileApplication).applicationProvider).inject(service = this)
        super.onCreate()
        val pendingIntent =
            createPendingIntent(clazz = activityClassProvider.playerActivityClass)

        session = MediaSession.Builder(this, livePlayer)
            .setId(LIVE_SESSION_ID)
            .setSessionActivity(pendingIntent)
            .setCallback(LiveMediaSessionCallback())
            .build()

        // Below Android 13 the custom LiveNotificationProvider builds the notification; on 13 and
        // above the default provider stays in place.
        if (!isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) {
            setMediaNotificationProvider(mediaNotificationProvider)
        }

        if (customLayout.isNotEmpty()) session?.setCustomLayout(customLayout)

        // collectLatest drops unfinished handling of an older playlist, and the locked block swaps
        // list and index as one step so navigation never pairs a new list with an old index.
        flowJobs += serviceScope.launch {
            playedLiveFlowWrapper.servicePlaylistLiveFlow.collectLatest { pair ->
                synchronized(liveVideos) {
                    liveVideos.clear()
                    liveVideos.addAll(pair.first)
                    videoIndex = pair.second
                }
            }
        }
        flowJobs += serviceScope.launch {
            playedLiveFlowWrapper.serviceItemLiveFlow.collectLatest { pair ->
                videoIndex = pair.second
                val mediaItem = createMediaItem(pair.first)
                // The player is driven on the main thread, so only setMediaItem leaves the IO
                // scope.
                withContext(Dispatchers.Main) {
                    livePlayer.setMediaItem(mediaItem)
                }
            }
        }
    }

    /**
     * Every controller gets the same session, which is null once onDestroy has run.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo) = session

    override fun onDestroy() {
        // Collectors are cancelled before the player is released so no late setMediaItem reaches a
        // released player.
        flowJobs.forEach { it.cancel() }
        livePlayer.release()
        session?.release()
        // serviceScope is never cancelled here, so this emit can still run after the service is
        // gone.
        serviceScope.launch(Dispatchers.Main) {
            playedLiveFlowWrapper.destroyActivityFlow.emit(Unit)
        }
        session = null
        super.onDestroy()
    }

    /**
     * Request code 888 with FLAG_UPDATE_CURRENT means a later call replaces the extras of the
     * existing PendingIntent instead of creating a second one; FLAG_IMMUTABLE is required on
     * Android 12 and above.
     */
    private fun createPendingIntent(clazz: Class<*>): PendingIntent {
        val activityIntent = Intent(this, clazz).apply {
            putExtra(LAUNCH_FROM_NOTIFICATION_EXTRA, true)
        }
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getActivity(
            this,
            ACTIVITY_REQUEST_CODE,
            activityIntent,
            flags
        )
    }

    /**
     * Inner class so the callback can reach customCommands, the flows and the navigation methods
     * of the service.
     */
    private inner class LiveMediaSessionCallback : MediaSession.Callback {

        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            val connectionResult = super.onConnect(session, controller)
            // Starts from the default command set and adds each custom button's command, since
            // controllers may only send commands listed here.
            val availableSessionCommands = connectionResult.availableSessionCommands.buildUpon()
            customCommands.forEach { commandButton ->
                commandButton.sessionCommand?.let {
                    availableSessionCommands.add(it)
                }
            }
            // START_CAST is accepted although no button in the layout carries it.
            availableSessionCommands.add(SessionCommand(START_CAST, Bundle.EMPTY))
            return MediaSession.ConnectionResult.accept(
                availableSessionCommands.build(),
                connectionResult.availablePlayerCommands
            )
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle
        ): ListenableFuture<SessionResult> {
            when (customCommand.customAction) {
                START_CAST -> {
                    session.player.stop()
                    // Takes the channel last cached by serviceItemLiveFlow, if there is one, and
                    // offers it to castLiveFlow; tryEmit returns false and drops it when the flow
                    // cannot take it without suspending.
                    playedLiveFlowWrapper.serviceItemLiveFlow.replayCache.firstOrNull()?.first?.let {
                        playedLiveFlowWrapper.castLiveFlow.tryEmit(it)
                    }
                }
                PREVIOUS -> goToPreviousLiveTv()
                NEXT -> goToNextLiveTv()
                STOP -> session.player.stop()
            }
            // Success is reported at once, before any navigation job launched above has finished,
            // and also for unknown actions.
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
        }
    }

    /**
     * A missing URL becomes an empty string, and a max speed of 1.02 lets the player drift back to
     * the live edge up to 2 percent faster than real time.
     */
    fun createMediaItem(liveVideo: LiveTv): MediaItem {
        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(liveVideo.title)
            .setArtworkUri(Uri.parse(liveVideo.imageUrl ?: ""))
            .build()
        return MediaItem.Builder()
            .setUri(liveVideo.mediaUrl ?: "")
            .setMediaMetadata(mediaMetadata)
            .setLiveConfiguration(
                MediaItem.LiveConfiguration.Builder().setMaxPlaybackSpeed(
                    1.02f
                )
                    .build()
            )
            .build()
    }

    private fun goToNextLiveTv(): Job {
        return serviceScope.launch {
            // Bounds check and index update happen under the lock; with five channels and
            // videoIndex 4, next is 5, so the coroutine returns without changing anything.
            val (nextVideo, nextLiveTv) = synchronized(liveVideos) {
                val next = videoIndex + 1
                if (next < 0 || next >= liveVideos.size) return@launch
                previousVideoIndex = videoIndex
                videoIndex = next
                next to liveVideos[next]
            }
            // An API error reported here calls handleApiError, which may launch another move in
            // the same direction.
            getMediaUrlUseCase(
                liveVideo = nextLiveTv,
                videoIndex = nextVideo,
                serviceLiveTv = playedLiveFlowWrapper.serviceItemLiveFlow,
                castFlow = playedLiveFlowWrapper.castLiveFlow,
                onError = {
                    if (it is DataErrorType.ApiError)
                        handleApiError()
                }
            )
            // Emitted after the use case returns, even when onError has already run.
            playedLiveFlowWrapper.positionActionFlow.emit(PositionAction.NEXT)
        }
    }

    private fun goToPreviousLiveTv(): Job {
        return serviceScope.launch {
            // Mirror of goToNextLiveTv: with videoIndex 0, previous is -1 and the coroutine
            // returns unchanged.
            val (previousVideo, previousLiveTv) = synchronized(liveVideos) {
                val previous = videoIndex - 1
                if (previous < 0 || previous >= liveVideos.size) return@launch
                previousVideoIndex = videoIndex
                videoIndex = previous
                previous to liveVideos[previous]
            }
            getMediaUrlUseCase(
                liveVideo = previousLiveTv,
                videoIndex = previousVideo,
                serviceLiveTv = playedLiveFlowWrapper.serviceItemLiveFlow,
                castFlow = playedLiveFlowWrapper.castLiveFlow,
                onError = {
                    if (it is DataErrorType.ApiError)
                        handleApiError()
                }
            )
            playedLiveFlowWrapper.positionActionFlow.emit(PositionAction.PREVIOUS)
        }
    }

    // Skips a channel that failed to load, keeping the direction of travel; at either end of the list it steps back instead.
    fun handleApiError() {
        // Example with six channels: previous 2, current 3 fails, so goToNextLiveTv tries 4; if
        // current were 5, the last index, it drops to 4 and emits PREVIOUS instead. Equal indices
        // do nothing.
        if (videoIndex > previousVideoIndex) {
            if (videoIndex == liveVideos.lastIndex) {
                videoIndex--
                serviceScope.launch {
                    playedLiveFlowWrapper.positionActionFlow.emit(PositionAction.PREVIOUS)
                }
            } else
                goToNextLiveTv()
        } else if (videoIndex < previousVideoIndex) {
            // Moving backwards: failing at index 0 bumps the index to 1 and emits NEXT; any other
            // index tries one further back.
            if (videoIndex == 0) {
                videoIndex++
                serviceScope.launch {
                    playedLiveFlowWrapper.positionActionFlow.emit(PositionAction.NEXT)
                }
            } else
                goToPreviousLiveTv()
        }
    }
}
