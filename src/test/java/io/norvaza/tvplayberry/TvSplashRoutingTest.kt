package io.norvaza.tvplayberry

import android.os.Looper
import io.norvaza.tvplayberry.ui.activity.LoginActivity
import io.norvaza.tvplayberry.ui.activity.TvSplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The TV start: the launcher splash, built through the TV Application's Dagger graph, routes a clean
 * state (no login stored) to the login screen after its delay and finishes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvSplashRoutingTest {

    @Test
    fun cleanStartOpensLogin() {
        val splash = Robolectric.buildActivity(TvSplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        assertTrue(splash.isFinishing)
    }
}
