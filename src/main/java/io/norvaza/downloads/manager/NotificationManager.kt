/*
 * Keeps one ongoing download notification under a fixed ID on a low-importance channel.
 * createNotification creates the channel and the initial notification. Later calls repost from one
 * lazily built builder, so a title, text, progress or content intent set by one call stays until
 * another call overwrites it. Content intents open either the app's main activity with a downloads
 * flag or the system downloads screen. After cancelNotification, the progress and network-error
 * methods stop posting.
 */
package io.norvaza.downloads.manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import io.norvaza.core.di.actions.mobile.IntentActivityClassAction
import io.norvaza.downloads.R
import javax.inject.Inject

class NotificationManager @Inject constructor(
    private val context: Context
) {

    /**
     * Filled by Dagger member injection; createPendingIntent reads it, so those paths throw if it
     * is still unset.
     */
    @Inject
    lateinit var activityClassProvider: IntentActivityClassAction

    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
    }

    private val notificationBuilder by lazy {
        NotificationCompat.Builder(context, CHANNEL_ID)
    }

    /**
     * Starts true and is cleared only by cancelNotification, so an instance cannot resume those
     * posts after a cancel.
     */
    private var canShowNotification = true

    /**
     * Creates the channel first so that posts under CHANNEL_ID can appear.
     * FOREGROUND_SERVICE_IMMEDIATE asks for immediate display instead of the platform's delay. No
     * title or content intent is set here.
     */
    fun createNotification(): Notification {
        createNotificationChannel()

        return notificationBuilder
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
            .setOngoing(true)
            .build()
    }

    /**
     * Stores the intent on the shared builder so later progress updates keep it, then reposts at
     * once.
     */
    fun setNotificationPendingIntent() {
        notificationBuilder.setContentIntent(createPendingIntent())
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    fun setFakeVideoNotificationPendingIntent() {
        notificationBuilder.setContentIntent(createFakeVideoPendingIntent())
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    fun updateMovieSportEventNotification(title: String, progress: Int) {
        if (canShowNotification) {
            notificationBuilder.setContentTitle(title)
            // Clears any episode title left on the shared builder by updateEpisodeNotification.
            notificationBuilder.setContentText(null)
            // Progress is a percentage of a fixed maximum of 100: a progress of 45 fills 45% of
            // the bar, and false keeps it determinate.
            notificationBuilder.setProgress(100, progress, false)
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
        }
    }

    fun updateFakeVideoNotification(title: String, progress: Int) {
        if (canShowNotification) {
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setContentText(null)
            notificationBuilder.setProgress(100, progress, false)
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
        }
    }

    fun updateEpisodeNotification(tvShowTitle: String, episodeTitle: String, progress: Int) {
        if (canShowNotification) {
            notificationBuilder.setContentTitle(tvShowTitle)
            notificationBuilder.setContentText(episodeTitle)
            notificationBuilder.setProgress(100, progress, false)
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
        }

    }

    fun setDisconnectedNetworkNotification(title: String) {
        if (canShowNotification) {
            // Uses a fresh builder, so the shared builder's title and progress survive; the next
            // update call replaces this message under the same ID.
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentText(context.getString(R.string.notification_network_error))
                .setContentIntent(createPendingIntent())
                .setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
                .setOngoing(true)
                .build()

            notificationManager.notify(NOTIFICATION_ID, notification)
        }
    }

    fun setDisconnectedNetworkFakeVideoNotification(title: String) {
        if (canShowNotification) {
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentText(context.getString(R.string.notification_network_error))
                .setContentIntent(createFakeVideoPendingIntent())
                .setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
                .setOngoing(true)
                .build()

            notificationManager.notify(NOTIFICATION_ID, notification)
        }
    }

    fun cancelNotification() {
        canShowNotification = false
        notificationManager.cancel(NOTIFICATION_ID)
    }

    private fun createPendingIntent(): PendingIntent {
        val contentIntent = Intent(context, activityClassProvider.mainActivityClass)
            .apply {
                // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
                // makes the main activity the task's root.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(DOWNLOADS_KEY, true)
            }
        // Both pending intents use request code 0 but differ in component or action, so they stay
        // separate. FLAG_UPDATE_CURRENT refreshes the extras of a matching intent.
        return PendingIntent.getActivity(
            context,
            ACTIVITY_REQUEST_CODE,
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createFakeVideoPendingIntent(): PendingIntent {
        val contentIntent =
            Intent("android.intent.action.VIEW_DOWNLOADS").apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        return PendingIntent.getActivity(
            context,
            ACTIVITY_REQUEST_CODE,
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createNotificationChannel() {
        val name = context.getString(R.string.app_name)
        // Low importance posts without sound; recreating a channel with the same ID keeps the
        // user's settings for it.
        val importance = android.app.NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel(CHANNEL_ID, name, importance)
        notificationManager.createNotificationChannel(channel)
    }

    companion object {
        const val NOTIFICATION_ID = 69
        private const val ACTIVITY_REQUEST_CODE = 0
        private const val CHANNEL_ID = "STARTUP_CHANNEL_ID"

        private const val DOWNLOADS_KEY = "DOWNLOADS_KEY"
    }
}
