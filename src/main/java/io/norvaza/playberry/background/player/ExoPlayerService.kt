/*
 * A base foreground service that plays media through an injected PlayerManager and shows an
 * ExoPlayer media notification. Subclasses supply injection, notification actions, the activity to
 * open and progress saving. On creation it injects, shows a placeholder foreground notification,
 * then builds the notification manager and a playback error listener. Each start command can also
 * arm a sleep timer from its bundle. Task removal, the timer, a playback error or a cancelled
 * notification end the service.
 */
package io.norvaza.playberry.background.player

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast
import androidx.lifecycle.LifecycleService
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.player.PlayerManager
import io.norvaza.core.utils.StartupNotificationManager
import io.norvaza.core.utils.smartStartService
import io.norvaza.playberry.R
import io.norvaza.playberry.utils.manager.ExoPlayerNotificationManager
import io.norvaza.playberry.utils.provider.INotificationActionReceiver
import java.util.concurrent.TimeUnit
import javax.inject.Inject

abstract class ExoPlayerService : LifecycleService() {

    @Suppress("ConstPropertyName")
    companion object {

        const val COMMAND_KEY = "COMMAND_KEY"
        const val DATA_KEY = "DATA_KEY"
        const val NOTIFICATION_ID = 1
    }

    /**
     * This is set in initNotification during onCreate, and onDestroy reads it.
     */
    protected lateinit var exoPlayerNotificationManager: ExoPlayerNotificationManager

    @Inject
    lateinit var playerManager: PlayerManager

    /**
     * This becomes true when the player notification is first posted. After that, injectAndStart
     * neither re-injects nor reposts the placeholder.
     */
    private var hasPlayerStarted = false

    private var sleepTimer: CountDownTimer? = null

    @Inject
    lateinit var historyRepository: HistoryRepository

    @Inject
    lateinit var startupNotificationManager: StartupNotificationManager
    /**
     * A pair of notification id and nullable notification, built once on first use. It needs
     * startupNotificationManager, so it is only read after inject().
     */
    private val placeholderNotificationData by lazy {
        startupNotificationManager.createNotification(
            StartupNotificationManager.StartupNotification.PLAYER
        )
    }

    protected abstract fun getActionProvider(): INotificationActionReceiver?
    protected abstract fun getActivityIntent(): Intent
    protected abstract fun initControl(playerNotificationManager: PlayerNotificationManager)
    protected abstract fun inject()
    protected abstract fun saveProgress()

    override fun onCreate() {
        super.onCreate()
        // Injection must come first, because initNotification and initErrorHandler read the
        // injected playerManager.
        injectAndStart()
        initNotification()
        initErrorHandler()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        injectAndStart()

        // The bundle comes from Factory.start under DATA_KEY. A missing bundle or an amount of 0
        // leaves any running timer as it is.
        val bundle = intent?.getBundleExtra(DATA_KEY)
        val timeLeftAmount = bundle?.getLong("TIMER_TIME_LEFT", 0L) ?: 0L
        val timeUnit = bundle?.getSerializable("TIMER_TIME_UNIT") as TimeUnit?
        val timeUnitMillis = timeUnit?.toMillis(1) ?: 0L

        // Sleep timer: closes the player once the requested time has run out
        if (timeLeftAmount != 0L) {
            // Any earlier timer is cancelled first, so only the newest request counts down.
            sleepTimer?.cancel()
            // For example, amount 30 with TimeUnit.MINUTES gives 30 × 60,000 = 1,800,000 ms in
            // total, with a tick every 59,990 ms.
            sleepTimer = object : CountDownTimer(timeLeftAmount * timeUnitMillis, timeUnitMillis - 10) {
                private var shouldShowSleepToast = true

                override fun onTick(millisUntilFinished: Long) {
                    // The warning shows once, on the first tick with under one minute left.
                    if (millisUntilFinished < 1 * 60 * 1000 && shouldShowSleepToast) {
                        Toast.makeText(
                            this@ExoPlayerService,
                            getString(R.string.player_timer_sleep_soon),
                            Toast.LENGTH_LONG
                        ).show()
                        shouldShowSleepToast = false
                    }
                }

                override fun onFinish() {
                    // This tells the player activity to close and is limited to this app's
                    // package. It then reuses the task-removal path to save progress and stop.
                    sendBroadcast(Intent("FINISH_PLAYER_ACTIVITY").setPackage(packageName))
                    onTaskRemoved(null)
                }
            }.start()
        }

        return super.onStartCommand(intent, flags, startId)
    }

    private fun initErrorHandler() {
        playerManager.player.addListener(
            object : Player.Listener {

                override fun onPlayerError(error: PlaybackException) {
                    stopSelf()
                }
            }
        )
    }

    private fun initNotification() {
        ExoPlayerNotificationManager(
            this,
            getPendingIntent(),
            getNotificationListener(),
            getActionProvider(),
        ).also {
            initControl(it.playerNotificationManager)
            it.playerNotificationManager.setPlayer(playerManager.player)
            it.updateMetadata(playerManager.metadata)

            exoPlayerNotificationManager = it
        }
    }

    private fun getPendingIntent(): PendingIntent {
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls share one PendingIntent and
        // refresh its extras.
        return PendingIntent.getActivity(
            this,
            0,
            getActivityIntent(),
            PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    private fun getNotificationListener() = object : PlayerNotificationManager.NotificationListener {

        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean
        ) {
            // Marking the player as started here stops later start commands from showing the
            // placeholder again.
            hasPlayerStarted = true
            // An ongoing notification takes over foreground state from the placeholder. Otherwise
            // the service leaves the foreground but keeps the notification shown.
            if (ongoing) {
                startForeground(notificationId, notification)
            } else {
                stopForeground(false)
            }
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            // Removing the notification ends the service.
            stopSelf()
        }
    }

    /**
     * The sleep timer also calls this, with null. Progress is saved before the player is stopped,
     * so the saved position is the last one played.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        saveProgress()
        playerManager.stop(true)
        stopSelf()
    }

    override fun onDestroy() {
        // Cancelling here keeps onFinish from firing after the service is gone.
        sleepTimer?.cancel()
        sleepTimer = null
        super.onDestroy()
        // This detaches the player from the notification so the notification no longer follows it.
        exoPlayerNotificationManager.playerNotificationManager.setPlayer(null)
    }

    private fun injectAndStart() {
        if (!hasPlayerStarted) {
            inject()
            placeholderNotificationData.second?.let {
                startForeground(placeholderNotificationData.first, it)
            }
        }
    }

    interface IServiceCaller {

        fun start(context: Context, data: Bundle? = null)
        fun stop(context: Context)
    }

    /**
     * Subclass companions implement this, so callers start or stop a service by its class without
     * building intents themselves.
     */
    protected interface Factory<T : ExoPlayerService> : IServiceCaller {

        fun getClazz(): Class<T>

        fun getIntent(context: Context) = Intent(context, getClazz())
        override fun start(context: Context, data: Bundle?) {
            getIntent(context)
                .apply {
                    // This bundle, which may be null, is what onStartCommand reads for timer
                    // settings and subclass data.
                    putExtra(DATA_KEY, data)
                }
                .also {
                    context.smartStartService(it)
                }
        }

        override fun stop(context: Context) {
            context.stopService(getIntent(context))
        }
    }
}
