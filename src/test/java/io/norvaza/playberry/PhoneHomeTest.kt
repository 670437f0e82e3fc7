package io.norvaza.playberry

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import io.norvaza.core.di.module.WebServiceSetting
import io.norvaza.core.enums.AppCategory
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.fragment.home.HomeFragment
import io.norvaza.playberry.ui.fragment.home.livetv.ChannelDetails
import io.norvaza.playberry.ui.fragment.home.livetv.LiveTvFragment
import io.norvaza.playberry.ui.viewmodel.GeneralHomeViewModel
import io.norvaza.playberry.ui.fragment.home.recent.RecentFragment
import androidx.lifecycle.ViewModelProvider
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.standin.WebServiceStandIn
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import java.time.LocalDateTime

/**
 * The home screens as MainActivity shows them, logged in against the stand-in web service through the app's
 * own repositories: the catalogue's rows and grids, live TV, sport, the start section, channel details with
 * reminders, recent, my list, the news and renewal dialogs, a pushed reminder, and the download workers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneHomeTest {

    private val app get() = RuntimeEnvironment.getApplication() as StartupShowApp
    private val provider get() = app.applicationProvider
    private lateinit var standIn: WebServiceStandIn
    private lateinit var main: ActivityController<MainActivity>
    private val home get() = main.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    private val top: Fragment get() = main.get().supportFragmentManager.fragments.last()

    private fun logIn(user: String = "demo", password: String = "demo123", catalogue: String? = null) {
        standIn = catalogue?.let { WebServiceStandIn.start(Files.writeString(Files.createTempFile("catalogue", ".json"), it), 0) }
            ?: WebServiceStandIn.start(0)
        System.setProperty(WebServiceSetting.PROPERTY, standIn.baseUrl())
        ShadowChoreographer.setPaused(true)
        // Compose keeps the main thread's frame dispatcher (and its Choreographer) per thread: an earlier
        // test's would never tick again.
        ReflectionHelpers.getStaticField<ThreadLocal<*>>(AndroidUiDispatcher::class.java, "currentThread").remove()
        FirebaseApp.initializeApp(app)
        runBlocking {
            provider.userRepo.saveService("tv.norvaza.example")
            provider.userRepo.login(Credentials(user, password))
            provider.getProfileRepo().activateProfileId(provider.getProfileRepo().loadProfiles().filterIsInstance<Profile>().first().id)
        }
    }

    /** MainActivity as the profile choice opens it: home under an empty stack. */
    private fun openHome(category: AppCategory? = null) {
        category?.let { provider.settingRepo.appCategory = it }
        NavigationUtils.gotoHome(Robolectric.buildActivity(Activity::class.java).setup().get())
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle()
    }

    @After
    fun stop() {
        if (::main.isInitialized) main.pause().stop().destroy()
        FirebaseApp.clearInstancesForTest()
        System.clearProperty(WebServiceSetting.PROPERTY)
        standIn.stop()
    }

    /** Runs the clock; screens that MainActivity starts on itself come to it as new intents (it is single top). */
    private fun idle(times: Int = 10) = repeat(times) {
        // Compose's own sender of state changes runs on the first test's dispatcher.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(30)
        shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }?.let(main::newIntent)
    }

    /** The semantics nodes of every Compose view on screen (the main window and dialogs). */
    private fun nodes(merged: Boolean = true): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            found += node
            node.children.forEach(::walk)
        }
        fun views(view: View) {
            if (view is ViewRootForTest) walk(if (merged) view.semanticsOwner.rootSemanticsNode else view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { views(view.getChildAt(it)) }
        }
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").toList().forEach(::views)
        return found
    }

    private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun texts() = nodes(false).flatMap { it.labels() }

    /** Clicks the Compose node labelled [label], or with no label the [index]th card without one. */
    private fun click(label: String? = null, index: Int = 0) {
        nodes().filter { it.config.contains(SemanticsActions.OnClick) && if (label == null) it.labels().isEmpty() else label in it.labels() }
            .getOrNull(index)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The texts of a list's rows as laid out. */
    private fun rows(list: RecyclerView): List<String> = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (view is TextView && view.isShown && view.text.isNotEmpty()) found += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(row)
        found.joinToString(" | ")
    }

    private fun Fragment.shown(): String {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (view is TextView && view.isShown && view.text.isNotEmpty()) found += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(requireView())
        return found.joinToString(" | ")
    }

    private fun Fragment.list(): RecyclerView {
        fun find(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(requireView())!!
    }

    private fun homeModel() = ViewModelProvider(home)[GeneralHomeViewModel::class.java].screenState.value

    @Test
    fun `home screens`() {
        logIn()
        openHome(AppCategory.MOVIES)
        // J31: the account's news, one after the other.
        assertTrue(texts().containsAll(listOf("New season", "Season 2 of Harbour Street is here.")))
        click("OK")
        assertTrue("Watch on the web" in texts())
        click("OK")
        // J8: the catalogue's movie rows; a card opens its details, a category's header its grid.
        assertTrue(texts().containsAll(listOf("Action", "Comedy", "Documentary")))
        click()
        assertEquals("tt9000001", top.requireArguments().getString("MOVIE_ID_ARG"))
        main.get().onBackPressed()
        idle()
        click("Comedy")
        idle()
        click()
        assertTrue(top.requireArguments().getString("MOVIE_ID_ARG") in setOf("tt9000003", "tt9000004", "tt9000006"))
        main.get().onBackPressed()
        idle()
        // J9: live TV channels in the service's order, then the other way from the top bar's sort; the live tab.
        home.updateFromFavorite(AppCategory.LIVE_TV)
        idle()
        val live = home.childFragmentManager.fragments.single() as LiveTvFragment
        val channels = { live.childFragmentManager.fragments.first().list() }
        assertTrue(rows(channels()).first().endsWith("Norvaza News"))
        homeModel().secondButtonClick()
        idle()
        click("Sort alphabet reversed")
        assertTrue(rows(channels()).first().endsWith("Business Line"))
        live.viewBinding.pager.currentItem = 1
        idle()
        assertTrue(rows(live.childFragmentManager.fragments.last().list()).isNotEmpty())
        live.viewBinding.pager.currentItem = 0
        idle()
        // J13: a channel's details with its guide; a later programme's long press sets a reminder.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        channels().getChildAt(0).performClick()
        idle()
        val guide = (top as ChannelDetails).list()
        assertTrue(rows(guide).first().startsWith("Business Line | Markets Overnight"))
        guide.scrollToPosition(guide.adapter!!.itemCount - 1)
        idle()
        guide.getChildAt(guide.childCount - 1).performLongClick()
        idle()
        assertTrue("Reminder set" in texts())
        click("OK")
        main.get().onBackPressed()
        idle()
        // J24: the reminders list from the top bar's bell; a long press removes the reminder.
        homeModel().firstButtonClick()
        idle()
        val reminders = top.list()
        reminders.scrollToPosition(reminders.adapter!!.itemCount - 1)
        idle()
        assertEquals("Business Line | Market Day", rows(reminders).last().substringBeforeLast(" | "))
        reminders.getChildAt(reminders.childCount - 1).performLongClick()
        idle()
        assertEquals(emptyList<String>(), rows(reminders))
        main.get().onBackPressed()
        idle()
        // J10: the sport events of the first category.
        home.updateFromFavorite(AppCategory.SPORTS_VOD)
        idle()
        assertTrue("Football" in texts())
        assertTrue("Harbour City vs North Rovers" in rows(home.childFragmentManager.fragments.single().list()))
        // J11: the section dialog switches the page.
        click("Section sports VOD")
        click("Button recent")
        assertTrue(home.childFragmentManager.fragments.single() is RecentFragment)
    }
}
