package io.norvaza.playberry

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.FirebaseApp
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.di.module.WebServiceSetting
import io.norvaza.data.entity.Credentials
import io.norvaza.phonechangelog.ui.activity.ChangelogActivity
import io.norvaza.phonefakescreen.objects.FakeVideosHelper
import io.norvaza.phonefakescreen.ui.activity.LinkActivity
import io.norvaza.phonelogin.ui.activity.LoginActivity
import io.norvaza.phoneprofiles.ui.activity.ProfileActivity
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.activity.newplayer.PlayerActivity
import io.norvaza.playberry.ui.activity.splash.SplashActivity
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.resumeComposeDispatcher
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The phone's routes around the login, through its screens against the stand-in web service: the plain playlist
 * mode (J4, J33, J34), the splash's automatic login with a saved link (J1), logging out of the playlist screen
 * (J7, J36) and the recent changelogs (J30).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneRoutesTest {

    private val app get() = RuntimeEnvironment.getApplication() as StartupShowApp

    @Before
    fun showScreens() {
        ShadowChoreographer.setPaused(true)
        resumeComposeDispatcher()
        // As the manifest's FirebaseInitProvider does at process start (Robolectric creates no providers).
        FirebaseApp.initializeApp(app)
    }

    @After
    fun leaveNoFirebaseApp() = FirebaseApp.clearInstancesForTest()

    @Test
    fun `a playlist link opens the playlist screen and an entry plays`() {
        val loginController = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app)).setup()
        val login = loginController.get()
        settle()
        val field = login.findViewById<EditText>(io.norvaza.phonelogin.R.id.m3u_edit_text)
        field.setText("${standIn.baseUrl()}/files/playlist.m3u")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)

        val linkIntent = awaitStarted()
        assertEquals(LinkActivity::class.java.name, linkIntent.component?.className)
        assertTrue(login.isFinishing)
        assertEquals(UserRepository.LoginState.LOGGED_LINK, app.applicationProvider.userRepo.loginState)

        val linkController = Robolectric.buildActivity(LinkActivity::class.java, linkIntent).setup()
        val link = linkController.get()
        var clicked = false
        repeat(50) { if (!clicked) { settle(); clicked = click(link, "Court TV") != null } }
        val player = awaitStarted()
        assertEquals(player.toString(), PlayerActivity::class.java.name, player.component?.className)
        // The Sport row's second entry: the row is the player's list, the tapped entry its index.
        assertEquals(listOf("Sport One", "Court TV"), FakeVideosHelper.fakeVideos.map { it.first })
        assertTrue(FakeVideosHelper.fakeVideos[1].third.endsWith("/files/live/norvaza-tennis.m3u8"))
        assertEquals(1, player.getIntExtra("LIVE_INDEX_EXTRA", -1))
        listOf(linkController, loginController).forEach { it.pause().stop().destroy() }
    }

    @Test
    fun `a saved provider link without branding logs in again from the splash`() {
        app.applicationProvider.getLinkRepo().save("https://tv.norvaza.example/get/x/demo/demo123")
        app.applicationProvider.userRepo.loginState = UserRepository.LoginState.LOGGED_SERVICE
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val login = awaitStarted()
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertTrue(login.getBooleanExtra("SHOULD_LOGIN_KEY", false))

        val autoLogin = Robolectric.buildActivity(LoginActivity::class.java, login).setup()
        assertEquals(ProfileActivity::class.java.name, awaitStarted().component?.className)
        assertEquals(Credentials("demo", "demo123"), app.applicationProvider.userRepo.credentials)
        listOf(autoLogin, splash).forEach { it.pause().stop().destroy() }
    }

    @Test
    fun `logging out of the playlist screen goes back to the login screen`() {
        app.applicationProvider.getLinkRepo().save("${standIn.baseUrl()}/files/playlist.m3u")
        app.applicationProvider.userRepo.loginState = UserRepository.LoginState.LOGGED_LINK
        val link = Robolectric.buildActivity(LinkActivity::class.java, LinkActivity.createIntent(app)).setup()
        for (label in listOf("Settings", app.getString(io.norvaza.phonecoreui.R.string.button_logout))) {
            var clicked = false
            repeat(50) { if (!clicked) { settle(); clicked = click(link.get(), label) != null } }
        }
        assertEquals(LoginActivity::class.java.name, awaitStarted().component?.className)
        assertTrue(link.get().isFinishing)
        assertEquals(UserRepository.LoginState.LOGGED_OUT, app.applicationProvider.userRepo.loginState)
        link.pause().stop().destroy()
    }

    @Test
    fun `a version in the recent changelogs opens its own changelog`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavigationUtils.goToRecentChangelogs(activity)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        var clicked = false
        repeat(50) { if (!clicked) { settle(); clicked = click(main.get(), "1.4.0 | 2026-09-01") != null } }
        val concrete = awaitStarted()
        assertEquals(ChangelogActivity::class.java.name, concrete.component?.className)

        val changelog = Robolectric.buildActivity(ChangelogActivity::class.java, concrete).setup()
        // Opened from the list, the pager starts at the version's description pages.
        var description: View? = null
        repeat(50) { if (description == null) { settle(); description = findText(changelog.get().window.decorView, "Download films and episodes.") } }
        assertTrue(description != null)
        listOf(changelog, main).forEach { it.pause().stop().destroy() }
    }

    private fun findText(view: View, text: String): View? = view.takeIf { (it as? TextView)?.text?.toString() == text }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findText(group.getChildAt(it), text) } }

    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }

    private fun awaitStarted(): Intent {
        repeat(100) {
            // Permission requests (notifications) are no screens of the app.
            shadowOf(app).nextStartedActivity?.takeIf { it.component != null }?.let { return it }
            settle()
        }
        error("no activity started")
    }

    /**
     * Clicks the Compose node that shows or is described by [text], as a tap on it does; null while none shows it.
     * Nothing draws here, so each screen is first measured and laid out as a frame would (lazy lists place their items).
     */
    private fun click(activity: Activity, text: String): Unit? =
        composeRoots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull { node ->
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).contains(text) &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }?.let { it.config[SemanticsActions.OnClick].action?.invoke(); Unit }

    private fun composeRoots(view: View): List<ViewRootForTest> = (view as? ViewRootForTest)?.let { listOf(it) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } }.orEmpty()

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
