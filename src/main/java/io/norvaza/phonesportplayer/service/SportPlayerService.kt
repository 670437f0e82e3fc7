/*
 * Runs sport-event playback as a background media session: on creation it injects its dependencies
 * from a cached component, wraps the injected player in a session, and plays each event emitted by
 * the wrapper's service flow from its saved position. Controllers talk to the session through the
 * inner callback, which grants the custom session commands and swaps the custom layout after play,
 * pause and replay. The layout is kept in one mutable field that the callback overwrites before
 * pushing it to the session. On destroy, progress is saved before the player and session are
 * released, and the destroy event is emitted afterwards.
 */
package io.norvaza.phonesportplayer.service

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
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
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.phonecoreplayer.notification.VodNotificationProvider
import io.norvaza.phonecoreplayer.utils.LayoutPurpose
import io.norvaza.phonecoreplayer.utils.getForwardCommandButton
import io.norvaza.phonecoreplayer.utils.getPauseCommandButton
import io.norvaza.phonecoreplayer.utils.getPlayCommandButton
import io.norvaza.phonecoreplayer.utils.getRewindCommandButton
import io.norvaza.phonecoreplayer.utils.getStopCommandButton
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreplayer.utils.makeCustomLayout
import io.norvaza.phonesportplayer.di.DaggerSportPlayerComponent
import io.norvaza.phonesportplayer.di.SportPlayerComponent
import io.norvaza.phonesportplayer.usecase.SaveSportProgressUseCase
import io.norvaza.phonesportplayer.utils.PlayedSportFlowWrapper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SportPlayerService : MediaSessionService() {

  /**
   * Null until onCreate builds it and again after onDestroy, so onGetSession returns null outside
   * that window.
   */
  private var session: MediaSession? = null

  @Inject
  lateinit var sportPlayer: ExoPlayer

  @Inject
  lateinit var playedSportFlowWrapper: PlayedSportFlowWrapper
  @Inject
  lateinit var saveSportProgressUseCase: SaveSportProgressUseCase
  @Inject
  lateinit var activityClassProvider: IntentActivityClassAction

  /**
   * SupervisorJob keeps one failed child, such as a progress save, from cancelling the rest. The
   * error handler receives uncaught exceptions.
   */
  private val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineUtils.errorHandler)

  /**
   * Kept so onDestroy can stop collecting the service flow before the player is released.
   */
  private var sportFlowJob: Job? = null

  private val mediaNotificationProvider by lazy { VodNotificationProvider(this) }

  /**
   * Order matters: customLayout below and the indexes it uses assume rewind, pause, play, forward,
   * stop.
   */
  private val customCommands: List<CommandButton> by lazy {
    listOf(
      getRewindCommandButton(SessionCommand(REWIND, Bundle.EMPTY)),
      getPauseCommandButton(SessionCommand(PAUSE, Bundle.EMPTY)),
      getPlayCommandButton(SessionCommand(PLAY, Bundle.EMPTY)),
      getForwardCommandButton(SessionCommand(FORWARD, Bundle.EMPTY)),
      getStopCommandButton(SessionCommand(STOP, Bundle.EMPTY)),
    )
  }

  /**
   * Indexes 0, 1, 3 and 4 take rewind, pause, forward and stop and skip play. onCreate replaces
   * this list before the session is used.
   */
  private var customLayout = ImmutableList.of(
    customCommands[0],
    customCommands[1],
    customCommands[3],
    customCommands[4]
  )

  override fun onCreate() {
    // Injection has to come before super.onCreate and before any injected field is read. The
    // component comes from the companion cache, so it is built only when none is cached.
    getSportComponent((application as MobileApplication).applicationProvider).inject(this)
    super.onCreate()
    val player = sportPlayer
    val launchActivityIntent = createPendingIntent(activityClassProvider.playerActivityClass)

    // On API 33 and up the session sees a forwarding wrapper, so controllers are not offered next
    // or previous. Older versions get the raw player.
    session = if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) {
      val playerWrapper = object : ForwardingPlayer(player) {
        override fun getAvailableCommands(): Player.Commands {
          return super.getAvailableCommands().buildUpon()
            .remove(Player.COMMAND_SEEK_TO_NEXT)
            .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
            .build()
        }
      }
      MediaSession.Builder(this, playerWrapper)
        .setId(SPORT_SESSION_ID)
        .setSessionActivity(launchActivityIntent)
        .setCallback(SportMediaSessionCallback())
        .build()
    } else {
      MediaSession.Builder(this, player)
        .setId(SPORT_SESSION_ID)
        .setSessionActivity(launchActivityIntent)
        .setCallback(SportMediaSessionCallback())
        .build()
    }

    // The custom notification provider is installed only below API 33.
    if (!isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) {
      setMediaNotificationProvider(mediaNotificationProvider)
    }
    // The initial list has four entries, so this branch always runs here and the session starts
    // with the general layout.
    if (customLayout.isNotEmpty()) customLayout = makeCustomLayout(
      LayoutPurpose.GENERAL,
      isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)
    ).also {
      session?.setCustomLayout(it)
    }
    // Runs on the main thread because this block calls the player directly.
    sportFlowJob = serviceScope.launch(Dispatchers.Main) {
      // collectLatest cancels handling of an older event when a newer one arrives, so only the
      // newest event is loaded.
      playedSportFlowWrapper.serviceSportFlow.collectLatest { sportDownload ->
        player.setMediaItem(createMediaItem(sportDownload))
        // A finished event restarts from 0. An unfinished one with progress 42000 is sought to
        // 42000 ms.
        val startMS = if (sportDownload.isFinished) 0L else sportDownload.progress
        player.seekTo(startMS)
      }
    }
  }

  override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
    return session
  }

  override fun onDestroy() {
    // Called before release so the replay cache still holds the current event. The save itself
    // runs later on the IO scope.
    saveProgress()
    sportFlowJob?.cancel()
    sportPlayer.release()
    session?.release()
    // Launched as a coroutine because emit suspends. It runs after release, so listeners see it
    // only once playback is gone.
    serviceScope.launch(Dispatchers.Main) { playedSportFlowWrapper.destroyActivityFlow.emit(Unit) }
    session = null
    super.onDestroy()
  }

  private fun saveProgress() {
    // Only the first cached value is read. If the flow has emitted nothing, no save is launched.
    val sportDownload: SportEventDownload? =
      playedSportFlowWrapper.serviceSportFlow.replayCache.firstOrNull()

    sportDownload?.let {
      serviceScope.launch {
        saveSportProgressUseCase(it, playedSportFlowWrapper.castSportFlow)
      }
    }
  }

  private inner class SportMediaSessionCallback : MediaSession.Callback {

    override fun onConnect(
      session: MediaSession, controller: MediaSession.ControllerInfo
    ): MediaSession.ConnectionResult {
      // Starts from the default grants, so the standard session and player commands stay
      // available.
      val parentConnectionResult = super.onConnect(session, controller)
      val connectionResultBuilder =
        parentConnectionResult.availableSessionCommands.buildUpon()
      customCommands.forEach { commandButton ->
        commandButton.sessionCommand?.let(connectionResultBuilder::add)
      }
      // START_CAST has no button, but it must still be granted so controllers can send it.
      connectionResultBuilder.add(SessionCommand(START_CAST, Bundle.EMPTY))
      return MediaSession.ConnectionResult.accept(
        connectionResultBuilder.build(),
        parentConnectionResult.availablePlayerCommands
      )
    }

    override fun onPlayerCommandRequest(
      session: MediaSession, controller: MediaSession.ControllerInfo, playerCommand: Int
    ): Int {
      if (playerCommand == Player.COMMAND_PLAY_PAUSE) {
        // Playing at a position other than 0 means this toggle will pause, so the pause layout is
        // shown. At position 0, or when not set to play, the play layout is shown.
        if (session.player.playWhenReady && session.player.currentPosition != 0L) {
          customLayout = makeCustomLayout(LayoutPurpose.PAUSE, isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU))
          session.setCustomLayout(customLayout)
        } else {
          customLayout = makeCustomLayout(LayoutPurpose.PLAY, isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU))
          session.setCustomLayout(customLayout)
        }
      }

      // The layout is only updated here. The command itself is still handled by the default
      // behaviour.
      return super.onPlayerCommandRequest(session, controller, playerCommand)
    }

    override fun onCustomCommand(
      session: MediaSession,
      controller: MediaSession.ControllerInfo,
      customCommand: SessionCommand,
      args: Bundle
    ): ListenableFuture<SessionResult> {
      when (customCommand.customAction) {
        REWIND -> session.player.seekBack()
        FORWARD -> session.player.seekForward()
        STOP -> session.player.stop()
        // Progress is saved before stopping, so the save reads the event that was playing.
        START_CAST -> {
          saveProgress()
          session.player.stop()
        }

        PLAY -> {
          // Once playback has ended, both PLAY and PAUSE restart the event from the beginning
          // instead of toggling.
          if (session.player.playbackState == Player.STATE_ENDED) {
            replaySportEvent(session)
          } else {
            session.player.play()
            customLayout = makeCustomLayout(LayoutPurpose.PLAY, isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU))
            session.setCustomLayout(customLayout)
          }
        }

        PAUSE -> {
          if (session.player.playbackState == Player.STATE_ENDED) {
            replaySportEvent(session)
          } else {
            session.player.pause()
            customLayout = makeCustomLayout(LayoutPurpose.PAUSE, isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU))
            session.setCustomLayout(customLayout)
          }
        }

        else -> {}
      }
      // Every action, including unknown ones that fall into the empty branch, reports success.
      return Futures.immediateFuture(
        SessionResult(SessionResult.RESULT_SUCCESS)
      )
    }

    /**
     * Seeks to 0 before play so the ended state is left, then shows the play layout.
     */
    private fun replaySportEvent(session: MediaSession) {
      session.player.seekTo(0L)
      session.player.play()
      customLayout = makeCustomLayout(LayoutPurpose.PLAY, isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU))
      session.setCustomLayout(customLayout)
    }
  }

  private fun createPendingIntent(clazz: Class<*>): PendingIntent {
    //prepare intent which is triggered if the
    //notification is selected
    val intent = Intent(this, clazz)
    // The launched activity can read this extra to tell a notification launch apart from other
    // launches.
    intent.putExtra(LAUNCH_FROM_NOTIFICATION_EXTRA, true)
    // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
    // extras. FLAG_IMMUTABLE is required on Android 12 and up.
    return PendingIntent.getActivity(
      this,
      ACTIVITY_REQUEST_CODE,
      intent,
      PendingIntent.FLAG_UPDATE_CURRENT or
          PendingIntent.FLAG_IMMUTABLE
    )
  }

  /**
   * Public, but within this service it is only called from the flow collector in onCreate.
   */
  fun createMediaItem(sportEvent: SportEventDownload): MediaItem {
    val extras = MediaMetadata.Builder()
      .setTitle(sportEvent.title)
      .setArtworkUri(Uri.parse(sportEvent.imageUrl.orEmpty()))
      .build()

    val isDownloaded = sportEvent.isDownloaded
    // Downloaded events play from the local file path and others from the remote URL. A null value
    // becomes an empty URI string.
    val filePath = (if (isDownloaded) sportEvent.pathToFile else sportEvent.mediaUrl).orEmpty()
    return MediaItem.Builder()
      .setUri(filePath)
      .setMediaMetadata(extras)
      .build()
  }

  companion object {
    private const val SPORT_SESSION_ID = "SPORT_SESSION_ID"
    private const val ACTIVITY_REQUEST_CODE = 888
    private const val LAUNCH_FROM_NOTIFICATION_EXTRA = "LAUNCH_FROM_NOTIFICATION_EXTRA"
    private const val REWIND = "REWIND"
    private const val PAUSE = "PAUSE"
    private const val PLAY = "PLAY"
    private const val FORWARD = "FORWARD"
    private const val STOP = "STOP"
    private const val START_CAST = "START_CAST"

    /**
     * killComponent resets this to null.
     */
    var isCasting: Boolean? = null

    /**
     * Returns the cached Dagger component, creating it from the given application provider
     * on first use.
     * @param applicationProvider The dependency provider from the application.
     * @return a new or existing component
     */
    fun getSportComponent(applicationProvider: ApplicationMobileProvider): SportPlayerComponent {
      // The component is built on first call and cached. Later calls return the same instance
      // until killComponent clears it.
      val sportComponent =
        component ?: DaggerSportPlayerComponent.factory().create(applicationProvider)
          .also { component = it }

      return sportComponent
    }

    /**
     * Clears the casting state and the cached component.
     */
    fun killComponent() {
      isCasting = null
      component = null
    }

    /**
     * Lives in the companion, so it outlives each service instance. onDestroy does not clear it.
     */
    private var component: SportPlayerComponent? = null
  }
}
