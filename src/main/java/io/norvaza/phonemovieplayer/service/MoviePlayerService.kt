/*
 * Runs a Media3 media session service that plays one movie at a time through an injected ExoPlayer
 * and exposes rewind, pause, play, forward, stop and a cast-start command to controllers and the
 * notification. onCreate injects fields from a Dagger component cached in the companion and builds
 * the session; on API 33 and above it wraps the player to hide next/previous. It then sets the
 * first custom layout and starts collecting movies from the shared flow wrapper, loading each into
 * the player at its saved position. Session callbacks rebuild the shared customLayout when play
 * state changes. Progress is saved from the flow's replay cache when casting starts and on
 * destroy, and onDestroy also releases the player and session and signals the activity flow.
 */
package io.norvaza.phonemovieplayer.service

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle

import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaNotification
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
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.phonecoreplayer.notification.VodNotificationProvider
import io.norvaza.phonecoreplayer.utils.LayoutPurpose
import io.norvaza.phonecoreplayer.utils.getForwardCommandButton
import io.norvaza.phonecoreplayer.utils.getPauseCommandButton
import io.norvaza.phonecoreplayer.utils.getPlayCommandButton
import io.norvaza.phonecoreplayer.utils.getRewindCommandButton
import io.norvaza.phonecoreplayer.utils.getStopCommandButton
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreplayer.utils.makeCustomLayout
import io.norvaza.phonemovieplayer.di.DaggerMoviePlayerComponent
import io.norvaza.phonemovieplayer.di.MoviePlayerComponent
import io.norvaza.phonemovieplayer.usecase.SaveMovieProgressUseCase
import io.norvaza.phonemovieplayer.utils.PlayedMovieFlowWrapper

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MoviePlayerService : MediaSessionService() {

    companion object {
        private const val MOVIE_SESSION_ID: String = "MOVIE_SESSION_ID"
        private const val PLAY: String = "PLAY"
        private const val PAUSE: String = "PAUSE"
        private const val FORWARD: String = "FORWARD"
        private const val REWIND: String = "REWIND"
        private const val STOP: String = "STOP"
        private const val START_CAST = "START_CAST"
        private const val VTT_SUBTITLE_TYPE: String = ".vtt"

        /**
         * Held in the companion, so the graph outlives a single service instance until
         * killComponent clears it.
         */
        private var component: MoviePlayerComponent? = null
        var isCasting: Boolean? = null

        /**
         * Builds the component on the first call only; later calls return the cached one and
         * ignore the provider they are given.
         */
        fun getMovieComponent(applicationProvider: ApplicationMobileProvider): MoviePlayerComponent {
            if (component == null) {
                component = DaggerMoviePlayerComponent.factory().create(applicationProvider)
            }
            return component!!
        }

        /**
         * Clearing both fields makes the next getMovieComponent call build a fresh graph from its
         * provider.
         */
        fun killComponent() {
            isCasting = null
            component = null
        }

        private const val LAUNCH_FROM_NOTIFICATION_EXTRA: String = "LAUNCH_FROM_NOTIFICATION_EXTRA"
        private const val ACTIVITY_REQUEST_CODE: Int = 888
    }

    private var session: MediaSession? = null

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the others, and uncaught
     * errors go to the shared handler. IO is the default dispatcher, so progress saving runs there
     * unless a launch overrides it.
     */
    private val serviceScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineUtils.errorHandler)

    /**
     * Kept so onDestroy can stop movie collection before releasing the player.
     */
    private var movieCollectorJob: Job? = null

    @Inject
    lateinit var playedMovieFlowWrapper: PlayedMovieFlowWrapper

    @Inject
    lateinit var moviePlayer: ExoPlayer

    @Inject
    lateinit var saveMovieProgressUseCase: SaveMovieProgressUseCase

    @Inject
    lateinit var activityClassProvider: IntentActivityClassAction

    private val mediaNotificationProvider: VodNotificationProvider by lazy { VodNotificationProvider(this) }
    /**
     * The order is relied on by index: 0 rewind, 1 pause, 2 play, 3 forward, 4 stop.
     */
    private val customCommands: List<CommandButton> by lazy {
        listOf(
            getRewindCommandButton(SessionCommand(REWIND, Bundle.EMPTY)),
            getPauseCommandButton(SessionCommand(PAUSE, Bundle.EMPTY)),
            getPlayCommandButton(SessionCommand(PLAY, Bundle.EMPTY)),
            getForwardCommandButton(SessionCommand(FORWARD, Bundle.EMPTY)),
            getStopCommandButton(SessionCommand(STOP, Bundle.EMPTY))
        )
    }

    /**
     * The starting layout leaves out the play button at index 2. onCreate replaces it with the
     * GENERAL layout before any controller connects.
     */
    private var customLayout: ImmutableList<CommandButton> = ImmutableList.of(
        customCommands[0],
        customCommands[1],
        customCommands[3],
        customCommands[4],
    )

    private inner class MovieMediaSessionCallback : MediaSession.Callback {
        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
        ): MediaSession.ConnectionResult {
            // Starts from the default command sets so standard controller commands keep working.
            // Each custom button's command and START_CAST are added, because onCustomCommand only
            // receives commands that were granted at connection.
            val connectionResult = super.onConnect(session, controller)
            val availableSessionCommands = connectionResult.availableSessionCommands.buildUpon()
            customCommands.forEach { commandButton ->
                commandButton.sessionCommand?.let { sessionCommand ->
                    availableSessionCommands.add(sessionCommand)
                }
            }
            availableSessionCommands.add(SessionCommand(START_CAST, Bundle.EMPTY))
            return MediaSession.ConnectionResult.accept(
                availableSessionCommands.build(),
                connectionResult.availablePlayerCommands
            )
        }

        override fun onPlayerCommandRequest(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            playerCommand: Int,
        ): Int {

            // The layout is chosen from the state before the toggle runs. Playing at a nonzero
            // position means the player is about to pause, so PAUSE is shown. Playing at exactly 0
            // ms, or not playing, gives PLAY.
            if (playerCommand == Player.COMMAND_PLAY_PAUSE) {
                if (session.player.playWhenReady && session.player.currentPosition != 0L) {
                    customLayout = makeCustomLayout(LayoutPurpose.PAUSE, isCurrentSdkMoreOrEquals(TIRAMISU))
                    session.setCustomLayout(customLayout)
                } else {
                    customLayout = makeCustomLayout(LayoutPurpose.PLAY, isCurrentSdkMoreOrEquals(TIRAMISU))
                    session.setCustomLayout(customLayout)
                }
            }
            return super.onPlayerCommandRequest(session, controller, playerCommand)
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle,
        ): ListenableFuture<SessionResult> {
            // Every branch reports success, and an action not listed here is ignored but still
            // reported as successful.
            when (customCommand.customAction) {
                PAUSE -> {
                    // Once playback has ended, pausing would do nothing visible, so the movie
                    // restarts from the beginning instead.
                    if (session.player.playbackState == Player.STATE_ENDED) {
                        replayMovie(session)
                    } else {
                        session.player.pause()
                        customLayout = makeCustomLayout(LayoutPurpose.PAUSE, isCurrentSdkMoreOrEquals(TIRAMISU))
                        session.setCustomLayout(customLayout)
                    }
                }

                PLAY -> {
                    // Same rule as PAUSE: when playback has ended, play restarts the movie rather
                    // than resuming at the end.
                    if (session.player.playbackState == Player.STATE_ENDED) {
                        replayMovie(session)
                    } else {
                        session.player.play()
                        customLayout = makeCustomLayout(LayoutPurpose.PLAY, isCurrentSdkMoreOrEquals(TIRAMISU))
                        session.setCustomLayout(customLayout)
                    }
                }

                REWIND -> {
                    session.player.seekBack()
                }

                FORWARD -> {
                    session.player.seekForward()
                }

                STOP -> {
                    session.player.stop()
                }

                START_CAST -> {
                    // The save is launched before stopping, but it runs asynchronously on
                    // serviceScope and may finish after the stop.
                    saveProgress()
                    session.player.stop()
                }
            }
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
        }

        // Seeks to 0 ms before play so an ended movie starts again from the beginning, then shows
        // the PLAY layout.
        private fun replayMovie(
            session: MediaSession,
        ) {
            session.player.seekTo(0L)
            session.player.play()
            customLayout = makeCustomLayout(LayoutPurpose.PLAY, isCurrentSdkMoreOrEquals(TIRAMISU))
            session.setCustomLayout(customLayout)
        }
    }

    override fun onCreate() {
        // Injection comes first because the lateinit fields are read later in this method.
        val moviePlayerComponent = getMovieComponent((application as MobileApplication).applicationProvider)
        moviePlayerComponent.inject(this)

        super.onCreate()

        val player = moviePlayer
        val sessionActivity = createPendingIntent(activityClassProvider.playerActivityClass)

        // On API 33 and above the session uses a forwarding wrapper, so next/previous are missing
        // from its available commands. Older versions hand the raw player to the session.
        if (isCurrentSdkMoreOrEquals(TIRAMISU)) {
            player.let { exoplayer ->
                // Hides the next/previous commands from the session
                val forwardingPlayer = object : ForwardingPlayer(exoplayer) {
                    override fun getAvailableCommands(): Player.Commands {
                        return super.getAvailableCommands()
                            .buildUpon()
                            .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
                            .remove(Player.COMMAND_SEEK_TO_NEXT)
                            .build()
                    }
                }

                session = MediaSession.Builder(this, forwardingPlayer)
                    .setId(MOVIE_SESSION_ID)
                    .setSessionActivity(sessionActivity)
                    .setCallback(MovieMediaSessionCallback())
                    .build()
            }
        } else {
            session = player.let { exoplayer ->
                MediaSession.Builder(this, exoplayer)
                    .setId(MOVIE_SESSION_ID)
                    .setSessionActivity(sessionActivity)
                    .setCallback(MovieMediaSessionCallback())
                    .build()
            }
        }

        // Below API 33 notifications come from VodNotificationProvider; from API 33 on the service
        // keeps its default provider.
        if (!isCurrentSdkMoreOrEquals(TIRAMISU)) {
            setMediaNotificationProvider(mediaNotificationProvider as MediaNotification.Provider)
        }

        // customLayout still holds the four starting buttons here, so this branch always runs and
        // installs the GENERAL layout.
        if (customLayout.isNotEmpty()) {
            customLayout = makeCustomLayout(LayoutPurpose.GENERAL, isCurrentSdkMoreOrEquals(TIRAMISU))
            session?.setCustomLayout(customLayout)
        }

        // This runs on Main so player calls are made there rather than on the scope's IO
        // dispatcher. collectLatest drops handling of a movie as soon as a newer one is emitted.
        movieCollectorJob = serviceScope.launch(Dispatchers.Main) {
            playedMovieFlowWrapper.serviceMovieFlow.collectLatest { downloadedMovie ->
                val mediaItem = createMediaItem(downloadedMovie)

                moviePlayer.let { player ->
                    player.setMediaItem(mediaItem)
                    // A finished movie restarts at 0; any other movie resumes at its stored
                    // progress. For example, a stored progress of 60000 resumes one minute in.
                    player.seekTo(if (downloadedMovie.isFinished) 0L else downloadedMovie.progress)
                }
            }
        }
    }

    /**
     * Every controller gets the same session, which is null once onDestroy has run.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = session

    override fun onDestroy() {
        // Saving starts before teardown, while the replay cache still holds the current movie.
        saveProgress()

        movieCollectorJob?.cancel()
        movieCollectorJob = null
        moviePlayer.release()
        session?.release()

        // serviceScope is never cancelled here, so this emit and any pending save can still run
        // after the service is destroyed.
        serviceScope.launch(Dispatchers.Main) {
            playedMovieFlowWrapper.destroyActivityFlow.emit(Unit)
        }
        session = null

        super.onDestroy()
    }

    private fun saveProgress() {
        // Uses the cached movie from the flow, if there is one. If no movie was ever emitted,
        // nothing is saved.
        playedMovieFlowWrapper.serviceMovieFlow.replayCache.firstOrNull()?.let {
            serviceScope.launch {
                saveMovieProgressUseCase(it, playedMovieFlowWrapper.castMovieFlow)
            }
        }
    }

    /**
     * The extra marks launches that come from the notification. FLAG_UPDATE_CURRENT with the fixed
     * request code 888 makes any existing PendingIntent take the new extras, and FLAG_IMMUTABLE
     * stops other apps from altering the intent.
     */
    private fun createPendingIntent(clazz: Class<*>): PendingIntent {
        val intent = Intent(this, clazz).apply {
            putExtra(LAUNCH_FROM_NOTIFICATION_EXTRA, true)
        }

        val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        return PendingIntent.getActivity(this, ACTIVITY_REQUEST_CODE, intent, flag)
    }

    private fun createMediaItem(movie: MovieDownload): MediaItem {
        // A null image URL becomes an empty URI rather than a null artwork field.
        val metadata = MediaMetadata.Builder()
            .setTitle(movie.title)
            .setArtworkUri(Uri.parse(movie.imageUrl ?: ""))
            .build()

        val subtitleList: MutableList<MediaItem.SubtitleConfiguration> = mutableListOf()
        for (subtitle in movie.subtitlesList) {
            // URLs ending in ".vtt" are typed as WebVTT and all others as SubRip. Every track is
            // flagged forced.
            val subtitleConfiguration = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitle.url))
                .setMimeType(
                    if (subtitle.url.endsWith(VTT_SUBTITLE_TYPE)) MimeTypes.TEXT_VTT else MimeTypes.APPLICATION_SUBRIP
                )
                .setLanguage(subtitle.language)
                .setSelectionFlags(C.SELECTION_FLAG_FORCED)
                .build()
            subtitleList.add(subtitleConfiguration)
        }

        // A downloaded movie plays from its local path and any other movie from its remote URL. A
        // null value falls back to an empty string.
        return MediaItem.Builder()
            .setUri(
                if (movie.isDownloaded) movie.pathToFile ?: "" else movie.mediaUrl ?: ""
            )
            .setMediaMetadata(metadata)
            .setSubtitleConfigurations(subtitleList)
            .build()
    }
}
