package io.norvaza.playberry.background.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.norvaza.core.datasource.repository.ProfileRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.State
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.playberry.R
import io.norvaza.playberry.di.injector.AppInjector
import io.norvaza.playberry.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

/**
 * The push service (Firebase messaging): shows the reminders and news that are pushed to this device (MainActivity
 * sends its token). A reminder carries the fields of [Reminder] (user_id, profile_number, epg_id, epg_title,
 * epg_image_url, program_title) and opens MainActivity on that profile and channel; anything else is news, which
 * opens the app, where MainActivity shows the unread news.
 */
class PushService : FirebaseMessagingService() {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var profileRepository: ProfileRepository

    override fun onCreate() {
        super.onCreate()
        AppInjector.appComponent.inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val channelId = data[Reminder.EPG_ID]
        val intent = if (channelId != null) {
            // A reminder for another account than the one logged in here is dropped.
            if (data[Reminder.USER_ID] != settingsRepository.getUserId()) return
            val liveTv = LiveTv(channelId, data[Reminder.EPG_TITLE].orEmpty(), data[Reminder.EPG_IMAGE_URL], false,
                mutableListOf(), data[Reminder.PROGRAM_TITLE].orEmpty())
            MainActivity.createIntent(this, reminderProfileId(data[Reminder.PROFILE_NUMBER]?.toIntOrNull()), liveTv)
        } else {
            packageManager.getLaunchIntentForPackage(packageName) ?: return
        }
        val title = message.notification?.title ?: data[KEY_TITLE] ?: data[Reminder.PROGRAM_TITLE]
            ?: getString(R.string.app_name)
        val text = message.notification?.body ?: data[KEY_BODY] ?: data[Reminder.EPG_TITLE]
        show(title, text, intent)
    }

    /** The reminder's profile when this device has it, else the active one. */
    private fun reminderProfileId(profileNumber: Int?): Int {
        val profile = profileNumber?.let { runBlocking { profileRepository.getProfileById(it) } }
            ?.takeIf { it.state == State.SUCCESS }?.data
        return profile?.id ?: profileRepository.getCurrentProfileId()
    }

    private fun show(title: String, text: String?, intent: Intent) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.my_reminders), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val id = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(
            this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_bell_fill_small)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(id, notification)
    }

    companion object {
        private const val CHANNEL_ID = "PUSH_CHANNEL"
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
    }
}
