/*
 * Builds and posts notifications on one low-importance channel, and each kind of notification gets
 * a fixed id from the StartupNotification enum. The channel is registered in init, so on API 26+
 * every later builder refers to a channel that exists. Download notifications show active versus
 * total tasks and open the given activity in a new task.
 */
package io.norvaza.core.utils

import android.app.Notification
import android.app.Notification.Builder
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION

import androidx.annotation.DrawableRes

import io.norvaza.core.R

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Allows you to create any number of notifications in specified [io.norvaza.core.utils.StartupNotificationManager.StartupNotification]
 */
@Singleton
class StartupNotificationManager @Inject constructor(
        private val context: Context
) {

    enum class StartupNotification {
        FAVORITE,
        HISTORY,
        DOWNLOAD,
        PLAYER,
        ;

        /**
         * The id is the position plus one, so FAVORITE is 1 and PLAYER is 4; inserting or
         * reordering constants changes the ids of the ones after.
         */
        val id: Int
            get() = values().indexOf(this) + 1
    }

    /**
     * Runs at construction, before any builder can use CHANNEL_ID.
     */
    init {
        createNotificationChannel()
    }

    /**
     * Creates pair of notificationId and [Notification] object
     */
    fun createNotification(startupNotification: StartupNotification): Pair<Int, Notification> {
        // From API 26 a notification must name a channel; older versions fall back to the
        // deprecated constructor without one.
        val builder = if (VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Builder(context)
        }
        // The notification has no icon, title or intent set, only the slot id.
        return Pair(startupNotification.id, builder.build())
    }

    /**
     * Creates pair of notificationId and [Notification] object for downloading
     */
    fun createDownloadNotificationPair(
            startupNotification: StartupNotification,
            @DrawableRes imageRes: Int,
            activityClass: Class<*>
    ): Pair<Int, Notification> = Pair(
            first = startupNotification.id,
            second = createDownloadNotification(
                    imageRes = imageRes,
                    activityClass = activityClass
            )
    )

    /**
     * Creates or updates notification for downloading
     */
    fun updateNotification(
            startupNotification: StartupNotification,
            @DrawableRes imageRes: Int,
            activityClass: Class<*>,
            pausedCount: Int = 0,
            totalCount: Int = 0
    ) {
        // Below API 23 nothing is posted, since getSystemService(Class) only exists from that
        // level.
        if (VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val mNotificationManager: NotificationManager? = context.getSystemService(NotificationManager::class.java)
            // Posting under the slot's id replaces any notification already shown with that id, so
            // repeated calls update one entry.
            mNotificationManager?.notify(startupNotification.id, createDownloadNotification(
                    imageRes,
                    activityClass,
                    pausedCount,
                    totalCount
            ))
        }
    }

    /**
     * Builds a download [Notification]
     */
    private fun createDownloadNotification(
            @DrawableRes imageRes: Int,
            activityClass: Class<*>,
            pausedCount: Int = 0,
            totalCount: Int = 0
    ): Notification {
        // The task flags clear the activity's existing task before it opens, and the extra marks
        // that the launch came from downloads.
        val notificationIntent = Intent(context, activityClass).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(io.norvaza.core.utils.StartupNotificationManager.DOWNLOADS_KEY, true)
        }

        // With 5 tasks and 2 paused, the title is filled with 3 and 5; with 0 active or fewer, it
        // shows the paused label and the total.
        val activeTasksNumber =  totalCount - pausedCount
        val notificationMessage = if (activeTasksNumber > 0) {
            context.getString(R.string.notification_message, activeTasksNumber.toString(), totalCount.toString())
        } else {
            "${context.getString(R.string.paused_status)}: $totalCount"
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across calls and
        // refreshes its extras; FLAG_IMMUTABLE is added only from API 23, where it exists.
        val pendingIntent = PendingIntent.getActivity(context,
                0, notificationIntent, if (VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else PendingIntent.FLAG_UPDATE_CURRENT)
        val builder = if (VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Builder(context)
        }
        return builder.setSmallIcon(imageRes)
                .setContentTitle(notificationMessage)
                .setContentIntent(pendingIntent)
                .build()
    }

    /**
     * Creates NotificationChannel
     */
    fun createNotificationChannel() {
        Timber.d("createNotificationChannel")
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is not in the support library
        if (VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance keeps these notifications silent, and vibration and lights are turned
            // off as well.
            val name: CharSequence = context.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(CHANNEL_ID, name, importance)
            channel.enableVibration(false)
            channel.enableLights(false)
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            // Creating a channel under an id that already exists does not add a second one, so
            // repeated calls leave a single channel.
            notificationManager?.createNotificationChannel(channel)
        }
    }

    companion object {
        private const val CHANNEL_ID = "STARTUP_CHANNEL_ID"
        private const val DOWNLOADS_KEY = "DOWNLOADS_KEY"
    }
}
