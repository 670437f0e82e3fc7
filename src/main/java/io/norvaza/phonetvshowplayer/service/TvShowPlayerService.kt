/*
 * Runs a Media3 session service that plays TV show episodes through an injected ExoPlayer and lets
 * connected controllers send rewind, play, pause, forward, stop and cast-start commands. Episodes
 * arrive as show/episode pairs on a flow from PlayedTvShowFlowWrapper. Each pair becomes a
 * MediaItem with metadata and subtitles, and playback starts at the saved position or at zero. The
 * session callback rebuilds the custom button layout as play and pause change, and after playback
 * ends it either fetches the next episode or asks for a replay. Injection through a cached Dagger
 * component must come first in onCreate, and progress is saved on destroy and before casting.
 */
package io.norvaza.phonetvshowplayer.service

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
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
import io.norvaza.data.episodeNext
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.phonecoreplayer.notification.VodNotificationProvider
import io.norvaza.phonecoreplayer.utils.LayoutPurpose
import io.norvaza.phonecoreplayer.utils.getForwardCommandButton
import io.norvaza.phonecoreplayer.utils.getPauseCommandButton
import io.norvaza.phonecoreplayer.utils.getPlayCommandButton
import io.norvaza.phonecoreplayer.utils.getRewindCommandButton
import io.norvaza.phonecoreplayer.utils.getStopCommandButton
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreplayer.utils.makeCustomLayout
import io.norvaza.phonetvshowplayer.R
import io.norvaza.phonetvshowplayer.di.DaggerTvShowPlayerComponent
import io.norvaza.phonetvshowplayer.di.TvShowPlayerComponent
import io.norvaza.phonetvshowplayer.usecase.GetMediaUrlUseCase
import io.norvaza.phonetvshowplayer.usecase.SaveEpisodeProgressUseCase
import io.norvaza.phonetvshowplayer.utils.PlayedTvShowFlowWrapper

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@OptIn(UnstableApi::class)
class TvShowPlayerService : MediaSessionService() {

    companion object {
        /**
         * Subtitle URLs ending with this suffix get the WebVTT MIME type in createMediaItem, and
         * all other URLs are treated as SubRip.
         */
        private const val VTT_SUBTITLE_TYPE = ".vtt"
        /**
         * These action strings are registered in onConnect and matched in onCustomCommand, so the
         * two places must use the same values.
         */
        private const val REWIND = "REWIND"
        private const val PAUSE = "PAUSE"
        private const val PLAY = "PLAY"
        private const val FORWARD = "FORWARD"
        private const val STOP = "STOP"
        private const val START_CAST = "START_CAST"
        private const val TV_SHOW_SESSION_ID = "TV_SHOW_SESSION_ID"

        /**
         * With FLAG_UPDATE_CURRENT, a later PendingIntent with this same request code updates the
         * extras of the existing one instead of creating a second one.
         */
        private const val ACTIVITY_REQUEST_CODE = 888
        private const val LAUNCH_FROM_NOTIFICATION_EXTRA = "LAUNCH_FROM_NOTIFICATION_EXTRA"

        /**
         * The component is shared across service instances: getTvShowComponent builds it once and
         * returns it until killComponent clears it.
         */
        private var component: TvShowPlayerComponent? = null
        /**
         * Cleared to null by killComponent together with the cached component.
         */
        var isCasting: Boolean? = null

        fun getTvShowComponent(applicationProvider: ApplicationMobileProvider): TvShowPlayerComponent {
            return component ?: DaggerTvShowPlayerComponent
                .factory()
                .create(applicationProvider)
                .also {
                    component = it
                }
        }

        /**
         * After this call, the next getTvShowComponent call builds a new component from its
         * factory.
         */
        fun killComponent() {
            isCasting = null
            component = null
        }
    }

    @Inject
    lateinit var activityClassProvider: IntentActivityClassAction

    @Inject
    lateinit var saveEpisodeProgressUseCase: SaveEpisodeProgressUseCase

    @Inject
    lateinit var tvShowPlayer: ExoPlayer

    @Inject
    lateinit var playedTvShowFlowWrapper: PlayedTvShowFlowWrapper

    @Inject
    lateinit var getMediaUrlUseCase: GetMediaUrlUseCase

    /**
     * Work runs on IO by default. Because of the SupervisorJob, a failing child does not cancel
     * the others, and uncaught errors go to the shared error handler.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineUtils.errorHandler)

    private var session: MediaSession? = null

    /**
     * Kept so onDestroy can stop collecting the episode flow.
     */
    private var episodeCollectJob: Job? = null

    private val mediaNotificationProvider by lazy {
        VodNotificationProvider(this)
    }

    /**
     * Buttons are built in the order rewind, pause, play, forward and stop, and the indices used
     * by the initial customLayout depend on this order.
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

    // Rewind, pause, forward and stop
    private var customLayout: ImmutableList<CommandButton> = ImmutableList.of(
        customCommands[0],
        customCommands[1],
        customCommands[3],
        customCommands[4]
    )


    override fun onCreate() {
        // Injection must come first because the rest of onCreate reads the injected player,
        // activity class and flow wrapper.
        getTvShowComponent((application as MobileApplication).applicationProvider).inject(this)
        super.onCreate()
        val exoPlayer = tvShowPlayer
        val pendingIntent = createPendingIntent(activityClassProvider.playerActivityClass)
        // On API 33 and above, the session wraps the player in a ForwardingPlayer. On older
        // versions it uses the ExoPlayer directly and relies on the notification provider set
        // below.
        session = if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) {
            // Hides the previous/next controls from the system media controls
            val forwardingPlayer = object : ForwardingPlayer(exoPlayer) {
                override fun getAvailableCommands(): Player.Commands {
                    return super.getAvailableCommands()
                        .buildUpon()
                        .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
                        .remove(Player.COMMAND_SEEK_TO_NEXT)
                        .build()
                }
            }
            MediaSession.Builder(this, forwardingPlayer)
                .setId(TV_SHOW_SESSION_ID)
                .setSessionActivity(pendingIntent)
                .setCallback(TvShowMediaSessionCallback())
                .build()
        } else {
            MediaSession.Builder(this, exoPlayer)
                .setId(TV_SHOW_SESSION_ID)
                .setSessionActivity(pendingIntent)
                .setCallback(TvShowMediaSessionCallback())
                .build()
        }
        // Below API 33, VodNotificationProvider builds the media notification.
        if (!isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) setMediaNotificationProvider(mediaNotificationProvider)
        // The initial list holds four buttons, so this branch replaces it with the GENERAL layout
        // from makeCustomLayout and publishes that layout to the session.
        if (customLayout.isNotEmpty()) {
            customLayout = makeCustomLayout(
                LayoutPurpose.GENERAL,
                isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)
            )
            session?.setCustomLayout(customLayout)
        }
        // Player calls run on the main dispatcher. collectLatest cancels unfinished work for an
        // older pair when a newer one arrives.
        episodeCollectJob = serviceScope.launch(Dispatchers.Main) {
            playedTvShowFlowWrapper.serviceTvShowAndCurrentEpisodeFlow.collectLatest {
                tvShowPlayer.setMediaItem(createMediaItem(it))
                // A non-null value cached in replayFlow, emitted by replayTvShow, forces a start
                // from 0, and emitting null then clears the request. Without a request, a finished
                // episode restarts at 0 and any other episode resumes at its progress. For
                // example, progress 90000 seeks to 90 s, because seekTo takes milliseconds.
                if (playedTvShowFlowWrapper.replayFlow.replayCache.firstOrNull() != null) {
                    tvShowPlayer.seekTo(0L)
                    playedTvShowFlowWrapper.replayFlow.tryEmit(null)
                } else tvShowPlayer.seekTo(if (it.second.isFinished) 0L else it.second.progress)
            }
        }
    }

    /**
     * Every controller gets the same session, and the value is null once onDestroy has run.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = session

    override fun onDestroy() {
        // Progress is saved before the player is released, while the flow's replay cache still
        // holds the current pair. The save itself runs asynchronously in serviceScope.
        saveProgress()
        episodeCollectJob?.cancel()
        episodeCollectJob = null
        tvShowPlayer.release()
        session?.release()
        serviceScope.launch(Dispatchers.Main) {
            // The emission on destroyActivityFlow tells its collectors that the service is going
            // away.
            playedTvShowFlowWrapper.destroyActivityFlow.emit(Unit)
        }
        session = null
        super.onDestroy()
    }

    private fun saveProgress() {
        // Only the last pair replayed by the flow is saved. If nothing has been emitted yet,
        // nothing is saved.
        playedTvShowFlowWrapper.serviceTvShowAndCurrentEpisodeFlow.replayCache.firstOrNull()?.let { tvShowAndEpisode ->
            serviceScope.launch {
                saveEpisodeProgressUseCase(tvShowAndEpisode.second, playedTvShowFlowWrapper.castEpisodeFlow)
            }
        }
    }

    /**
     * Builds an intent that opens the given activity with an extra marking the launch as coming
     * from the notification. FLAG_IMMUTABLE is required for PendingIntents on API 31 and above.
     */
    private fun createPendingIntent(clazz: Class<*>): PendingIntent {
        return Intent(this, clazz)
            .apply { putExtra(LAUNCH_FROM_NOTIFICATION_EXTRA, true) }
            .let { intent ->
                PendingIntent.getActivity(
                    this,
                    ACTIVITY_REQUEST_CODE,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
    }

    private inner class TvShowMediaSessionCallback : MediaSession.Callback {
        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            // Starts from the default connection result and adds every custom button command plus
            // START_CAST so controllers may send them. The allowed player commands are left
            // unchanged.
            val connectionResult = super.onConnect(session, controller)
            val availableSessionCommands = connectionResult.availableSessionCommands.buildUpon()
            customCommands.forEach { commandButton ->
                commandButton.sessionCommand?.let { availableSessionCommands.add(it) }
            }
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
            // Any action not listed here does nothing but is still reported as a success below.
            when (customCommand.customAction) {
                REWIND -> session.player.seekBack()
                PLAY -> {
                    // Once playback has ended, both PLAY and PAUSE mean replay or move to the next
                    // episode instead of toggling playback.
                    if (session.player.playbackState == Player.STATE_ENDED) {
                        replayTvShow(session)
                    } else {
                        session.player.play()
                        // The layout is rebuilt for the PLAY purpose so the controls match the new
                        // state.
                        customLayout = makeCustomLayout(
                            LayoutPurpose.PLAY,
                            isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)
                        )
                        session.setCustomLayout(customLayout)
                    }
                }
                PAUSE -> {
                    // This mirrors the PLAY branch: an ended episode is replayed, and otherwise
                    // playback pauses and the PAUSE layout is shown.
                    if (session.player.playbackState == Player.STATE_ENDED) {
                        replayTvShow(session)
                    } else {
                        session.player.pause()
                        customLayout = makeCustomLayout(
                            LayoutPurpose.PAUSE,
                            isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)
                        )
                        session.setCustomLayout(customLayout)
                    }
                }
                FORWARD -> session.player.seekForward()
                STOP -> session.player.stop()
                // Saves progress first, then stops local playback so casting can take over.
                START_CAST -> {
                    saveProgress()
                    session.player.stop()
                }
            }
            // Every custom command completes at once with RESULT_SUCCESS.
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
        }

        override fun onPlayerCommandRequest(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            playerCommand: Int
        ): Int {
            // For a play/pause toggle, the PAUSE layout is shown only if the player is set to play
            // and has moved past 0. For example, with playWhenReady true and position 0, the first
            // test fails and the PLAY layout is shown. Other player commands leave the layout
            // alone.
            if (playerCommand == Player.COMMAND_PLAY_PAUSE && session.player.playWhenReady && session.player.currentPosition != 0L) {
                customLayout = makeCustomLayout(
                    LayoutPurpose.PAUSE,
                    isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)
                )
                session.setCustomLayout(customLayout)
            } else if (playerCommand == Player.COMMAND_PLAY_PAUSE) {
                customLayout = makeCustomLayout(
                    LayoutPurpose.PLAY,
                    isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)
                )
                session.setCustomLayout(customLayout)
            }
            // The default handling decides whether the command is allowed.
            return super.onPlayerCommandRequest(session, controller, playerCommand)
        }

        // Plays the next episode if there is one, otherwise restarts the current one
        private fun replayTvShow(session: MediaSession) {
            // Does nothing if no pair has been emitted. If episodeNext finds a following episode,
            // getMediaUrlUseCase runs on IO and is given the episode flow that onCreate collects.
            // If there is no following episode, a replay request goes into replayFlow and the PLAY
            // layout is shown.
            playedTvShowFlowWrapper.serviceTvShowAndCurrentEpisodeFlow.replayCache.firstOrNull()
                ?.let { tvShowAndEpisode ->
                    tvShowAndEpisode.first.episodeNext(
                        tvShowAndEpisode.second
                    )?.let { nextEpisode ->
                        serviceScope.launch(Dispatchers.IO) {
                            getMediaUrlUseCase(
                                nextEpisode,
                                playedTvShowFlowWrapper.serviceTvShowAndCurrentEpisodeFlow,
                                playedTvShowFlowWrapper.castEpisodeFlow
                            )
                        }
                    } ?: run {
                        playedTvShowFlowWrapper.replayFlow.tryEmit(Unit)
                        customLayout = makeCustomLayout(
                            LayoutPurpose.PLAY,
                            isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)
                        )
                        session.setCustomLayout(customLayout)
                    }
                }
        }
    }

    /**
     * The title is the show title, and the artist line is a formatted string of season number,
     * episode number and episode title. A null image URL becomes an empty artwork URI.
     */
    private fun createMediaItem(tvShowAndEpisode: Pair<TvShowDownload, EpisodeDownload>): MediaItem {
        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(tvShowAndEpisode.first.title)
            .setArtist(
                getString(
                    R.string.details_tv_show_title,
                    tvShowAndEpisode.second.seasonNumber.toString(),
                    tvShowAndEpisode.second.episodeNumber.toString(),
                    tvShowAndEpisode.second.title
                )
            )
            .setArtworkUri(
                Uri.parse(tvShowAndEpisode.first.imageUrl.orEmpty())
            )
            .build()
        val subtitleConfigurations = mutableListOf<MediaItem.SubtitleConfiguration>()
        // Every subtitle track is added with the forced selection flag and its own language.
        tvShowAndEpisode.second.subtitlesList.forEach { subtitle ->
            val subtitleConfiguration = MediaItem.SubtitleConfiguration
                .Builder(Uri.parse(subtitle.url))
                .setMimeType(if (subtitle.url.endsWith(VTT_SUBTITLE_TYPE)) MimeTypes.TEXT_VTT else MimeTypes.APPLICATION_SUBRIP)
                .setLanguage(subtitle.language)
                .setSelectionFlags(C.SELECTION_FLAG_FORCED)
                .build()
            subtitleConfigurations.add(subtitleConfiguration)
        }
        // A downloaded episode plays from its local file path and any other episode from its media
        // URL, with null turned into an empty string.
        return MediaItem.Builder()
            .setUri(if (tvShowAndEpisode.second.isDownloaded) tvShowAndEpisode.second.pathToFile.orEmpty() else tvShowAndEpisode.second.mediaUrl.orEmpty())
            .setMediaMetadata(mediaMetadata)
            .setSubtitleConfigurations(subtitleConfigurations)
            .build()
    }
}
