package io.norvaza.playberry

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.entity.user.DeviceInfo
import io.norvaza.phonesettings.ui.fragment.NewSettingsFragment
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.fragment.SpeedTestFragment
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.assertShown
import io.norvaza.testing.composeRoots
import io.norvaza.testing.freshComposeDispatcher
import io.norvaza.testing.labels
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import io.norvaza.testing.tap
import io.norvaza.testing.windowComposeRoots
import java.time.Duration
import norvaza.io.speedtestphone.ui.NewSpeedTestFragment
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The settings from MainActivity's profile tab against the stand-in web service, for the groups that go to the service:
 * the devices screen and removing a device; the audio languages offered (GET languages) with the active profile's
 * choice, and a changed choice sent to the service as the profile's settings; the default audio language chosen in
 * the player block's spinner, sent as its code; the legacy speed test's web page; logging out. And the quick speed test
 * opened from its settings entry, with its finished result readable at a phone's size.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSettingsScreenTest {

    private val app get() = RuntimeEnvironment.getApplication() as StartupShowApp
    private val provider get() = app.applicationProvider

    private fun idle() {
        // State changes reach the screens as Compose's snapshot manager hands them on.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun <T> await(what: String, value: () -> T?): T {
        repeat(300) { value()?.let { return it }; idle() }
        error("no $what")
    }

    /** Clicks the Compose node on screen (the settings and the spinner's menu) that shows [label]. */
    private fun click(label: String) {
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        val target = { windowComposeRoots()
            .flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(Any::toString) && SemanticsActions.OnClick in it.config } }
        await(label, target).config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { idle() }
    }

    /** Logs in to the service as the login screen does, on screens shown as frames come. */
    private fun logIn() {
        ShadowChoreographer.setPaused(true)
        freshComposeDispatcher()
        FirebaseApp.initializeApp(app)
        runBlocking {
            provider.userRepo.saveService("tv.norvaza.example")
            provider.userRepo.login(Credentials("demo", "demo123"), DeviceInfo("Maker", "Phone 1", "android-1", "1.4.1", "PlayBerry"))
            // What the login screen sets once the login succeeds.
            provider.userRepo.loginState = UserRepository.LoginState.LOGGED_SERVICE
        }
    }

    /** Home, then its profile tab's settings, as the app routes to them. */
    private fun openSettings(): MainActivity {
        NavigationUtils.gotoHome(Robolectric.buildActivity(Activity::class.java).setup().get())
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        NavigationUtils.gotoSettings(home)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun `devices, audio languages and the profile's settings go to the service, and log out`() {
        logIn()
        runBlocking { provider.getProfileRepo().activateProfileId((provider.getProfileRepo().loadProfiles().first() as Profile).id) }
        val main = openSettings()
        val screen = await("settings") { main.supportFragmentManager.fragments.filterIsInstance<NewSettingsFragment>().firstOrNull { it.isResumed } }
        val settings = ViewModelProvider(screen)[PhoneSettingsScreenViewModel::class.java]

        // My devices: the screen loads them and shows how many of the five there are.
        val shown = { text: String ->
            composeRoots(screen.requireView()).onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.map { line -> line.text } == listOf(text) }
        }
        await("my devices") { shown("My devices title text") }.config[SemanticsActions.OnClick].action!!.invoke()
        val device = await("devices") { settings.devicesScreenState.value.devices.singleOrNull() }
        await("device count") { shown("Devices count text: 1/5") }
        var removed = false
        settings.deleteDevice(device) { removed = true }
        await("device removed") { settings.devicesScreenState.value.takeIf { removed && !it.loading }?.devices }.let { assertEquals(emptyList<Any>(), it) }

        // The profile enables English and German of the service's three languages.
        await("active profile") { settings.profileSettingsScreenState.value.profiles.takeIf { it.isNotEmpty() } }
        val earlier = settings.appSettingsFlow.value.availableLanguages
        settings.fetchAvailableAudioLanguages()
        val offered = await("languages") { settings.appSettingsFlow.value.availableLanguages.takeIf { it !== earlier && it.size == 3 } }
        assertEquals(listOf("en", "de"), offered.filter { it.isEnabled }.map { it.code })
        // A new default audio language (German, then English again for the spinner below) leaves French off.
        val active = { settings.profileSettingsScreenState.value.run { profiles.filterIsInstance<Profile>().first { it.id == activeProfileId } }.settings }
        listOf("de", "en").forEach { code ->
            settings.updateAppSettingsFromBackend(settings.appSettingsFlow.value.copy(defaultAudioLanguageCode = code))
            assertEquals(listOf("en", "de"), await("default $code saved") { active()?.takeIf { it.defaultAudioLanguage == code }?.enabledAudioLanguages })
        }
        settings.updateAvailableLanguagesFromBackend(offered.filter { it.code != "de" })
        val kept = await("settings sent") {
            runBlocking { provider.getProfileRepo().loadProfiles() }.filterIsInstance<Profile>()
                .first { it.id == provider.getProfileRepo().getCurrentProfileId() }.settings?.enabledAudioLanguages?.takeIf { "de" !in it }
        }
        assertEquals(listOf("en", "fr"), kept)
        // The player block's audio language: French, chosen in its spinner, goes to the service as its code.
        listOf("Settings", "Settings audio", "English", "French").forEach(::click)
        await("language sent") {
            runBlocking { provider.getProfileRepo().loadProfiles() }.filterIsInstance<Profile>()
                .first { it.id == provider.getProfileRepo().getCurrentProfileId() }.settings?.defaultAudioLanguage?.takeIf { it == "fr" }
        }

        // The speed test's legacy page: the web page of the speed-test link.
        provider.getGoToOldSpeedTestMobileActionProvider().navigate(main)
        val page = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val web = await("speed test page") { page.supportFragmentManager.fragments.filterIsInstance<SpeedTestFragment>().firstOrNull()?.view as? WebView }
        assertEquals(app.getString(R.string.speed_test_link), shadowOf(web).lastLoadedUrl)

        settings.logout()
        await("logged out") { provider.userRepo.loginState.takeIf { it == UserRepository.LoginState.LOGGED_OUT } }
        FirebaseApp.clearInstancesForTest()
    }

    /** The quick speed test from the settings list's entry (native graphics: texts measured as drawn, in a sandbox of its own). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `the speed test opened from the settings shows its finished result with its label and unit`() {
        logIn()
        val main = openSettings()
        val settings = await("settings") { main.supportFragmentManager.fragments.filterIsInstance<NewSettingsFragment>().firstOrNull { it.isResumed } }
        speedTestTap(settings.requireView(), app.getString(R.string.settings_speed_test))
        val page = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val speedTest = await("speed test") { page.supportFragmentManager.fragments.filterIsInstance<NewSpeedTestFragment>().firstOrNull { it.isResumed } }.requireView()
        speedTestTap(speedTest, app.getString(R.string.quick_speed_test))
        // The quick test downloads the service's test clip for its 10 s countdown, then shows the speed it measured.
        val finished = app.getString(R.string.finished_speed_test)
        await("finished test") { speedTestText(speedTest) { it == finished } }
        listOf(finished, app.getString(R.string.button_download), app.getString(R.string.Mbs)).forEach { label ->
            speedTestText(speedTest) { it == label }!!.let { (root, node) -> root.assertShown(node) }
        }
        speedTestText(speedTest) { Regex("\\d+\\.\\d\\d").matches(it) }!!.let { (root, node) -> root.assertShown(node) }
        FirebaseApp.clearInstancesForTest()
    }

    companion object {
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

    /** The text node (with its screen) of [screen] whose text matches [text], once the screen is laid out. */
    private fun speedTestText(screen: View, text: (String) -> Boolean): Pair<ViewRootForTest, SemanticsNode>? =
        composeRoots(screen).onEach { it.measureAndLayoutForTest() }.firstNotNullOfOrNull { root ->
            root.semanticsOwner.getAllSemanticsNodes(false)
                .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text(it.text) } }?.let { root to it }
        }

    /** Taps, as a finger does, the button of [screen] that shows [label]. */
    private fun speedTestTap(screen: View, label: String) {
        val (root, button) = await(label) {
            composeRoots(screen).onEach { it.measureAndLayoutForTest() }.firstNotNullOfOrNull { root ->
                root.semanticsOwner.getAllSemanticsNodes(true).firstOrNull { label in it.labels() && SemanticsActions.OnClick in it.config }?.let { root to it }
            }
        }
        root.tap(button)
        repeat(5) { idle() }
    }
}
