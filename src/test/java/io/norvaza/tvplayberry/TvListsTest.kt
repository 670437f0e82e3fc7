/*
 * Opens My List, Recent and Search from the TV sidebar and checks what each shows against a web
 * service. Every test gets its own service and login. It seeds data with raw requests through
 * tv.service, opens a screen with tv.sidebar and finds its fragment with tv.fragment. The voice
 * search is driven through Robolectric's shadows of the package manager, the app's permissions and
 * the speech recognizer.
 */
package io.norvaza.tvplayberry

import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.SortOrders
import io.norvaza.spinner.Spinner
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import io.norvaza.tvplayberry.ui.fragment.coordinator.favorite.FavoriteCoordinatorFragment
import io.norvaza.tvplayberry.ui.fragment.favorite.AllFavoriteFragment
import io.norvaza.tvplayberry.ui.fragment.favorite.TvShowFavoriteEpisodesFragment
import io.norvaza.tvplayberry.ui.fragment.grid.favorite.LiveTvFavoriteGridFragment
import io.norvaza.tvplayberry.ui.fragment.grid.favorite.MovieFavoriteGridFragment
import io.norvaza.tvplayberry.ui.fragment.grid.favorite.SportEventFavoriteGridFragment
import io.norvaza.tvplayberry.ui.fragment.grid.favorite.TvShowFavoriteGridFragment
import io.norvaza.tvplayberry.ui.fragment.grid.home.HomeMovieGridFragment
import io.norvaza.tvplayberry.ui.fragment.recent.RecentFragment
import io.norvaza.tvplayberry.ui.fragment.search.HomeSearchFragment
import io.norvaza.tvplayberry.ui.fragment.search.result.MovieSearchResultFragment
import io.norvaza.tvplayberry.ui.fragment.tvguide.TvGuideFavoriteFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer

/**
 * My list, recent and search opened from the TV sidebar after a service-link
 * login, against the stand-in web service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvListsTest {

    /**
     * JUnit creates a new instance for each test, so this initialiser starts a fresh service per
     * test, and stop() shuts it down afterwards.
     */
    private val standIn = startStandIn()
    private lateinit var tv: TvSession

    @Before
    fun logIn() {
        // Runs after the property initialiser, so the session always logs in against this test's
        // own service.
        tv = TvSession(standIn)
    }

    @After
    fun stop() {
        stopStandIn(standIn)
    }

    @Test
    fun myListShowsEachCategoryAndSorts() {
        // Seeds two movies, one TV show, one channel and one sport event before My List opens, so
        // its first load already has every category.
        listOf("favorite/movie/tt9000001", "favorite/movie/tt9000002", "favorite/tvshow/tt9100001", "favorite/livetv/norvaza-news", "event/favorite/ev-101")
            .forEach { tv.service("POST", it) }
        tv.sidebar(R.id.my_list_button)
        // The shown texts are the failure message, so a missing title can be read straight from
        // the report.
        assertTrue(tv.texts().toString(), tv.texts().containsAll(listOf("Movies", "TV shows", "Live TV", "Sports", "Harbour City vs North Rovers")))
        tv.fragment<AllFavoriteFragment>()

        // Maps each category to the fragment that must appear among the favourite coordinator's
        // child fragments once that category is selected.
        val shown = mapOf(
            MyListCategory.MY_MOVIES to MovieFavoriteGridFragment::class.java,
            MyListCategory.MY_TV_SHOWS to TvShowFavoriteGridFragment::class.java,
            MyListCategory.MY_LAST_EPISODES to TvShowFavoriteEpisodesFragment::class.java,
            MyListCategory.MY_SPORT_EVENTS to SportEventFavoriteGridFragment::class.java,
            MyListCategory.MY_CHANNELS to LiveTvFavoriteGridFragment::class.java,
            MyListCategory.MY_TV_GUIDE to TvGuideFavoriteFragment::class.java,
        )
        shown.forEach { (category, fragment) ->
            select(category)
            val inList = tv.fragment<FavoriteCoordinatorFragment>().childFragmentManager.fragments
            assertTrue("$category: $inList", inList.any { fragment.isInstance(it) })
        }

        select(MyListCategory.MY_MOVIES)
        val grid = tv.fragment<MovieFavoriteGridFragment>()
        // the first card of each order: its title shows when it has the focus
        fun assertFirst(order: SortOrders) {
            // Finds the grid's first RecyclerView again on each call, so after a re-sort it
            // focuses the card that was bound last.
            views(grid.requireView()).filterIsInstance<RecyclerView>().first().getChildAt(0).requestFocus()
            tv.settle(5)
            // Under ALPHABET Harbour Lights comes first, and under every other order The Last
            // Relay comes first.
            val first = if (order == SortOrders.ALPHABET) "Harbour Lights" else "The Last Relay"
            assertTrue(tv.texts(grid.requireView()).toString(), first in tv.texts(grid.requireView()))
        }
        // The test does not assume a starting order. It switches to the other one: DATE_ADDED if
        // the grid starts on ALPHABET, and ALPHABET otherwise.
        val before = grid.order
        assertFirst(before)
        tv.activity.findViewById<View>(R.id.sort_button).performClick()
        // Clicking the row at the chosen ordinal relies on the sort dialog listing its rows in
        // SortOrders' declaration order.
        val chosen = if (before == SortOrders.ALPHABET) SortOrders.DATE_ADDED else SortOrders.ALPHABET
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, chosen.ordinal, 0)
        tv.settle()
        assertEquals(chosen, grid.order)
        assertFirst(chosen)
    }

    @Test
    fun recentListsWhatWasWatchedAndClears() {
        // Records a watch position for one movie and one channel, so Recent has both a Movies and
        // a Live TV section.
        tv.service("PUT", "history/movie/position/tt9000001/600")
        tv.service("PUT", "history/livetv/position/norvaza-sport/69")
        tv.sidebar(R.id.recent_button)
        tv.fragment<RecentFragment>()
        assertTrue(tv.texts().toString(), tv.texts().containsAll(listOf("Movies", "Live TV")))

        tv.activity.findViewById<View>(R.id.clear_recent_button).performClick()
        tv.settle()
        // The service's recent movie history must be empty after the clear. The regex takes the
        // data array, so a body with "data":[] yields "[]".
        assertEquals("[]", Regex("\"data\":(\\[.*?])").find(tv.service("GET", "history/movies/recent"))!!.groupValues[1])
        // Leaving and reopening Recent rebuilds it from the cleared service, which is when the
        // empty layout shows.
        tv.sidebar(R.id.movies_button)
        tv.sidebar(R.id.recent_button)
        assertEquals(View.VISIBLE, tv.fragment<RecentFragment>().requireView().findViewById<View>(R.id.empty_layout).visibility)
    }

    @Test
    fun searchShowsCategoriesHintsResultsHistoryAndVoice() {
        tv.sidebar(R.id.search_button)
        val search = tv.fragment<HomeSearchFragment>()
        assertTrue(tv.texts().toString(), "Action" in tv.texts())
        val genres = search.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Counts cards that are shown with a non-zero height, which proves the genres are laid out
        // and not merely bound.
        assertTrue((0 until genres.childCount).count { genres.getChildAt(it).run { isShown && height > 0 } } > 1)
        // a genre card opens that genre's grid; back returns to the search
        genres.getChildAt(0).performClick()
        tv.settle()
        val grid = tv.fragment<HomeMovieGridFragment>().requireView().findViewById<RecyclerView>(R.id.vertical_grid_view)
        // The first genre card's grid holds three movies from the service's catalogue.
        assertEquals(3, grid.adapter!!.itemCount)
        // Popping the back stack returns to the same search fragment, whose view is reused below.
        tv.activity.supportFragmentManager.popBackStack()
        tv.settle()

        val field = search.requireView().findViewById<EditText>(R.id.search_edittext)
        field.setText("Harbour")
        // Calling the editor action with IME_ACTION_SEARCH acts like the keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        tv.settle()
        val results = tv.fragment<MovieSearchResultFragment>().requireView()
        assertEquals(1, results.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        // hints for what is typed next, then the history for an empty field
        field.setText("Paper")
        tv.settle()
        val hints = search.requireView().findViewById<RecyclerView>(R.id.hints_container)
        assertTrue(tv.texts(hints).toString(), "Paper Moons" in tv.texts(hints))
        field.setText("")
        tv.settle()
        // With an empty field the hints show the history, which holds Harbour because of the
        // search made earlier in this test.
        assertTrue(tv.texts(hints).toString(), "Harbour" in tv.texts(hints))

        // voice: a recognition service on the device and the microphone granted
        speak(search, "paper moons")
        tv.settle()
        assertEquals("paper moons", field.text.toString())
        // The recognised phrase fills the field and runs the search itself, giving one matching
        // movie.
        assertEquals(1, tv.fragment<MovieSearchResultFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    // A speech result with no matches starts no search (and takes no first match from an empty list).
    @Test
    fun anEmptyVoiceResultStartsNoSearch() {
        tv.sidebar(R.id.search_button)
        val search = tv.fragment<HomeSearchFragment>()
        // Called with no phrases, the recognizer reports an empty result list.
        speak(search)
        tv.settle()
        assertEquals("", search.requireView().findViewById<EditText>(R.id.search_edittext).text.toString())
        // Checks every fragment that tv.fragments returns for the activity's fragment manager, so
        // a result fragment anywhere in that set would fail the test.
        assertTrue(tv.fragments(tv.activity.supportFragmentManager).none { it is MovieSearchResultFragment })
    }

    /** With a recognition service on the device and the microphone granted, taps the search's microphone and hears [results]. */
    private fun speak(search: HomeSearchFragment, vararg results: String) {
        // Makes the package manager resolve the recognition service intent, so a speech recognizer
        // appears to be installed.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "speech"; name = "speech.Service" } })
        // Grants RECORD_AUDIO up front, so tapping the microphone opens no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        search.requireView().findViewById<View>(R.id.micro_container).performClick()
        // Takes the recognizer that the microphone tap just created.
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnReadyForSpeech(Bundle())
        // Fires ready-for-speech before the results, the order a real recognizer follows. With no
        // phrases the list under RESULTS_RECOGNITION is empty.
        recognizer.triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*results)) })
    }

    /**
     * Sets the spinner to the category's ordinal, which relies on the spinner's entries following
     * MyListCategory's order, then settles so the chosen fragment is in place.
     */
    private fun select(category: MyListCategory) {
        tv.activity.findViewById<View>(R.id.home_detail_info).findViewById<Spinner>(R.id.spinner).selectedItem = category.ordinal
        tv.settle()
    }
}
