package io.norvaza.playberry

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.google.firebase.FirebaseApp
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.profile.Profile
import io.norvaza.phoneprofiles.ui.activity.ProfileActivity
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.activity.splash.DeepLinkActivity
import io.norvaza.testing.resumeComposeDispatcher
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * A movie's app link (as the details' share gives it) opens DeepLinkActivity on a logged-in phone, which loads the movie
 * and opens its details, or the profile choice with the movie when the profile is not remembered.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneDeepLinkTest {

    private val app get() = RuntimeEnvironment.getApplication() as StartupShowApp
    private val standIn = startStandIn()

    @After
    fun stop() {
        FirebaseApp.clearInstancesForTest()
        stopStandIn(standIn)
    }

    private fun <T> await(value: () -> T?): T {
        repeat(100) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        error("nothing came")
    }

    private fun open(link: String): Intent {
        // What the screens before started is not the link's.
        while (shadowOf(app).nextStartedActivity != null) continue
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        return await { shadowOf(app).nextStartedActivity }
    }

    /** Logs in to the service with the account's first profile active. */
    private fun logIn() {
        ShadowChoreographer.setPaused(true)
        resumeComposeDispatcher()
        FirebaseApp.initializeApp(app)
        val provider = app.applicationProvider
        runBlocking {
            provider.userRepo.saveService("tv.norvaza.example")
            provider.userRepo.login(Credentials("demo", "demo123"))
            provider.userRepo.user(true)
            // As the login screen sets it after a login (phonelogin/ui/utils).
            provider.userRepo.loginState = UserRepository.LoginState.LOGGED_SERVICE
            provider.getProfileRepo().activateProfileId(provider.getProfileRepo().loadProfiles().filterIsInstance<Profile>().first().id)
        }
    }

    @Test
    fun `a movie link opens the movie's details, or the profile choice with the movie`() {
        logIn()
        val provider = app.applicationProvider
        val link = "https://playberry.norvaza.example/movie/tt9000001"
        provider.settingRepo.rememberProfile = true
        // MainActivity with the movie's details as its share builder (it is not built here: a Compose screen
        // would keep this sandbox's frames from PhoneDownloadsTest, which shares it).
        val details = open(link)
        assertEquals(MainActivity::class.java.name, details.component?.className)
        assertEquals(true, details.getBooleanExtra("SHARE_INTENT_EXTRA", false))
        provider.settingRepo.rememberProfile = false
        val profiles = open(link)
        assertEquals(ProfileActivity::class.java.name, profiles.component?.className)
        assertEquals("tt9000001", profiles.getStringExtra(ProfileActivity.MOVIE_ID_EXTRA))
    }

    @Test
    fun `a movie link without an id goes the splash's way, with no movie`() {
        logIn()
        val next = open("https://playberry.norvaza.example/movie")
        assertEquals(ProfileActivity::class.java.name, next.component?.className)
        assertEquals(null, next.getStringExtra(ProfileActivity.MOVIE_ID_EXTRA))
    }

    @Test
    fun `a link opened on top of the app's task only closes, as the splash does`() {
        logIn()
        app.applicationProvider.userRepo.loginState = UserRepository.LoginState.LOGGED_OUT
        while (shadowOf(app).nextStartedActivity != null) continue
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://playberry.norvaza.example/movie")))
        shadowOf(link.get()).setIsTaskRoot(false)
        link.setup()
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertTrue(link.get().isFinishing)
    }
}
