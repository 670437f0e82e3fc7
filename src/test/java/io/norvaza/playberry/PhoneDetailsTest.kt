package io.norvaza.playberry

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.google.firebase.FirebaseApp
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.activity.newplayer.PlayerActivity
import io.norvaza.playberry.ui.activity.splash.DeepLinkActivity
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.testing.assertShown
import io.norvaza.testing.composeRoots
import io.norvaza.testing.forgetScreenComponents
import io.norvaza.testing.freshComposeDispatcher
import io.norvaza.testing.labels
import io.norvaza.testing.standInGet
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import io.norvaza.testing.tap
import io.norvaza.testing.windowComposeRoots
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The details screens as MainActivity shows them, logged in against the stand-in web service: a movie rated in its
 * rating dialog, a TV show's season marked watched, and a TV show opened from a shared link played
 * from its banner and from an episode row.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneDetailsTest {

    private val app get() = RuntimeEnvironment.getApplication() as StartupShowApp
    private val provider get() = app.applicationProvider
    private val standIn = startStandIn()
    private lateinit var main: ActivityController<MainActivity>
    private val started = mutableListOf<Intent>()
    private val details: Fragment get() = main.get().supportFragmentManager.fragments.last()

    @Before
    fun logIn() {
        ShadowChoreographer.setPaused(true)
        freshComposeDispatcher()
        forgetScreenComponents()
        FirebaseApp.initializeApp(app)
        runBlocking {
            provider.userRepo.saveService("tv.norvaza.example")
            provider.userRepo.login(Credentials("demo", "demo123"))
            provider.userRepo.user(true)
            provider.getProfileRepo().activateProfileId(provider.getProfileRepo().loadProfiles().filterIsInstance<Profile>().first().id)
        }
    }

    @After
    fun stop() {
        if (::main.isInitialized) main.pause().stop().destroy()
        FirebaseApp.clearInstancesForTest()
        stopStandIn(standIn)
    }

    /** MainActivity as [intent] opens it, once the account's news are read. */
    private fun open(intent: Intent) {
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        repeat(2) { tap(onScreen) { "OK" in it.labels() } }
    }

    /** The details screen that [go] opens from another screen. */
    private fun openDetails(go: (Activity) -> Unit) {
        go(Robolectric.buildActivity(Activity::class.java).setup().get())
        open(shadowOf(app).nextStartedActivity)
    }

    /**
     * Runs the clock; screens that MainActivity starts on itself come to it as new intents (it is single top). The
     * state a tap changes is handed to the screens as Compose's snapshot manager does (the one of an earlier test in
     * this sandbox may take the notice and drop it).
     */
    private fun idle(times: Int = 10) = repeat(times) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(30)
        shadowOf(app).nextStartedActivity?.let { if (it.component?.className == MainActivity::class.java.name) main.newIntent(it) else started += it }
    }

    /**
     * The semantics nodes under [view]; [laidOut]: each screen measured and laid out first as a frame would (nothing
     * draws here), so that a lazy list places the items it scrolls to.
     */
    private fun nodes(view: View, laidOut: Boolean = false) =
        composeRoots(view).onEach { if (laidOut) it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    /** The nodes of each window on screen: the activities', then the dialogs'. */
    private val onScreen = { windowComposeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) } }

    private val screen = { nodes(details.requireView(), true) }

    /** Taps the [index]th clickable node of [nodes] that [which] picks, once it shows. */
    private fun tap(nodes: () -> List<SemanticsNode>, index: Int = 0, which: (SemanticsNode) -> Boolean) {
        val target = { nodes().filter { it.config.contains(SemanticsActions.OnClick) && which(it) }.getOrNull(index) }
        repeat(100) { if (target() == null) idle(1) }
        target()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun until(done: () -> Boolean): Boolean {
        repeat(50) { if (!done()) idle(1) }
        return done()
    }

    @Test
    fun `a movie is rated in its rating dialog and the rating reaches the service`() {
        runBlocking { provider.searchRepo.searchMovies("Harbour Lights") }
        openDetails { NavigationUtils.gotoMovie(it, Movie(id = "tt9000001", title = "Harbour Lights"), false) }
        tap(screen) { "Button rating" in it.labels() }
        // The dialog's icons: dislike, like, double like, then its close icon.
        tap({ ShadowDialog.getLatestDialog().takeIf { it.isShowing }?.let { nodes(it.window!!.decorView) }.orEmpty() }, 2) { true }
        assertTrue(until { standInGet(standIn, "info/movie/tt9000001").contains(""""rating":1""") })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a TV show's season marked watched shows how far it is watched`() {
        runBlocking { provider.searchRepo.searchTvShows("Signal Lost") }
        openDetails { NavigationUtils.gotoTvShow(it, TvShow(id = "tt9100002", title = "Signal Lost"), false) }
        // The season's row under the banner and the show's details, on a phone's screen: its download button reads
        // whole, and its toggle takes a finger's tap.
        val button = { label: String -> screen().firstOrNull { label in it.labels() && it.config.contains(SemanticsActions.OnClick) } }
        assertTrue(until { button("Season mark as watched") != null })
        val root = composeRoots(details.requireView()).single()
        root.assertShown(button("Button download season")!!)
        root.tap(button("Season mark as watched")!!)
        idle()
        // Episode 2 of the season's 2, of season 1.
        assertTrue(until { screen().any { "Watched episodes counter: 2 2 1" in it.labels() } })
    }

    @Test
    fun `a TV show opened from a shared link plays from its banner and from an episode row`() {
        // As the login screen leaves them (phonelogin/ui/utils), with the profile remembered.
        provider.userRepo.loginState = UserRepository.LoginState.LOGGED_SERVICE
        provider.settingRepo.rememberProfile = true
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://playberry.norvaza.example/tvshow/tt9100002"))).setup()
        var link: Intent? = null
        repeat(50) {
            if (link == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            link = link ?: shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }
        }
        open(link!!)
        tap(screen) { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.labels().isEmpty() }
        // An episode row's picture, which comes before its title.
        screen().forEach { node -> node.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 2000f) }
        tap({ screen().let { all -> all.take(all.indexOfFirst { "2 · Relay" in it.labels() }.coerceAtLeast(0)) }
            .filter { it.config.contains(SemanticsActions.OnClick) }.takeLast(1) }) { true }
        val players = started.filter { it.component?.className == PlayerActivity::class.java.name }
        assertEquals(listOf("tt9100002" to 1, "tt9100002" to 2),
            players.map { it.getStringExtra("VIDEO_ID_EXTRA") to it.getIntExtra("TV_SHOW_EPISODE_NUMBER_EXTRA", 0) })
    }
}
