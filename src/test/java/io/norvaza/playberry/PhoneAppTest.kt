package io.norvaza.playberry

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonelogin.ui.activity.LoginActivity
import io.norvaza.playberry.background.notifications.PushService
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.activity.splash.SplashActivity
import io.norvaza.playberry.ui.fragment.home.HomeFragment
import io.norvaza.playberry.ui.fragment.home.reminder.RemindersFragment
import io.norvaza.playberry.utils.objects.FragmentTransactionUtils.AnimationType
import io.norvaza.playberry.utils.objects.FragmentTransactionUtils.TransactionType
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The phone app as StartupShowApp builds it (robolectric.properties of this package), against the stand-in
 * web service: its DI graph, the splash routing, the MainActivity navigation and the push service.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneAppTest {

    /**
     * A getter rather than a stored value, so each access returns the Application that Robolectric
     * created for the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as StartupShowApp

    @Test
    fun `the graph hands the feature modules the app's identity and changelog files`() {
        val provider = app.applicationProvider
        assertEquals("tv.playberry.android", provider.applicationId)
        assertEquals("PhoneChangelog.json", provider.changelogFile)
        assertEquals("PhoneRecentChangelogs.json", provider.recentChangelogsFile)
    }

    @Test
    fun `a clean start goes from the splash to the login screen`() {
        // The splash loader turns endlessly: frames come only as the clock is advanced.
        ShadowChoreographer.setPaused(true)
        // setup() runs create, start and resume; the splash then works on the main looper, which
        // only moves as the loop below advances it.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        // Up to 30 rounds of 200 ms each, 6 seconds of clock in all; idling stops once an activity
        // has started, and if none does, next stays null and both assertions fail.
        repeat(30) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                next = shadowOf(app).nextStartedActivity
            }
        }
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        // The default of true makes this strict: it passes only when the extra is present and set
        // to false.
        assertEquals(false, next?.getBooleanExtra("SHOULD_LOGIN_KEY", true))
    }

    @Test
    fun `screens reach MainActivity as builders that carry their transaction`() {
        // This plain Activity is only the context that NavigationUtils starts from; MainActivity
        // itself is never created here.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavigationUtils.gotoHome(activity)
        val home = builder(shadowOf(app).nextStartedActivity)
        assertTrue(home.build() is HomeFragment)
        assertEquals(TransactionType.FULL_CLEAR, home.transactionType)

        NavigationUtils.gotoReminders(activity)
        val reminders = builder(shadowOf(app).nextStartedActivity)
        assertTrue(reminders.build() is RemindersFragment)
        assertEquals(TransactionType.ADD_TO_STACK, reminders.transactionType)
        assertEquals(AnimationType.TRANSFORM_Z_AXIS, reminders.animationType)
    }

    @Test
    fun `a pushed reminder opens MainActivity on its channel, other pushes open the app`() {
        val service = Robolectric.buildService(PushService::class.java).create().get()
        service.onMessageReceived(message(Reminder.EPG_ID to "ch-7", Reminder.EPG_TITLE to "Channel 7"))
        service.onMessageReceived(message("title" to "News", "body" to "Something new"))

        // Each notification's content intent is a PendingIntent; its shadow gives back the wrapped
        // Intent, so its target class and extras can be checked.
        val intents = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.map { shadowOf(it.contentIntent).savedIntent }
        assertEquals(2, intents.size)
        // single fails when no notification, or more than one, targets MainActivity.
        val reminder = intents.single { it.component?.className == MainActivity::class.java.name }
        @Suppress("DEPRECATION")
        assertEquals("ch-7", (reminder.getSerializableExtra("KEY_LIVE_TV_DATA") as LiveTv).id)
        // The identity check keeps the reminder's own intent from satisfying this second
        // assertion.
        assertTrue(intents.any { it !== reminder && it.component?.className == SplashActivity::class.java.name })
    }

    /**
     * Fails on an intent for any other activity; if the extra is missing, the cast of null throws.
     */
    private fun builder(intent: Intent): MainActivity.FragmentBuilder {
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        @Suppress("DEPRECATION")
        return intent.getSerializableExtra("KEY_FRAGMENT_BUILDER") as MainActivity.FragmentBuilder
    }

    /**
     * Each pair becomes a string entry of the data bundle; with a repeated key, the last value
     * wins.
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })

    companion object {
        // Set by startWebService before any test runs, then handed back to stopStandIn after the
        // last one.
        private lateinit var standIn: WebServiceStandIn

        @BeforeClass
        @JvmStatic
        fun startWebService() {
            standIn = startStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopWebService() = stopStandIn(standIn)
    }
}
