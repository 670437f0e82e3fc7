/*
 * Drives the login flow in Robolectric by building each screen by hand from the intent the
 * previous one recorded, because shadowed activities only record the activities they start and
 * never launch them. The login intent must name MainActivity, and building it must add a
 * MovieCoordinatorFragment. A fresh TvSplashActivity then has to reach the same screen, which
 * depends on the login state the first pass left behind. The web service runs once for the whole
 * class.
 */
package io.norvaza.tvplayberry

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.provider.FirebaseInitProvider
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import io.norvaza.tvplayberry.ui.activity.LoginActivity
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.activity.TvSplashActivity
import io.norvaza.tvplayberry.ui.fragment.coordinator.section.MovieCoordinatorFragment
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Log in with a service link against the stand-in web service: the login screen's link field and
 * button lead to the main screen, which opens the movies home; the next start goes there again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvLoginTest {

    /**
     * Runs before each test so that Firebase is initialised through its provider before any
     * activity is built.
     */
    @Before
    fun startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "tv.playberry.android.firebaseinitprovider")
    }

    @Test
    fun serviceLinkLogsInToMoviesHome() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputEditText>(R.id.text_m3u)!!.setText("https://tv.norvaza.example/get/x/demo/demo123")
        login.findViewById<TextView>(R.id.login_button)!!.performClick()

        // A null result after the 200 rounds of awaitStarted makes the class-name check below fail
        // instead of throwing here.
        val main = awaitStarted(login)
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        // The login screen finishes itself once it has handed over to the main screen.
        assertTrue(login.isFinishing)

        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        // Runs the fragment transactions the main screen has posted before its fragment list is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.supportFragmentManager.fragments.any { it is MovieCoordinatorFragment })

        // the next start finds the service login and opens the home section chosen (movies)
        val splash = Robolectric.buildActivity(TvSplashActivity::class.java).setup().get()
        val again = nextStarted(splash)
        assertEquals(MainActivity::class.java.name, again?.component?.className)
        // Uses the shared settle(), which by default runs 30 rounds of 100 ms of looper time, so
        // the home section loads before its fragments are checked.
        val next = Robolectric.buildActivity(MainActivity::class.java, again).setup().also { settle() }
        assertTrue(next.get().supportFragmentManager.fragments.any { it is MovieCoordinatorFragment })
        // Moves the second main screen through the rest of its lifecycle.
        next.pause().stop().destroy()
    }

    private fun awaitStarted(activity: LoginActivity): Intent? {
        // Polls up to 200 times. Each round advances the main looper by 100 ms and sleeps 50 ms of
        // real time so that background threads can post back, which is about 10 s of real waiting
        // in all.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    companion object {
        /**
         * Assigned once in startWebService and shared by every test in the class.
         */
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
