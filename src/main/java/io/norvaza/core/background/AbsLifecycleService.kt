/*
 * Base Android lifecycle service that runs its subclass in the foreground with a startup
 * notification. onCreate calls the subclass's inject() and then start(). start builds the
 * notification once, lazily, and calls startForeground only when that notification is non-null.
 * onStartCommand calls start again on every command, and onDestroy removes the foreground
 * notification. inject must fill startupNotificationManager before notificationData is first read,
 * or the lateinit access throws.
 */
package io.norvaza.core.background

import android.app.Notification
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LifecycleService
import io.norvaza.core.utils.StartupNotificationManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

abstract class AbsLifecycleService(protected val dispatcherIO: CoroutineDispatcher = Dispatchers.IO) :
    LifecycleService() {

    @Inject
    lateinit var startupNotificationManager: StartupNotificationManager

    abstract fun inject()

    abstract val notificationType: StartupNotificationManager.StartupNotification
    abstract val notificationImage: Int
    abstract val activityClass: Class<*>

    /**
     * Built on first use, so after inject(), and then reused, so every start call posts the same
     * id and notification.
     */
    private val notificationData: Pair<Int, Notification?> by lazy {
        // API 23 and up gets the download-style pair built from the subclass's type, image and
        // activity class; older versions get the plain variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startupNotificationManager.createDownloadNotificationPair(
                notificationType,
                notificationImage,
                activityClass
            )
        } else {
            startupNotificationManager.createNotification(notificationType)
        }
    }

    override fun onCreate() {
        super.onCreate()
        injectAndStart()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        start()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun injectAndStart() {
        inject()
        start()
    }

    protected fun start() {
        // When the notification is null, the service never enters the foreground.
        notificationData.second?.also {
            startForeground(notificationData.first, it)
        }
    }

    protected fun stop() {
        stopForeground(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        stop()
    }
}
