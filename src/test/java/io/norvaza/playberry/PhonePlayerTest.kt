package io.norvaza.playberry

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.media3.session.MediaSessionService
import com.google.firebase.FirebaseApp
import io.norvaza.core.di.module.WebServiceSetting
import io.norvaza.data.entity.Credentials
import io.norvaza.phonecoreplayer.utils.VideoType
import io.norvaza.phonemovieplayer.service.MoviePlayerService
import io.norvaza.phonemovieplayer.ui.MoviePlayerFragment
import io.norvaza.playberry.ui.activity.newplayer.PlayerActivity
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.registerDecoders
import io.norvaza.testing.standInGet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * J18-J21, J34: PlayerActivity started with the intent NavigationUtils.goToPlayer builds, for the demo account
 * logged in on the stand-in web service; Media3's ExoPlayer plays the stand-in's clip through the player's
 * session service, which the test binds as Android would.
 */
@RunWith(RobolectricTestRunner::class)
class PhonePlayerTest {

    private val app get() = RuntimeEnvironment.getApplication() as StartupShowApp
    private var player: ActivityController<PlayerActivity>? = null
    private val services = mutableListOf<ServiceController<out Service>>()

    @Before
    fun logIn() {
        ShadowChoreographer.setPaused(true)
        FirebaseApp.initializeApp(app)
        registerDecoders()
        // A device's display setting, which the players' brightness gesture reads.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        runBlocking {
            val users = app.applicationProvider.userRepo
            users.saveService("tv.norvaza.example")
            users.login(Credentials("demo", "demo123"))
        }
    }

    @After
    fun end() {
        player?.pause()?.stop()?.destroy()
        services.forEach { it.destroy() }
        FirebaseApp.clearInstancesForTest()
    }

    /** Starts the player as goToPlayer asks Android to, with [service] bound to the fragments' controllers. */
    private fun startPlayer(service: Class<out MediaSessionService>, go: (Activity) -> Unit): PlayerActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        go(from)
        val intent = shadowOf(app).nextStartedActivity
        player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val controller = Robolectric.buildService(service).create()
        services += controller
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app.packageName, service.name),
            ComponentName(app, service), controller.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        )
        return player!!.get()
    }

    private fun idleUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
        repeat(seconds * 5) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
        return done()
    }

    private val PlayerActivity.fragment: Fragment? get() = supportFragmentManager.fragments.lastOrNull()

    @Test
    fun `a movie plays from the service's link and its position reaches the service`() {
        val activity = startPlayer(MoviePlayerService::class.java) { NavigationUtils.goToPlayer(it, VideoType.MOVIE, "tt9000001") }
        assertTrue(idleUntil { activity.fragment is MoviePlayerFragment })
        val svc = services[0].get() as MoviePlayerService
        org.robolectric.shadows.ShadowLog.stream = System.out
        idleUntil(10) { println("DBG " + svc.moviePlayer.playbackState + " " + svc.moviePlayer.currentPosition + " " + svc.moviePlayer.playerError + " " + svc.moviePlayer.currentMediaItem?.localConfiguration?.uri + " pwr=" + svc.moviePlayer.playWhenReady); svc.moviePlayer.currentPosition > 1000 }
        player!!.pause()
        idleUntil(3) { false }
        println("DBG " + standInGet(standIn, "history/movies/recent"))
        assertTrue(idleUntil { standInGet(standIn, "history/movies/recent").contains("tt9000001") })
    }

    companion object {
        private lateinit var standIn: WebServiceStandIn

        @BeforeClass
        @JvmStatic
        fun startWebService() {
            standIn = WebServiceStandIn.start(0)
            System.setProperty(WebServiceSetting.PROPERTY, standIn.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopWebService() {
            System.clearProperty(WebServiceSetting.PROPERTY)
            standIn.stop()
        }
    }
}
