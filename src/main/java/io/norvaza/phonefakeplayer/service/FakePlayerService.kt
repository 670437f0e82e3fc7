/*
 * Runs a Media3 session service that exposes an injected LivePlayer to controllers and shows
 * previous, next and stop buttons in its media notification. On creation it injects itself from a
 * component cached in the companion object, builds the session and starts collecting
 * serviceFakeFlow on the main thread. Each emission, a list of title/cover/url triples plus a
 * start index, replaces the player's playlist. Custom commands move through the playlist, stop
 * playback or forward the cached flow value to castFakeFlow. On destruction it releases the player
 * and session, signals destroyActivityFlow, and drops the cached component unless isCasting is
 * exactly true.
 */
package io.norvaza.phonefakeplayer.service

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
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
import io.norvaza.core.utils.coroutines.CoroutineUtils
import io.norvaza.phonecoreplayer.notification.LiveNotificationProvider
import io.norvaza.phonecoreplayer.player.LivePlayer
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreplayer.utils.getPreviousCommandButton
import io.norvaza.phonecoreplayer.utils.getNextCommandButton
import io.norvaza.phonecoreplayer.utils.getStopCommandButton
import io.norvaza.phonefakeplayer.di.DaggerFakePlayerComponent
import io.norvaza.phonefakeplayer.di.FakePlayerComponent
import io.norvaza.phonefakeplayer.utils.PlayedFakeFlowWrapper

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class FakePlayerService : MediaSessionService() {

    companion object {
        private const val ACTIVITY_REQUEST_CODE = 888
        private const val LAUNCH_FROM_NOTIFICATION_EXTRA = "LAUNCH_FROM_NOTIFICATION_EXTRA"

        private const val FAKE_SESSION_ID = "FAKE_SESSION_ID"
        private const val START_CAST = "START_CAST"
        private const val PREVIOUS = "PREVIOUS"
        private const val NEXT = "NEXT"
        private const val STOP = "STOP"


        /**
         * Shared by every service instance: getFakeComponent builds it once and returns the same
         * object until killComponent clears it.
         */
        private var component: FakePlayerComponent? = null
        /**
         * onDestroy keeps the component only when this is true, so both null and false let it be
         * cleared.
         */
        var isCasting: Boolean? = null

        /**
         * A later call passing a different provider still gets the component built from the first
         * one while the cache is set.
         */
        fun getFakeComponent(applicationProvider: ApplicationMobileProvider): FakePlayerComponent {
            (component)?.let {
                return it
            } ?: kotlin.run {
                return DaggerFakePlayerComponent.factory().create(applicationProvider).also {
                    component = it
                }
            }
        }

        /**
         * Clears isCasting as well, so the next service instance starts with no casting state.
         */
        fun killComponent() {
            isCasting = null
            component = null
        }
    }

    @Inject
    lateinit var fakePlayer: LivePlayer

    @Inject
    lateinit var playedFakeFlowWrapper: PlayedFakeFlowWrapper

    @Inject
    lateinit var activityClassProvider: IntentActivityClassAction

    private var session: MediaSession? = null
    private var fakeFlowJob: Job? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and errorHandler receives
     * their uncaught exceptions; the launches below switch to Main anyway.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineUtils.errorHandler)

    private val mediaNotificationProvider by lazy {
        LiveNotificationProvider(this@FakePlayerService)
    }

    /**
     * Order is previous, next, stop; customLayout reads these by index.
     */
    private val customCommands by lazy {
        listOf(
            getPreviousCommandButton(SessionCommand(PREVIOUS, Bundle.EMPTY)),
            getNextCommandButton(SessionCommand(NEXT, Bundle.EMPTY)),
            getStopCommandButton(SessionCommand(STOP, Bundle.EMPTY)),
        )
    }

    private var customLayout: ImmutableList<CommandButton> = ImmutableList.of(
        customCommands[0], customCommands[1],
        customCommands[2],
    )


    override fun onCreate() {
        // Injection must happen before fakePlayer and activityClassProvider are read below, or the
        // lateinit fields would throw.
        getFakeComponent((application as MobileApplication).applicationProvider) .inject(this)
        super.onCreate()
        val pendingActivity = createPendingIntent(activityClassProvider.playerActivityClass)
        session = MediaSession.Builder(this, fakePlayer)
            .setId(FAKE_SESSION_ID)
            .setSessionActivity(pendingActivity)
            .setCallback(FakeMediaSessionCallback())
            .build()

        // Below API 33 (TIRAMISU) the custom notification provider is installed; from 33 on the
        // service keeps its default one.
        if (!isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) {
            setMediaNotificationProvider(mediaNotificationProvider)
        }

        if(customLayout.isNotEmpty()){
            session?.setCustomLayout(customLayout)
        }

        // Player calls are made on Main. collectLatest drops work on an older emission when a
        // newer one arrives; C.TIME_UNSET starts the chosen item at its default position.
        fakeFlowJob = serviceScope.launch(Dispatchers.Main) {
            playedFakeFlowWrapper.serviceFakeFlow.collectLatest {
                fakePlayer.setMediaItems(createMediaItems(it.first), it.second, C.TIME_UNSET)
            }
        }
    }

    /**
     * Every controller gets the same session; after onDestroy this returns null.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo) = session

    override fun onDestroy() {
        // The collector is cancelled before the player is released so no setMediaItems reaches a
        // released player.
        fakeFlowJob?.cancel()
        fakeFlowJob = null
        fakePlayer.release()
        session?.run { release() }
        // This emission runs asynchronously on Main, so it can happen after onDestroy has
        // returned.
        serviceScope.launch(Dispatchers.Main) {
            playedFakeFlowWrapper.destroyActivityFlow.emit(Unit)
        }
        session = null
        // While casting, the component survives so the next getFakeComponent call returns the same
        // injected objects.
        if (isCasting != true) {
            killComponent()
        }
        super.onDestroy()
    }

    /**
     * Request code 888 with FLAG_UPDATE_CURRENT reuses any existing PendingIntent and refreshes
     * its extras; FLAG_IMMUTABLE is required from API 31.
     */
    private fun createPendingIntent(clazz: Class<*>): PendingIntent {
        val intent = Intent(this, clazz).apply {
            putExtra(LAUNCH_FROM_NOTIFICATION_EXTRA, true)
        }
        val pendingIntent = PendingIntent.getActivity(
            this,
            ACTIVITY_REQUEST_CODE, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )
        return pendingIntent
    }

    private inner class FakeMediaSessionCallback : MediaSession.Callback {
        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            // The default grant is widened with each button's command and START_CAST; Media3
            // rejects custom commands missing from this set before onCustomCommand is called.
            val connectionResult = super.onConnect(session, controller)
            val availableSessionCommands = connectionResult.availableSessionCommands.buildUpon()
            for (commandButton in customCommands) {
                commandButton.sessionCommand?.let {
                    availableSessionCommands.add(it)
                }
            }
            availableSessionCommands.add(SessionCommand(START_CAST, Bundle.EMPTY))
            return MediaSession.ConnectionResult.accept(
                availableSessionCommands.build(), connectionResult.availablePlayerCommands
            )
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle
        ): ListenableFuture<SessionResult> {
            // Unrecognised actions fall through and still return success.
            when (customCommand.customAction) {
                PREVIOUS ->
                    session.player.seekToPreviousMediaItem()

                NEXT ->
                    session.player.seekToNextMediaItem()

                STOP ->
                    session.player.stop()

                // Playback stops first, then the first entry of the replay cache is forwarded;
                // with an empty cache nothing is emitted, and tryEmit's result is ignored.
                START_CAST -> {
                    session.player.stop()
                    playedFakeFlowWrapper.serviceFakeFlow.replayCache.firstOrNull()?.let {
                        playedFakeFlowWrapper.castFakeFlow.tryEmit(
                            it
                        )
                    }
                }
            }
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
        }
    }

    /**
     * Each triple is read in order as title, artwork URI and stream URL, so three triples give
     * three items in the same order; an empty list gives an empty playlist.
     */
    fun createMediaItems(
        fakeVideos: List<Triple<String, String, String>>
    ): MutableList<MediaItem> {

        val concatMediaSource: MutableList<MediaItem> = mutableListOf()
        fakeVideos.forEach { (name, cover, url) ->
            val metadata: MediaMetadata = MediaMetadata.Builder()
                .setTitle(name)
                .setArtworkUri(Uri.parse(cover))
                .build()
            // Max playback speed 1.02 lets the player speed up live playback by at most 2% to
            // catch up with its target offset.
            val mediaItem = MediaItem.Builder()
                .setUri(url)
                .setMediaMetadata(metadata)
                .setLiveConfiguration(
                    MediaItem.LiveConfiguration.Builder()
                        .setMaxPlaybackSpeed(1.02f)
                        .build()
                )
                .build()
            concatMediaSource.add(mediaItem)
        }
        return concatMediaSource
    }
}
