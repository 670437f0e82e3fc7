/*
 * Drives the TV app under Robolectric against one web service that is started for the whole class
 * and stopped after it. The tests check that favourite toggles made from a genre card, the details
 * screen and the live TV rows all reach both the cards and the service. Each step moves to the
 * next activity by reading the intent the previous one started and building that activity. The
 * test settles after every action before it asserts.
 */
package io.norvaza.tvplayberry

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.provider.FirebaseInitProvider
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.spinner.Spinner
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.fragment.favorite.EmptyLiveTvFavoriteFragment
import io.norvaza.tvplayberry.ui.fragment.grid.favorite.LiveTvFavoriteGridFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Favourite toggle against the stand-in: a long press on a card of a genre's grid adds the movie
 * to My List (toast, star on the card, the service's flag seen by the details screen); removing it on
 * the details screen hands the movie back through the buffer key, and the grid's card drops its star. A
 * channel removed from the live TV rows, or in My List itself, is gone from My List's channels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvFavoriteTest {

    /**
     * Registers Firebase's init provider by hand before every test, so that the activities find
     * Firebase set up.
     */
    @Before
    fun startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "tv.playberry.android.firebaseinitprovider")
    }

    @Test
    fun cardLongPressTogglesFavouriteAndDetailsRemovalUpdatesTheCard() {
        // setup() takes the activity that the login started through create, start and resume
        // before the grid is read.
        val homeScreen = Robolectric.buildActivity(MainActivity::class.java, nextStarted(loginWith("https://tv.norvaza.example/get/x/demo/demo123"))).setup()
        settle()
        val home = homeScreen.get()
        // Picks the spinner's second entry. The assertions below rely on the first card of that
        // grid being Harbour Lights.
        home.findViewById<Spinner>(R.id.spinner).selectedItem = 1
        settle()
        val grid = home.findViewById<RecyclerView>(R.id.vertical_grid_view)
        // Reads child 0 again on every call, so each check sees whichever card view is bound after
        // a refresh.
        fun star() = grid.getChildAt(0).findViewById<View>(R.id.icon_favorite).visibility

        // The service is shared across the class, but the other test only changes channels, so
        // this movie starts outside My List.
        assertEquals(View.GONE, star())
        grid.getChildAt(0).performLongClick()
        settle()
        assertEquals("Harbour Lights added to my list", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, star())

        // The click opens the details screen as a new MainActivity, built from the intent that
        // home started.
        grid.getChildAt(0).performClick()
        val details = open(MainActivity::class.java, nextStarted(home))
        assertTrue("Button remove from my list" in shownTexts(details))
        details.findViewById<View>(R.id.my_list_button).performClick()
        settle()
        assertTrue("Button add to my list" in shownTexts(details))

        // The star is checked only after the home screen is paused and resumed, the point at which
        // it picks up the removal made in the other activity.
        homeScreen.pause().resume()
        settle()
        assertEquals(View.GONE, star())
    }

    @Test
    fun channelRemovedFromFavouritesIsGoneFromMyList() {
        val tv = TvSession(standIn)
        // Both channels are made favourites on the service before any screen loads, so the first
        // row card is already a favourite and the long press removes it.
        listOf("norvaza-news", "norvaza-sport").forEach { tv.service("POST", "favorite/livetv/$it") }
        tv.sidebar(R.id.live_tv_button)
        (views(tv.activity.window.decorView).first { it.id == R.id.horizontal_grid } as RecyclerView).getChildAt(0).performLongClick()
        tv.settle()
        assertEquals("Norvaza News removed from my list", ShadowToast.getTextOfLatestToast())

        tv.sidebar(R.id.my_list_button)
        // The spinner position is the enum's ordinal, so its entries must follow MyListCategory's
        // order.
        tv.activity.findViewById<View>(R.id.home_detail_info).findViewById<Spinner>(R.id.spinner).selectedItem = MyListCategory.MY_CHANNELS.ordinal
        tv.settle()
        val grid = tv.fragment<LiveTvFavoriteGridFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Compares count and first title as one pair, so a failure shows both. Only Sport One is
        // left.
        assertEquals(1 to "Sport One", grid.adapter!!.itemCount to tv.texts(grid).first())
        grid.getChildAt(0).performLongClick()
        tv.settle()
        tv.fragment<EmptyLiveTvFavoriteFragment>()
        // The non-greedy group stops at the first "]". For a body with "data":[] it yields "[]",
        // which proves page 0 of up to 20 favourite channels is empty.
        assertEquals("[]", Regex("\"data\":(\\[.*?])").find(tv.service("GET", "favorite/livetv/list/0/20/add_date/asc"))!!.groupValues[1])
        tv.main.pause().stop().destroy()
    }

    companion object {
        /**
         * Shared by both tests, so favourites written by one test are still on the service for the
         * other.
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
