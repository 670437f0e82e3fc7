/*
 * Builds an ExoPlayer PlayerNotificationManager for playback on its own channel, with high
 * priority, colorizing, and the branding color when one is set. ExoPlayer reads the title, text
 * and large icon through the description adapter, which pulls them from a
 * NotificationMetadataProvider. updateMetadata pushes new values into the provider, and the
 * provider's update hook invalidates the manager so the notification is rebuilt. The order of
 * construction matters: the adapter is declared before the init block, so it is already set when
 * createWithNotificationChannel passes it to the builder.
 */
package io.norvaza.playberry.utils.manager

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.data.entity.NotificationMetadata
import io.norvaza.playberry.R
import io.norvaza.playberry.utils.provider.NotificationMetadataProvider

/**
 * Exo player manager wrapper, that configures notification style and support metadata updates
 */
class ExoPlayerNotificationManager(
    context: Context,
    notificationIntent: PendingIntent?,
    notificationListener: PlayerNotificationManager.NotificationListener,
    customActionReceiver: PlayerNotificationManager.CustomActionReceiver?
) {

    companion object {
        private const val CHANNEL_ID = "exoplayer_channel"
    }

    /**
     * First used in init, where the update hook is registered, so it is in fact created during
     * construction.
     */
    private val metadataProvider: NotificationMetadataProvider by lazy {
        NotificationMetadataProvider(context)
    }

    private val mediaDescriptionAdapter = object : PlayerNotificationManager.MediaDescriptionAdapter {
        override fun createCurrentContentIntent(player: Player): PendingIntent? {
            return notificationIntent
        }

        override fun getCurrentContentText(player: Player): String? {
            return metadataProvider.text
        }

        override fun getCurrentContentTitle(player: Player): String? {
            return metadataProvider.title
        }

        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            // Returns the cached bitmap right away and never uses the callback, so a new image
            // reaches the notification only through invalidate.
            return metadataProvider.image
        }
    }

    val playerNotificationManager: PlayerNotificationManager

    init {
        val notificationManager =
            createWithNotificationChannel(
                context = context,
                notificationListener = notificationListener,
                actionReceiver = customActionReceiver
            )
        // Priority applies on Android versions without channels. On newer versions the channel's
        // low importance created below governs instead.
        notificationManager.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationManager.setColorized(true)
        val mainBrandingColor = BrandingUtils.color
        // With no branding color, ExoPlayer's default notification color stays in place.
        if (mainBrandingColor != null)
            notificationManager.setColor(mainBrandingColor)
        // Without this hook, metadata changes would not show until ExoPlayer redraws the
        // notification for some other reason.
        metadataProvider.setOnMetadataUpdated {
            notificationManager.invalidate()
        }
        playerNotificationManager = notificationManager
    }

    /**
     * Change title and sub-text in notification
     */
    fun updateMetadata(metadata: NotificationMetadata) {
        metadataProvider.updateMetadata(metadata)
    }

    /**
     * Creates the notification channel and builds the notification manager
     */
    private fun createWithNotificationChannel(
        context: Context,
        notificationListener: PlayerNotificationManager.NotificationListener,
        actionReceiver: PlayerNotificationManager.CustomActionReceiver?
    ): PlayerNotificationManager {
        // Create the notification channel.
        NotificationUtil.createNotificationChannel(
            context,
            CHANNEL_ID,
            R.string.playback_channel_name,
            R.string.playback_channel_description,
            NotificationUtil.IMPORTANCE_LOW
        )
        // Notification id 1: any other notification this app posts with the same id would replace
        // this one.
        val builder = PlayerNotificationManager.Builder(
            context, 1, CHANNEL_ID
        ).setMediaDescriptionAdapter(mediaDescriptionAdapter)
            .setNotificationListener(notificationListener)

        // The custom action receiver is optional and is set on the builder only when one is
        // supplied.
        actionReceiver?.let { builder.setCustomActionReceiver(it) }
        return builder.build()
    }
}
