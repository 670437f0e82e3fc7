/*
 * Runs Robolectric tests that sign in to a local web service through the app's own repositories,
 * open MainActivity and drive its home screens by Compose semantics nodes and RecyclerView rows.
 * Each test first calls logIn, which starts the service, pauses the Choreographer, resets Compose
 * and screen state, initializes Firebase and signs in with a chosen profile. openHome then goes
 * through NavigationUtils.gotoHome and builds MainActivity from the intent that call started. idle
 * advances the main looper step by step, hands MainActivity intents to the controller as new
 * intents and keeps the other intents in started, which tests read to see what a tap launched.
 * Helpers that wait for something to show retry with single idle steps up to a fixed count, and
 * stop tears down the activity, Firebase and the service after each test.
 */
package io.norvaza.playberry

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import java.io.File
import java.net.ServerSocket
import io.norvaza.playberry.background.workers.UpdateDownloadPausedStatusWorker
import io.norvaza.core.utils.getDownloadDirPath
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Download
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.OneTimeWorkRequestBuilder
import com.google.firebase.FirebaseApp
import io.norvaza.core.enums.AppCategory
import io.norvaza.data.entity.Credentials
import io.norvaza.phonecoreui.dialog.SportEventBottomSheetFragment
import io.norvaza.playberry.ui.dialog.RecentBottomSheetFragment
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.ProgramUi
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.activity.newplayer.PlayerActivity
import io.norvaza.playberry.ui.fragment.home.HomeFragment
import io.norvaza.playberry.ui.fragment.home.livetv.ChannelDetails
import io.norvaza.playberry.ui.fragment.home.livetv.LiveTvFragment
import io.norvaza.playberry.ui.fragment.home.recent.RecentFragment
import io.norvaza.playberry.ui.fragment.home.reminder.RemindersFragment
import io.norvaza.playberry.ui.fragment.home.coordinator.grid.MovieGridFragment
import io.norvaza.playberry.ui.adapter.favorite.MovieFavoriteCardPagingDataAdapter
import io.norvaza.playberry.ui.viewmodel.GeneralHomeViewModel
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.forgetScreenComponents
import io.norvaza.testing.freshComposeDispatcher
import io.norvaza.testing.labels
import io.norvaza.testing.restoredAfterProcessDeath
import io.norvaza.testing.startStandIn
import io.norvaza.testing.assertShown
import io.norvaza.testing.tap
import io.norvaza.testing.stopStandIn
import io.norvaza.testing.windowComposeRoots
import kotlinx.coroutines.flow.first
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * The home screens as MainActivity shows them, logged in against the stand-in web service through the app's
 * own repositories: the catalogue's rows and grids (and a kids profile's notes on what its age doesn't allow), live
 * TV, sport, the start section, channel details with reminders, recent, my list, the news and renewal dialogs, a
 * pushed reminder, and the download workers.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneHomeTest {

    /**
     * A getter rather than a stored value, so each read returns the application Robolectric runs
     * for the current test; the cast fails if the test application is of another type.
     */
    private val app get() = RuntimeEnvironment.getApplication() as StartupShowApp
    /**
     * Gives the repositories and actions that tests seed before opening screens and read
     * afterwards.
     */
    private val provider get() = app.applicationProvider
    /**
     * Set by logIn and read by stop, so every test must call logIn first or the teardown throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var standIn: WebServiceStandIn
    /**
     * Set by openHome or built directly. restoredAfterProcessDeath replaces it, so stop always
     * tears down the live controller. The download tests never set it.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Requires exactly one HomeFragment among the activity's top-level fragments; single() throws
     * if there are none or several.
     */
    private val home get() = main.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    /**
     * Filled by idle with every started intent that targets another activity than MainActivity,
     * such as a link's ACTION_VIEW or PlayerActivity; tests check its last element.
     */
    private val started = mutableListOf<Intent>()
    /**
     * The fragment added last to the activity's manager, so the screen opened over home; reading
     * it throws NoSuchElementException while the manager holds no fragment.
     */
    private val top: Fragment get() = main.get().supportFragmentManager.fragments.last()

    /** The arguments of the screen a click opened over home, once it shows. */
    private fun opened(): Bundle {
        // Waits at most 20 single steps of 200 ms looper time for the arguments; if they are still
        // null, requireArguments throws IllegalStateException.
        repeat(20) { if (top.arguments == null) idle(1) }
        return top.requireArguments()
    }

    /**
     * The order matters: the service must run before signIn talks to it. A catalogue string is
     * written to a temp file whose path goes to startStandIn, while null keeps the service's
     * default catalogue.
     */
    private fun logIn(catalogue: String? = null, profile: String? = null, user: String = "demo") {
        standIn = startStandIn(catalogue?.let { Files.writeString(Files.createTempFile("catalogue", ".json"), it) })
        // With the Choreographer paused, frame callbacks run only as idle moves the looper's
        // clock, so layout and composition advance with the test's steps.
        ShadowChoreographer.setPaused(true)
        freshComposeDispatcher()
        forgetScreenComponents()
        // stop clears Firebase's instances after each test, so each test initializes its own
        // before signing in.
        FirebaseApp.initializeApp(app)
        // The password is built from the user name, so any user passed here must have that derived
        // password at the service.
        signIn(user, "${user}123", profile)
    }

    /** Logs in as LoginActivity's link does, and chooses the account's [profile] (its first one by default). */
    private fun signIn(user: String = "demo", password: String = "demo123", profile: String? = null) {
        // The repository calls run inside runBlocking, so sign-in and the profile choice are
        // complete before logIn returns and a screen opens.
        runBlocking {
            provider.userRepo.saveService("tv.norvaza.example")
            provider.userRepo.login(Credentials(user, password))
            // As the login's domain update does (core/utils/UpdateDomainHandler).
            provider.userRepo.user(true)
            // Takes the first Profile named profile, or the first one at all when profile is null.
            // first throws NoSuchElementException if no name matches, and filterIsInstance skips
            // entries that are not Profile.
            provider.getProfileRepo().activateProfileId(provider.getProfileRepo().loadProfiles().filterIsInstance<Profile>().first { profile == null || it.name == profile }.id)
        }
    }

    /** MainActivity as the profile choice opens it: home under an empty stack. */
    private fun openHome(category: AppCategory? = null, readNews: Boolean = true) {
        // Stored before the activity starts, so home opens on this section; null leaves the stored
        // setting unchanged.
        category?.let { provider.settingRepo.appCategory = it }
        // gotoHome needs an Activity to start from, so a plain one is built and set up. The
        // MainActivity intent it starts is then taken from the application's queue of started
        // activities.
        NavigationUtils.gotoHome(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Built with the intent gotoHome produced, so MainActivity gets that intent's flags and
        // extras; if nothing was started the intent is null.
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle()
        // Two taps because the account's news come as two dialogs, one after the other, each
        // closed by OK.
        if (readNews) repeat(2) { click("OK") }
    }

    @After
    fun stop() {
        // Runs the lifecycle down in order. The check is needed because tests that only run
        // workers never create the activity.
        if (::main.isInitialized) main.pause().stop().destroy()
        FirebaseApp.clearInstancesForTest()
        stopStandIn(standIn)
    }

    /** Runs the clock; screens that MainActivity starts on itself come to it as new intents (it is single top). */
    private fun idle(times: Int = 10) = repeat(times) {
        // Ten steps by default advance the looper by two seconds in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Gives threads off the main looper some real time to post their results before the next
        // step.
        Thread.sleep(30)
        // Only one started activity is taken per step, so several started at once come out over
        // the following steps.
        shadowOf(app).nextStartedActivity?.let { if (it.component?.className == MainActivity::class.java.name) main.newIntent(it) else started += it }
    }

    /** The semantics nodes of every Compose view on screen (the main window and dialogs). */
    private fun nodes(merged: Boolean = true): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        // Depth first: each node comes before its children, so the list follows the screen's tree
        // order.
        fun walk(node: SemanticsNode) {
            found += node
            node.children.forEach(::walk)
        }
        // Merged roots fold a clickable's child texts into its labels, which click and press match
        // on; unmerged roots keep each text separate.
        windowComposeRoots().forEach { walk(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode) }
        return found
    }

    /**
     * Flattens the labels of every unmerged node, so a test checks with `in` whether a string is
     * anywhere on screen, dialogs included.
     */
    private fun texts() = nodes(false).flatMap { it.labels() }

    /**
     * Wall-clock time of the last click in milliseconds. Starting at 0, the first click never
     * waits.
     */
    private var lastClick = 0L

    /** The screens take no second click within half a second of wall-clock time (SingleClickHandler): waits it out. */
    private fun clickPause() {
        // For example, with the last click at 10,000 and now at 10,200, it sleeps 350 ms. After
        // more than 550 ms the difference is negative and coerceAtLeast(0) skips the sleep.
        Thread.sleep((lastClick + 550 - System.currentTimeMillis()).coerceAtLeast(0))
        lastClick = System.currentTimeMillis()
    }

    /** Taps [node] of [screen] as a finger does, once the screens take a click, and runs the clock. */
    private fun press(screen: ViewRootForTest, node: SemanticsNode) {
        clickPause()
        // Unlike click, this goes through tap, so the node must lie where a touch reaches it.
        screen.tap(node)
        idle()
    }

    /** Clicks the Compose node labelled [label], or with no label the [index]th card without one, once it shows. */
    private fun click(label: String? = null, index: Int = 0) {
        // A lambda rather than a value, because the node tree changes as the clock runs. index
        // counts only among the clickable nodes that match, and getOrNull gives null when there
        // are fewer.
        val target = { nodes().filter { it.config.contains(SemanticsActions.OnClick) && if (label == null) it.labels().isEmpty() else label in it.labels() }.getOrNull(index) }
        // A grid's cards come with its first page, which a busy machine (CI's two cores, late in the suite) takes seconds to load.
        repeat(100) { if (target() == null) idle(1) }
        clickPause()
        // Invokes the OnClick action directly rather than touching the screen; the !! throws when
        // nothing matched after 100 steps.
        target()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The first node on screen that [which] picks, with its window's Compose root, once it shows (laid out as a frame would). */
    private fun shown(which: (SemanticsNode) -> Boolean): Pair<ViewRootForTest, SemanticsNode> {
        // Lays out each root before reading its nodes, so nodes and bounds are current. The result
        // is the first root, in window order, that holds a match, paired with that node.
        val found = { windowComposeRoots().firstNotNullOfOrNull { root -> root.measureAndLayoutForTest(); root.semanticsOwner.getAllSemanticsNodes(true).firstOrNull(which)?.let { root to it } } }
        // Waits up to 100 single steps; the !! below throws if the node never shows.
        repeat(100) { if (found() == null) idle(1) }
        return found()!!
    }

    /**
     * A lazy, depth-first sequence of the view and all its descendants, built recursively through
     * each ViewGroup's children.
     */
    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).tree() } } ?: emptySequence())

    /** The texts of a list's rows as laid out. */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { text(list.getChildAt(it)) }

    /** The shown texts of one row. */
    private fun text(row: View) = row.tree().filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.joinToString(" | ") { it.text }

    /**
     * All RecyclerViews under the fragment's view, in tree order; requireView throws if the
     * fragment has no view.
     */
    private fun Fragment.lists() = requireView().tree().filterIsInstance<RecyclerView>()

    /**
     * The first list in tree order; first() throws when the fragment holds no RecyclerView.
     */
    private fun Fragment.list() = lists().first()

    /**
     * Reads the current screen state of the view model scoped to home. Tests call its first and
     * second button actions in place of tapping the top bar.
     */
    private fun homeModel() = ViewModelProvider(home)[GeneralHomeViewModel::class.java].screenState.value

    /** Reads the news dialog's [title] and [text] on the screen and taps its OK as a finger does. */
    private fun readNews(title: String, text: String) {
        // Each of the two texts must appear on some window before its visibility is asserted.
        listOf(title, text).forEach { label -> shown { label in it.labels() }.let { (root, node) -> root.assertShown(node) } }
        // Only a clickable OK qualifies, and press taps it with the click pause and a run of the
        // clock.
        shown { "OK" in it.labels() && it.config.contains(SemanticsActions.OnClick) }.let { (root, ok) -> press(root, ok) }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `the account's news come one after the other`() {
        logIn()
        openHome(readNews = false)
        readNews("New season", "Season 2 of Harbour Street is here.")
        // OPEN belongs to the second item, so its presence shows that the second dialog followed
        // the first.
        assertTrue("OPEN" in texts())
        readNews("Watch on the web", "Scan the code to log in on your computer.")
        // After the second OK no news is left, so no dialog comes next.
        assertTrue("Watch on the web" !in texts())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `OPEN on the web-login news opens its link, and the news doesn't come back`() {
        logIn()
        openHome(readNews = false)
        readNews("New season", "Season 2 of Harbour Street is here.")
        // Tapping OPEN starts an ACTION_VIEW intent, which idle keeps in started.
        shown { "OPEN" in it.labels() && it.config.contains(SemanticsActions.OnClick) }.let { (root, open) -> press(root, open) }
        idle()
        assertEquals(Intent.ACTION_VIEW, started.last().action)
        // The second news item was marked read by OPEN as well, so no dialog for it follows.
        assertTrue("Watch on the web" !in texts())
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a news item with its image reads beside it on a phone held sideways, and OK marks it read at the service`() {
        logIn()
        openHome(readNews = false)
        readNews("New season", "Season 2 of Harbour Street is here.")
        // Tears down and reopens home, so what shows next comes from the service's record of read
        // news: the item read stays away and the unread one comes.
        main.pause().stop().destroy()
        openHome(readNews = false)
        assertTrue("Watch on the web" in texts() && "New season" !in texts())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun `movie and TV show rows come from the catalogue, a card opens its details and a category's header its grid`() {
        logIn()
        // Opens on the movie section, whose catalogue rows are checked by their category titles.
        openHome(AppCategory.MOVIES)
        assertTrue(texts().containsAll(listOf("Action", "Comedy", "Documentary")))
        // A row's first card, a poster: taller than wide, a hand high on a phone.
        val (screen, poster) = shown { it.config.contains(SemanticsActions.OnClick) && it.labels().isEmpty() }
        // Bounds are in pixels, and dividing by density gives dp; at density 2, for instance, 300
        // px is 150 dp.
        val size = poster.boundsInWindow.size / app.resources.displayMetrics.density
        assertTrue("poster of $size dp", size.height >= 120f && size.height > size.width)
        press(screen, poster)
        // opened waits for the details screen's arguments and returns them.
        assertEquals("tt9000001", opened().getString("MOVIE_ID_ARG"))
        // Back returns to home before the category header is clicked.
        main.get().onBackPressed()
        idle()
        click("Comedy")
        // Home holds a single child, which in turn holds the grid as its single child.
        val coordinator = home.childFragmentManager.fragments.single()
        assertTrue(coordinator.childFragmentManager.fragments.single() is MovieGridFragment)
        assertTrue("Comedy" in texts() && "Action" !in texts())
        // With no label, this clicks the first unlabeled clickable node, the grid's first card.
        click()
        assertEquals("tt9000003", opened().getString("MOVIE_ID_ARG"))
        main.get().onBackPressed()
        idle()
        // Switches home to the TV show section, whose rows are checked next.
        home.updateFromFavorite(AppCategory.TV_SHOWS)
        idle()
        assertTrue(texts().containsAll(listOf("Drama", "Kids")))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun `a kids profile's cards of what its age doesn't allow say so`() {
        logIn(profile = "Kids")
        openHome(AppCategory.MOVIES)
        // Action's movies are rated PG-13 and R, above the age of the catalogue's kids profile (born 2016).
        val note = app.getString(R.string.not_allowed_text).uppercase()
        val (screen, card) = shown { note in it.labels() }
        screen.assertShown(card)
        // Its column holds words, not a letter a line (this sandbox doesn't measure texts by their font).
        val width = card.boundsInWindow.width / app.resources.displayMetrics.density
        // At least 64 dp wide: a narrower column would break the note into single letters.
        assertTrue("note $width dp wide", width >= 64f)
    }

    @Test
    fun `live TV lists the channels in the service's order, the other way when sorted, and what is on now`() {
        logIn()
        openHome(AppCategory.LIVE_TV)
        // Live TV is home's single child; its first child fragment holds the channel list.
        val live = home.childFragmentManager.fragments.single() as LiveTvFragment
        val channels = live.childFragmentManager.fragments.first().list()
        // endsWith, because the channel name is the last field of a row's joined texts.
        assertTrue(rows(channels).first().endsWith("Norvaza News"))
        // The second button opens the sort choices, from which the reversed order is clicked.
        homeModel().secondButtonClick()
        idle()
        click("Sort alphabet reversed")
        assertTrue(rows(channels).first().endsWith("Business Line"))
        // The pager's second page adds its fragment last to the live fragment's manager.
        live.viewBinding.pager.currentItem = 1
        idle()
        assertTrue(rows(live.childFragmentManager.fragments.last().list()).isNotEmpty())
    }

    @Test
    fun `a channel's guide sets a reminder, which the reminders list shows and removes`() {
        logIn()
        openHome(AppCategory.LIVE_TV)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Clicking the first channel row opens the channel details over home.
        home.childFragmentManager.fragments.single().childFragmentManager.fragments.first().list().getChildAt(0).performClick()
        idle()
        val guide = (top as ChannelDetails).list()
        // Where the guide opens depends on the hour (a day's header stands before the night's first programme).
        guide.scrollToPosition(guide.adapter!!.itemCount - 1)
        idle()
        assertTrue(rows(guide).last().startsWith("Norvaza News | "))
        // The row without its last field identifies the programme, to compare with the reminders
        // list later.
        val programme = rows(guide).last().substringBeforeLast(" | ")
        // A long click on a programme sets its reminder and shows a dialog, closed by OK.
        guide.getChildAt(guide.childCount - 1).performLongClick()
        idle()
        assertTrue("Reminder set" in texts())
        click("OK")
        main.get().onBackPressed()
        idle()
        // The first button opens the reminders list over home.
        homeModel().firstButtonClick()
        idle()
        val reminders = top.list()
        reminders.scrollToPosition(reminders.adapter!!.itemCount - 1)
        idle()
        assertEquals(programme, rows(reminders).last().substringBeforeLast(" | "))
        // A long click on the reminder removes it, after which the list has no rows.
        reminders.getChildAt(reminders.childCount - 1).performLongClick()
        idle()
        assertEquals(emptyList<String>(), rows(reminders))
    }

    // Opening reminders scrolls to the program on air, once the list has come.
    @Test
    fun `reminders open scrolled to the last program on air`() {
        logIn()
        // Programme i starts (15 - i) minutes before now, so Programme 1 started 14 minutes ago
        // and Programme 14 one minute ago; all end an hour after now.
        val now = System.currentTimeMillis()
        // Fourteen programs on air, started a minute apart: the service lists the latest started last, below the first screen.
        runBlocking {
            (1..14).forEach { i ->
                provider.reminderRepo.createReminder(ProgramUi("norvaza-news", "Norvaza News", null, "Programme $i", null,
                    Date(now - (15 - i) * 60_000L), Date(now + 3_600_000L), true, null))
            }
        }
        openHome(AppCategory.LIVE_TV)
        homeModel().firstButtonClick()
        idle()
        // The rows form the failure message, so a failed run shows what the list held.
        assertTrue(rows(top.list()).toString(), rows(top.list()).any { "Programme 14" in it })
    }

    @Test
    fun `sport lists the first category's events, and an event plays`() {
        logIn()
        openHome(AppCategory.SPORTS_VOD)
        assertTrue("Football" in texts())
        val events = home.childFragmentManager.fragments.single().list()
        // The rows by position, scrolled to: how many a screen holds depends on their layouts (a day's header row).
        val row = { position: Int -> events.scrollToPosition(position); idle(); events.findViewHolderForAdapterPosition(position)!!.itemView }
        // The first row is a day's header and the second that day's first event.
        assertEquals(listOf("Dec 12, 2026", "Harbour City vs North Rovers"), (0..1).map { text(row(it)) })
        row(1).performClick()
        idle()
        // Compares the started activity's class and its video extra as one pair.
        assertEquals(PlayerActivity::class.java.name to "ev-101", started.last().let { it.component?.className to it.getStringExtra("VIDEO_ID_EXTRA") })
    }

    @Test
    fun `an event's sheet, which the system can't give its actions back, closes when the screen is recreated`() {
        logIn()
        openHome(AppCategory.SPORTS_VOD)
        val events = home.childFragmentManager.fragments.single().list()
        // Position 1 is the first event after the day's header.
        events.scrollToPosition(1)
        idle()
        // A long click on the event opens its sheet.
        events.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        idle()
        assertSheetClosesOnRestore(SportEventBottomSheetFragment::class.java)
    }

    /** One [type] sheet is open, and none after Android ends the app's process in the background and the user comes back. */
    private fun assertSheetClosesOnRestore(type: Class<out Fragment>) {
        // Exactly one sheet must be open before the restore.
        assertEquals(1, sheets(type).size)
        // The restored controller replaces main, so later idle calls and stop act on the recreated
        // activity.
        main = main.restoredAfterProcessDeath()
        idle()
        assertEquals(0, sheets(type).size)
    }

    /** The [type] fragments anywhere under MainActivity. */
    private fun sheets(type: Class<out Fragment>, manager: FragmentManager = main.get().supportFragmentManager): List<Fragment> =
        manager.fragments.filter(type::isInstance) + manager.fragments.flatMap { sheets(type, it.childFragmentManager) }

    @Test
    fun `home opens on the start section, and the section dialog changes it`() {
        logIn()
        openHome(AppCategory.LIVE_TV)
        assertTrue(home.childFragmentManager.fragments.single() is LiveTvFragment)
        // The current section's button opens the section dialog, in which the recent section is
        // then chosen.
        click("Live TV")
        click("Button recent")
        assertTrue(home.childFragmentManager.fragments.single() is RecentFragment)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a trial account's top bar holds its upgrade button and icons in each section, and live TV's bell and sort open reminders and the order`() {
        logIn(user = "trial")
        val upgrade = app.getString(R.string.trial_account_upgrade)
        // Each category gets a fresh activity, the previous one torn down. News is read only on
        // the first opening, since news marked read doesn't come back.
        val bar = listOf(AppCategory.MOVIES, AppCategory.TV_SHOWS, AppCategory.SPORTS_VOD, AppCategory.MY_LIST, AppCategory.RECENT, AppCategory.LIVE_TV).mapIndexed { i, category ->
            if (i > 0) main.pause().stop().destroy()
            openHome(category, readNews = i == 0)
            val (bar, _) = shown { upgrade in it.labels() }
            // Every clickable node on the bar's root must show on screen.
            bar.semanticsOwner.getAllSemanticsNodes(true).filter { it.config.contains(SemanticsActions.OnClick) }.forEach { bar.assertShown(it) }
            // The root of each section is kept; the last is live TV's, used below.
            bar
        }.last()
        // Live TV's icons stand after its section and upgrade buttons: the bell, then sort.
        val (bell, sort) = bar.semanticsOwner.getAllSemanticsNodes(true)
            .filter { it.config.contains(SemanticsActions.OnClick) && it.labels().isEmpty() }.sortedBy { it.boundsInWindow.left }
        // The leftmost unlabeled clickable, the bell, opens the reminders over home.
        press(bar, bell)
        assertTrue(top is RemindersFragment)
        main.get().onBackPressed()
        idle()
        // The second one, sort, opens the sort dialog.
        press(bar, sort)
        assertTrue("Sort by" in texts())
    }

    @Test
    fun `recent and my list show what the service keeps for the profile`() {
        logIn()
        runBlocking {
            // Seeded at the service before home opens, so the screens load them on start.
            provider.historyRepo.updateProgress(Movie(id = "tt9000002", title = "The Last Relay", progress = 120_000))
            provider.favoriteRepo.addToFavorite(Movie(id = "tt9000005", title = "Deep Current"))
        }
        openHome(AppCategory.RECENT)
        // The recent screen's adapter holds exactly the movie whose progress was saved.
        assertEquals(listOf("tt9000002"), (home.childFragmentManager.fragments.single() as RecentFragment).movieAdapter.data.map { it.id })
        home.updateFromFavorite(AppCategory.MY_LIST)
        idle()
        // Among my list's lists, the one whose adapter is the movie favorites adapter; snapshot
        // gives the items loaded so far.
        val movies = home.childFragmentManager.fragments.single().lists().map { it.adapter }.filterIsInstance<MovieFavoriteCardPagingDataAdapter>().single()
        assertEquals(listOf("tt9000005"), movies.snapshot().items.map { it.id })
    }

    @Test
    fun `a recent card's sheet, which the system can't give its actions back, closes when the screen is recreated`() {
        logIn()
        runBlocking { provider.historyRepo.updateProgress(Movie(id = "tt9000002", title = "The Last Relay", progress = 120_000)) }
        openHome(AppCategory.RECENT)
        val recent = home.childFragmentManager.fragments.single() as RecentFragment
        // Identity comparison picks the list bound to the movie adapter among the recent screen's
        // lists.
        val cards = recent.lists().first { it.adapter === recent.movieAdapter }
        // A long click on the first card opens its sheet.
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle()
        assertSheetClosesOnRestore(RecentBottomSheetFragment::class.java)
    }

    @Test
    fun `a pushed reminder opens its channel's details over home`() {
        logIn()
        // Built straight from createIntent with the current profile and a channel, as a
        // notification would start it, not through openHome.
        main = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(app, provider.getProfileRepo().getCurrentProfileId(), LiveTv(id = "norvaza-news", title = "Norvaza News"))).setup()
        idle()
        // Home comes first and the channel details over it, with no other top-level fragment.
        assertEquals(listOf(HomeFragment::class.java, ChannelDetails::class.java), main.get().supportFragmentManager.fragments.map { it.javaClass })
        assertEquals("norvaza-news", top.requireArguments().getString("LIVE_TV_ID"))
    }

    @Test
    fun `an expiry within 48 hours offers a renewal, to a trial account the purchase`() {
        // Thirty hours from now in UTC, without a zone, in the catalogue's format. Seconds pass
        // before the dialog reads it, so it shows 29 hours and some minutes, that is 1d 5h.
        val expiry = LocalDateTime.now(ZoneOffset.UTC).plusHours(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        // Replaces the account's expiry in the default catalogue; if that exact text isn't in the
        // file, the catalogue stays unchanged.
        logIn(catalogue = String(Files.readAllBytes(Paths.get(WebServiceStandIn.DEFAULT_CATALOGUE)))
            .replace("\"expiration_date\": \"2030-12-31T23:59:59\"", "\"expiration_date\": \"$expiry\""))
        openHome(readNews = false)
        assertTrue(texts().containsAll(listOf("Renew subscription title", "Renew subscription message: 1d 5h https://shop.norvaza.example")))
        main.pause().stop().destroy()
        // Logs out and signs in as the trial account, whose near expiry brings the trial dialog
        // instead.
        runBlocking { provider.userRepo.logout() }
        signIn("trial", "trial123")
        openHome(readNews = false)
        assertTrue("Trial account title" in texts())
    }

    @Test
    fun `pausing all downloads pauses the unfinished rows, deleting unfinished ones removes them`() {
        logIn()
        // WorkManager keeps the first test's instance (with that test's graph) for the process.
        WorkManagerImpl.setDelegate(null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        val repo = provider.movieDownloadRepo
        // First value of the row's flow; null once the row no longer exists, which the deletion
        // check relies on.
        val status = { runBlocking { repo.getMovieFlow("tt9000001").first() }?.status }
        runBlocking { repo.saveMovieDownload(MovieDownload(id = "tt9000001", title = "Harbour Lights", status = Downloadable.Status.IN_PROGRESS)) }
        provider.getPhoneSettingsAction().pauseAllDownloads(app)
        // Polls at most 100 times, each poll one looper step plus 70 ms of sleep. It stops waiting
        // without failing, so the assertion below reports a timeout.
        val until = { done: () -> Boolean -> repeat(100) { if (!done()) { idle(1); Thread.sleep(70) } } }
        until { status() == Downloadable.Status.PAUSED }
        assertEquals(Downloadable.Status.PAUSED, status())
        provider.getPhoneSettingsAction().deleteUnfinishedDownloads(app)
        until { status() == null }
        assertEquals(null, status())
    }

    @Test
    fun `at the start a row left in progress with no download running is paused`() {
        logIn()
        // Reset as in the test above, so WorkManager builds an instance for this test's
        // application.
        WorkManagerImpl.setDelegate(null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        // getDefaultInstance throws when no default configuration is set; the fallback sets one
        // with a DEFAULT namespace and asks again.
        val fetch = runCatching { Fetch.getDefaultInstance() }.getOrElse {
            Fetch.setDefaultInstanceConfiguration(FetchConfiguration.Builder(app).setNamespace("DEFAULT").build())
            Fetch.getDefaultInstance()
        }
        // Removes downloads left by earlier tests, so none runs for the row.
        fetch.deleteAll()
        val repo = provider.movieDownloadRepo
        val status = { runBlocking { repo.getMovieFlow("tt9000002").first() }?.status }
        runBlocking { repo.saveMovieDownload(MovieDownload(id = "tt9000002", title = "Relay", status = Downloadable.Status.IN_PROGRESS)) }
        // The worker is started directly, as at app start, without opening any screen.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequestBuilder<UpdateDownloadPausedStatusWorker>().build())
        val until = { done: () -> Boolean -> repeat(100) { if (!done()) { idle(1); Thread.sleep(70) } } }
        until { status() == Downloadable.Status.PAUSED }
        assertEquals(Downloadable.Status.PAUSED, status())
    }

    @Test
    fun `at the start lost Fetch downloads are deleted, a download's file moves into its folder with its subtitles, and a running download's row is not paused`() {
        logIn()
        WorkManagerImpl.setDelegate(null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        val fetch = runCatching { Fetch.getDefaultInstance() }.getOrElse {
            Fetch.setDefaultInstanceConfiguration(FetchConfiguration.Builder(app).setNamespace("DEFAULT").build())
            Fetch.getDefaultInstance()
        }
        // Empties the download folder and creates it again, so only this test's files are checked.
        val dir = getDownloadDirPath(app, false)!!.also { File(it).deleteRecursively(); File(it).mkdirs() }
        // A small file served by the local service, downloaded twice as the two movie files.
        val clip = standIn.baseUrl() + "/files/img/fanart.png"
        // A file with no matching row, which the start-up workers should delete.
        val lost = Request(clip, "$dir/.lost.mp4")
        // Named after the row saved below, so the worker moves it into that movie's folder.
        val kept = Request(clip, "$dir/.tt9000001.mp4")
        listOf(lost, kept).forEach { fetch.enqueue(it) }
        // The callback's result is given one looper step to arrive; an empty list stands for no
        // answer.
        val downloads = { var all: List<Download>? = null; fetch.getDownloads { all = it }; idle(1); all.orEmpty() }
        val until = { done: () -> Boolean -> repeat(100) { if (!done()) { idle(1); Thread.sleep(70) } } }
        // Both downloads must complete before the rows that refer to them are saved.
        until { downloads().count { it.status == Status.COMPLETED } == 2 }
        // A server that never answers keeps this download running.
        val silent = ServerSocket(0)
        // Port 0 asks the system for a free port, and nothing ever reads from the socket.
        val running = Request("http://127.0.0.1:${silent.localPort}/relay.mp4", "$dir/.tt9000002.mp4")
        fetch.enqueue(running)
        val repo = provider.movieDownloadRepo
        runBlocking {
            // A finished row pointing at the kept download and its file.
            repo.saveMovieDownload(MovieDownload(id = "tt9000001", title = "Harbour Lights", status = Downloadable.Status.SUCCESS,
                downloadId = kept.id.toLong(), pathToFile = kept.file))
            // A row for the running download, which the paused-status worker must leave in
            // progress.
            repo.saveMovieDownload(MovieDownload(id = "tt9000002", title = "Paused", status = Downloadable.Status.IN_PROGRESS,
                downloadId = running.id.toLong()))
        }
        // A validated network, which the subtitles worker waits for.
        val network = app.getSystemService(ConnectivityManager::class.java)
        // The capabilities are set on the active network, where the subtitles worker checks them.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // As SplashActivity starts it, and MainActivity the DOWNLOADS_MIGRATION chain.
        val pausedStatus = OneTimeWorkRequestBuilder<UpdateDownloadPausedStatusWorker>().build()
        WorkManager.getInstance(app).enqueue(pausedStatus)
        openHome()
        val row = { id: String -> runBlocking { repo.getMovieFlow(id).first() } }
        // The file leaves the hidden name in the folder for its place inside a folder named after
        // the movie, and a subtitle download tagged subtitle_tag is queued.
        until { row("tt9000001")?.pathToFile == "$dir/.tt9000001/tt9000001.mp4" && downloads().any { it.tag == "subtitle_tag" } }
        assertTrue(File("$dir/.tt9000001/tt9000001.mp4").isFile)
        // The lost download is gone, while the kept and the running one remain in that order,
        // subtitles excluded.
        assertEquals(listOf(kept.id, running.id), downloads().filter { it.tag != "subtitle_tag" }.map { it.id })
        // getWorkInfoById returns a future, and get blocks until the state is read.
        val pausedStatusState = { WorkManager.getInstance(app).getWorkInfoById(pausedStatus.id).get()?.state }
        until { pausedStatusState() == WorkInfo.State.SUCCEEDED }
        assertEquals(WorkInfo.State.SUCCEEDED, pausedStatusState())
        // The running download kept its row in progress.
        assertEquals(Downloadable.Status.IN_PROGRESS, row("tt9000002")?.status)
        // The service's subtitles for the movie land next to its file, once the running download gives way.
        silent.close()
        // list() returns null when the folder is missing, and the !! then throws.
        val subtitles = { File("$dir/.tt9000001").list()!!.any { it.endsWith(".srt") } }
        until(subtitles)
        assertTrue(subtitles())
    }
}
