package io.norvaza.tvplayberry

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.provider.FirebaseInitProvider
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SearchType
import io.norvaza.spinner.Spinner
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.restoredAfterProcessDeath
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import io.norvaza.tvplayberry.background.NetworkBroadcastReceiver
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.ui.activity.LoginActivity
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.activity.player.LiveTvPlayerActivity
import io.norvaza.tvplayberry.ui.activity.player.MoviePlayerActivity
import io.norvaza.tvplayberry.ui.fragment.coordinator.section.LiveTvCoordinatorFragment
import io.norvaza.tvplayberry.ui.fragment.details.MovieDetailsFragment
import io.norvaza.tvplayberry.ui.fragment.grid.home.HomeLiveTvGridFragment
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
import org.robolectric.shadows.ShadowDialog

/**
 * Browsing after a service-link login against the stand-in web service: the live TV home lists the
 * catalogue's channels in rows and one category's in a grid, and a movie card of the
 * movies home opens its details: resume, play from the beginning, the trailer and the full text.
 * The home is built again when the network comes back after a loss.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvBrowseTest {

    @Before
    fun startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "tv.playberry.android.firebaseinitprovider")
    }

    @Test
    fun liveTvHomeListsChannelRows() {
        val liveTv = open(moviesHome()) { NavigationUtils.gotoLiveTvHome(it) }
        val rows = views(liveTv.window.decorView).filterIsInstance<RecyclerView>().filter { it.id == R.id.horizontal_grid }
        assertEquals(2, rows.size)
        assertTrue(shownTexts(liveTv).containsAll(listOf("Norvaza News", "Sport One")))
        // A channel card shows in its row and takes the D-pad's focus.
        rows.first().getChildAt(0).let { card -> assertTrue(card.getGlobalVisibleRect(Rect()) && card.requestFocus()) }
        // one category's grid: a channel opens the live player at its place in the category
        liveTv.findViewById<Spinner>(R.id.spinner).selectedItem = 2
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        assertTrue(liveTv.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is HomeLiveTvGridFragment })
        val grid = views(liveTv.window.decorView).filterIsInstance<RecyclerView>().single { it.id == R.id.vertical_grid_view }
        assertEquals(2, grid.adapter?.itemCount)
        grid.getChildAt(1).performClick()
        val play = shadowOf(liveTv).nextStartedActivity
        assertEquals(LiveTvPlayerActivity::class.java.name to 1, play?.component?.className to play?.getIntExtra("DATA_EXTRA", -1))
    }

    /** A live TV category that the search opens keeps to that category when Android recreates the screen. */
    @Test
    fun aSearchCategoryOfLiveTvKeepsItsCategoryWhenTheSystemRecreatesIt() {
        val home = moviesHome()
        NavigationUtils.gotoSearchCategory(home, SearchType.LIVE_TV, Category("22", "Sport", 1, isGenre = false))
        var main = Robolectric.buildActivity(MainActivity::class.java, nextStarted(home)).setup()
        settle()
        // The category's grid alone: its two channels, the spinner hidden as the category is fixed.
        fun sportOnly(): Boolean {
            val coordinator = main.get().supportFragmentManager.fragments.filterIsInstance<LiveTvCoordinatorFragment>().last()
            val grid = views(coordinator.requireView()).filterIsInstance<RecyclerView>().singleOrNull { it.id == R.id.vertical_grid_view }
            return coordinator.requireView().findViewById<Spinner>(R.id.spinner).visibility == View.INVISIBLE &&
                coordinator.childFragmentManager.fragments.singleOrNull() is HomeLiveTvGridFragment && grid?.adapter?.itemCount == 2
        }
        assertTrue(sportOnly())
        // Android ends the app's process in the background, and the user comes back to the category.
        main = main.restoredAfterProcessDeath()
        settle()
        assertTrue(sportOnly())
        main.pause().stop().destroy()
    }

    @Test
    fun movieDetailsResumeStartOverShowTheTrailerAndTheFullText() {
        val tv = TvSession(standIn)
        tv.service("PUT", "history/movie/position/tt9000001/600")
        val trailer = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=harbour-lights"))
        shadowOf(tv.activity.packageManager).addResolveInfoForIntent(trailer, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "video"; name = "video.Watch" } })
        (views(tv.activity.window.decorView).first { it.id == R.id.recycler_view } as RecyclerView).getChildAt(0).performClick()
        tv.settle()
        assertTrue(tv.activity.supportFragmentManager.fragments.any { it is MovieDetailsFragment })
        assertTrue(tv.texts().toString(), tv.texts().containsAll(listOf("Harbour Lights", "Resume", "1h 28m left", "Details play from beginning", "Button play trailer")))

        tv.activity.findViewById<View>(R.id.read_more).performClick()
        assertTrue(tv.texts(ShadowDialog.getLatestDialog().window!!.decorView).containsAll(listOf("Harbour Lights", "A harbour pilot races a storm to bring a stricken freighter home.")))
        listOf(R.id.play_button to false, R.id.play_from_beginning_button to true).forEach { (button, fromStart) ->
            tv.activity.findViewById<View>(button).performClick()
            val play = tv.settle(5).single()
            assertEquals(MoviePlayerActivity::class.java.name to fromStart, play.component?.className to play.getBooleanExtra("PLAY_FROM_BEGINNING", !fromStart))
        }
        tv.activity.findViewById<View>(R.id.trailer_button).performClick()
        assertEquals(trailer.data, tv.settle(5).single().data)
        tv.main.pause().stop().destroy()
    }

    /** The remote alone: the home's card opens the film's details with the focus on Play, which plays; DOWN goes through the buttons to My List and stays there. */
    @Test
    fun theRemoteOpensAMovieAndPlaysIt() {
        remoteControl()
        val tv = TvSession(standIn)
        val screen = tv.activity.window.decorView
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER)
        tv.settle()
        assertTrue(tv.activity.supportFragmentManager.fragments.any { it is MovieDetailsFragment })
        assertEquals(R.id.play_button, screen.findFocus()?.id)
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(MoviePlayerActivity::class.java.name, tv.settle(5).single().component?.className)
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(R.id.my_list_button, screen.findFocus()?.id)
        tv.main.pause().stop().destroy()
    }

    // RIGHT during the sidebar's opening leaves it closed, so that LEFT opens it again.
    @Test
    fun theSidebarOpensAgainAfterRightCutsItsOpening() {
        remoteControl()
        val tv = TvSession(standIn)
        val screen = tv.activity.window.decorView
        press(screen, KeyEvent.KEYCODE_BACK) // the focus to the spinner, from which LEFT reaches the sidebar
        quickly(screen, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT)
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(R.id.root, screen.findFocus()?.id)
        val open = tv.activity.resources.getDimensionPixelSize(R.dimen.side_bar_open_width)
        assertEquals(open, tv.activity.findViewById<View>(R.id.button_group_layout).layoutParams.width)
        tv.main.pause().stop().destroy()
    }

    /** MainActivity's network receiver, handed the activity as a receiver that it registered is on a device. */
    @Test
    fun reconnectingRecreatesTheHome() {
        val home = moviesHome()
        val network = shadowOf(home.getSystemService(ConnectivityManager::class.java))
        val connected = home.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        val change = { NetworkBroadcastReceiver().onReceive(home, Intent(ConnectivityManager.CONNECTIVITY_ACTION)) }
        network.setActiveNetworkInfo(null)
        change()
        assertTrue(home.isRefresh && !home.isDestroyed)
        network.setActiveNetworkInfo(connected)
        change()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.isDestroyed)
    }

    /** The remote's [keys] pressed within one frame: their down and up events queued on the window of [root] at once, then run. */
    private fun quickly(root: View, vararg keys: Int) {
        val time = SystemClock.uptimeMillis()
        keys.forEach { key -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { root.viewRootImpl.dispatchInputEvent(KeyEvent(time, time, it, key, 0)) } }
        settle(5)
    }

    private fun moviesHome(): MainActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputEditText>(R.id.text_m3u)!!.setText("https://tv.norvaza.example/get/x/demo/demo123")
        login.findViewById<TextView>(R.id.login_button)!!.performClick()
        return open(login) {}
    }

    /** Runs [go] on [from] and builds the MainActivity that it starts, once the looper has settled. */
    private fun open(from: Activity, go: (Activity) -> Unit): MainActivity {
        go(from)
        var intent: Intent? = null
        repeat(200) {
            if (intent == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                intent = shadowOf(from).nextStartedActivity
                Thread.sleep(50)
            }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        return main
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
}
