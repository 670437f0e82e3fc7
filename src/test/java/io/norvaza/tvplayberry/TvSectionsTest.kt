package io.norvaza.tvplayberry

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonParser
import io.norvaza.core.di.module.WebServiceSetting
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.enumes.SearchType
import io.norvaza.spinner.Spinner
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.activity.player.SportEventPlayerActivity
import io.norvaza.tvplayberry.ui.activity.player.TvShowPlayerActivity
import io.norvaza.tvplayberry.ui.fragment.details.TvShowDetailsFragment
import io.norvaza.tvplayberry.ui.fragment.details.TvShowEpisodesFragment
import io.norvaza.tvplayberry.ui.fragment.grid.home.HomeMovieGridFragment
import io.norvaza.tvplayberry.ui.fragment.sport.SportEventFragment
import java.nio.file.Files
import java.nio.file.Paths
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
 * The home sections from the sidebar after a service login against the stand-in: TV-show rows open the
 * show's details (Play goes on after the episode watched to its end), its episodes and hand an episode to
 * the player; the movies genre spinner opens one category's grid; sports VOD lists
 * the events of its first category, which play and go to my list from their cards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvSectionsTest {

    @Before
    fun startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "tv.playberry.android.firebaseinitprovider")
    }

    private fun moviesHome() = open(MainActivity::class.java, nextStarted(loginWith("https://tv.norvaza.example/get/x/demo/demo123")))

    /** Clicks [view] of [from] and builds the screen that it starts. */
    private fun click(from: MainActivity, view: View): MainActivity {
        view.performClick()
        return open(MainActivity::class.java, nextStarted(from))
    }

    private fun lists(a: MainActivity, id: Int) = views(a.window.decorView).filterIsInstance<RecyclerView>().filter { it.id == id }

    @Test
    fun tvShowRowsOpenDetailsAndEpisodesThatPlay() {
        val tv = TvSession(standIn)
        tv.service("PUT", "history/tvshow/position/tt9100001/1/1/2600/1")
        tv.sidebar(R.id.tv_shows_button)
        assertTrue(tv.texts().containsAll(listOf("Drama", "Kids", "Harbour Street")))

        lists(tv.activity, R.id.recycler_view).first().getChildAt(0).performClick()
        tv.settle()
        assertTrue(tv.activity.supportFragmentManager.fragments.any { it is TvShowDetailsFragment })
        // S1 E1 was watched to its end, so Play goes on with S1 E2 (season 0, episode 1 in the show's lists)
        assertTrue(tv.texts().toString(), tv.texts().containsAll(listOf("Harbour Street", "2 seasons", "Play S1 E2")))
        tv.activity.findViewById<View>(R.id.play_button).performClick()
        assertEquals(Coordinates(0, 1), tv.settle(5).single().getSerializableExtra("DATA_EXTRA"))

        tv.activity.findViewById<View>(R.id.episodes_button).performClick()
        tv.settle()
        assertTrue(tv.activity.supportFragmentManager.fragments.any { it is TvShowEpisodesFragment })
        assertTrue(tv.texts().containsAll(listOf("Season 1", "1 · Arrivals", "2 · Low Tide")))
        // The episode's released string ("2022-03-01T20:00:00") shows as its date, not "Null".
        assertTrue(tv.texts().any { it.contains(", 2022)") })

        tv.activity.findViewById<RecyclerView>(R.id.episodes_recycler_view).getChildAt(1).performClick()
        val play = tv.settle(5).single()
        assertEquals(TvShowPlayerActivity::class.java.name, play.component?.className)
        assertEquals("Low Tide", (play.getSerializableExtra("DATA_EXTRA") as Episode).title)
        tv.main.pause().stop().destroy()
    }

    /** The remote alone, from the TV shows home: a show's details, DOWN to Episodes, an episode (RIGHT from its season) plays. */
    @Test
    fun theRemoteOpensAShowsEpisodesAndPlaysOne() {
        remoteControl()
        val tv = TvSession(standIn)
        tv.service("PUT", "history/tvshow/position/tt9100001/1/1/2600/1")
        tv.sidebar(R.id.tv_shows_button)
        val screen = tv.activity.window.decorView
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER)
        tv.settle()
        assertEquals(R.id.play_button, screen.findFocus()?.id)
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(R.id.episodes_button, screen.findFocus()?.id)
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER)
        tv.settle()
        assertTrue(tv.activity.supportFragmentManager.fragments.any { it is TvShowEpisodesFragment })
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        val play = tv.settle(5).single()
        assertEquals(TvShowPlayerActivity::class.java.name, play.component?.className)
        assertEquals("Low Tide", (play.getSerializableExtra("DATA_EXTRA") as Episode).title)
        tv.main.pause().stop().destroy()
    }

    @Test
    fun genreOpensItsGridAndSportsListEvents() {
        val home = moviesHome()
        home.findViewById<Spinner>(R.id.spinner).selectedItem = 1
        settle()
        val grid = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(grid.any { it is HomeMovieGridFragment })
        assertEquals(3, lists(home, R.id.vertical_grid_view).single().adapter?.itemCount)

        val sport = click(home, home.findViewById(R.id.sports_vod_button))
        assertTrue(sport.supportFragmentManager.fragments.any { it is SportEventFragment })
        assertTrue(shownTexts(sport).containsAll(listOf("Football", "Harbour City vs North Rovers", "Rovers vs Lakeside United")))
        // an event card: a long press adds it to my list, a click plays it
        val card = lists(sport, R.id.vertical_grid_view).single().getChildAt(3)
        card.performLongClick()
        assertEquals("Rovers vs Lakeside United added to my list", ShadowToast.getTextOfLatestToast())
        card.performClick()
        val play = nextStarted(sport)
        assertEquals(SportEventPlayerActivity::class.java.name, play?.component?.className)
        assertEquals("Rovers vs Lakeside United", (play!!.getSerializableExtra("DATA_EXTRA") as SportEvent).title)
    }

    // The sports category that the search opens, left with BACK while one of its event cards has the focus.
    @Test
    fun backLeavesASearchedSportsCategoryFromAnEventCard() {
        remoteControl()
        val tv = TvSession(standIn)
        NavigationUtils.gotoSearchCategory(tv.activity, SearchType.SPORT_EVENT, Category("", "Football", 0, isGenre = false))
        tv.settle()
        val screen = tv.activity.window.decorView
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(R.id.vertical_grid_view, (screen.findFocus()?.parent as? View)?.id)
        press(screen, KeyEvent.KEYCODE_BACK)
        tv.settle()
        assertTrue(tv.activity.supportFragmentManager.fragments.none { it is SportEventFragment })
        tv.main.pause().stop().destroy()
    }

    // After the show's last episode was watched to its end, Play starts S1 E1 as its label says.
    @Test
    fun afterTheLastEpisodePlayStartsTheShowAgain() {
        val tv = TvSession(standIn)
        tv.service("PUT", "history/tvshow/position/tt9100001/2/2/2700/1")
        tv.sidebar(R.id.tv_shows_button)
        lists(tv.activity, R.id.recycler_view).first().getChildAt(0).performClick()
        tv.settle()
        assertTrue(tv.texts().toString(), tv.texts().contains("Play S1 E1"))
        tv.activity.findViewById<View>(R.id.play_button).performClick()
        assertEquals(Coordinates(0, 0), tv.settle(5).single().getSerializableExtra("DATA_EXTRA"))
        tv.main.pause().stop().destroy()
    }

    // A show whose only season is its second reads "2 seasons", the plural form for the number shown.
    @Test
    fun theSeasonsLineAgreesWithItsNumber() {
        val catalogue = JsonParser.parseString(Files.readString(Paths.get(WebServiceStandIn.DEFAULT_CATALOGUE))).asJsonObject
        catalogue.getAsJsonArray("tvshows")[1].asJsonObject.getAsJsonArray("seasons")[0].asJsonObject.addProperty("season", 2)
        val own = startStandIn(Files.writeString(Files.createTempFile("catalogue", ".json"), catalogue.toString()))
        try {
            val tv = TvSession(own)
            tv.sidebar(R.id.tv_shows_button)
            lists(tv.activity, R.id.recycler_view).first().getChildAt(1).performClick()
            tv.settle()
            val details = tv.texts(tv.fragment<TvShowDetailsFragment>().requireView())
            assertTrue(details.toString(), details.containsAll(listOf("Signal Lost", "2 seasons")))
            tv.main.pause().stop().destroy()
        } finally {
            own.stop()
            System.setProperty(WebServiceSetting.PROPERTY, standIn.baseUrl())
        }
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
