package io.norvaza.playberry

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.data.entity.Credentials
import io.norvaza.data.enumes.SearchType
import io.norvaza.phonecoreui.dialog.alert.ComposeAlert
import io.norvaza.phonedetails.fragment.MovieDetailsFragment
import io.norvaza.phonedetails.viewmodel.MovieDetailsViewModel
import io.norvaza.phonesearch.model.SearchCategory
import io.norvaza.phonesearch.ui.SearchFragment
import io.norvaza.phonesearch.viewmodel.SearchViewModel
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.fragment.search.category.MovieSearchCategoryFragment
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.composeRoots
import io.norvaza.testing.forgetScreenComponents
import io.norvaza.testing.labels
import io.norvaza.testing.restoredAfterProcessDeath
import io.norvaza.testing.resumeComposeDispatcher
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog

/**
 * The search and the trial limits, for the stand-in's trial account from MainActivity: a movie search, a genre of the
 * movie tab opening its category grid with the genre's movies, a found movie's details whose download and My list
 * buttons give the subscribers-only dialog (no download starts, the movie stays off the list), and its share link. A class of its own sandbox (by
 * its graphics mode): the details and search components are cached for the process, over the demo account's
 * graph in PhoneDownloadsTest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneSearchTest {

    private val app get() = RuntimeEnvironment.getApplication() as StartupShowApp

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun <T> await(what: String, value: () -> T?): T {
        repeat(300) { value()?.let { return it }; idle() }
        error("no $what")
    }

    private fun open(from: Activity, navigate: (Activity) -> Unit): MainActivity {
        navigate(from)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The account comes from the service.
        await("account") { ViewModelProvider(main)[SettingsViewModel::class.java].userLiveData.value?.data }
        return main
    }

    private inline fun <reified F : Fragment> MainActivity.screen(): F =
        await("screen") { supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.isResumed } }
            .also { repeat(20) { idle() } }

    private inline fun <reified V : ViewModel> Fragment.model(): V = ViewModelProvider(this)[V::class.java]

    /** Logs [user] in and opens home. */
    private fun homeAfterLogin(user: String, password: String): MainActivity {
        runBlocking {
            app.applicationProvider.userRepo.saveService("tv.norvaza.example")
            app.applicationProvider.userRepo.login(Credentials(user, password))
            // As the login screen does after a login: the account (type, downloads) is kept.
            app.applicationProvider.userRepo.user(fetch = true)
        }
        return open(Robolectric.buildActivity(Activity::class.java).setup().get()) { NavigationUtils.gotoHome(it) }
    }

    @Test
    fun `a trial account searches, opens a genre's grid and gets the subscribers-only dialog for a download and My list`() {
        ShadowChoreographer.setPaused(true)
        // The native-graphics sandbox may have shown other classes' screens: their dispatcher's dispatch is lost.
        resumeComposeDispatcher()
        FirebaseApp.initializeApp(app)
        val home = homeAfterLogin("trial", "trial123")
        assertTrue(home.isTrialAccount())
        val searchScreen = open(home) { NavigationUtils.gotoSearch(it) }.screen<SearchFragment>()
        val search = searchScreen.model<SearchViewModel>()
        search.selectTab(SearchCategory.MOVIES)
        val action = await("movie genres") { search.movieSearchScreenUiState.value.moviesGenres.firstOrNull { it.title == "Action" } }
        search.enterKeyword("harbour")
        search.search()
        val movie = await("movie found") { search.movieSearchScreenUiState.value.movieResults.firstOrNull() }
        assertEquals("tt9000001", movie.id)

        // A genre tap: MovieCategoryClick hands the category to the action once the network is there.
        val grid = open(home) { searchScreen.goToSearchCategoryAction.navigate(it, SearchType.MOVIE, action) }
            .screen<MovieSearchCategoryFragment>()
        val cards = grid.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!
        // The catalogue files three movies under Action.
        assertEquals(3, await("genre grid") { cards.itemCount.takeIf { it > 0 } })

        val detailsScreen = open(home) { NavigationUtils.gotoMovie(it, movie, false) }.screen<MovieDetailsFragment>()
        val details = detailsScreen.model<MovieDetailsViewModel>()
        val alerts = { ShadowDialog.getShownDialogs().count { it is ComposeAlert && it.isShowing } }
        val alertsBefore = alerts()
        details.downloadMovie()
        repeat(10) { idle() }
        assertEquals(alertsBefore + 1, alerts())
        assertNull(shadowOf(app).nextStartedService)
        // The screen's My list button: the same dialog, and the movie stays off the list.
        val screen = (detailsScreen.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        val myList = app.getString(R.string.details_my_list)
        await("my list button") {
            screen.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull {
                myList in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text }
            }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(10) { idle() }
        assertEquals(alertsBefore + 2, alerts())
        assertEquals(false, details.detailsStateFlow.value.playableInfoState?.isFavorite)

        details.share()
        val shared = await("share chooser") {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        }
        @Suppress("DEPRECATION")
        val text = (shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Firebase gives no short link here, so the long dynamic link is shared; it carries the movie's app link.
        val link = Uri.parse(text)
        assertEquals("https://link.norvaza.example", "${link.scheme}://${link.authority}")
        assertEquals("https://playberry.norvaza.example/movie/tt9000001", link.getQueryParameter("link"))
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun `a kids profile's search still marks what its age doesn't allow when the system recreates the screen`() {
        ShadowChoreographer.setPaused(true)
        resumeComposeDispatcher()
        forgetScreenComponents()
        FirebaseApp.initializeApp(app)
        val home = homeAfterLogin("demo", "demo123")
        // The search a nine-year-old's profile opens.
        NavigationUtils.gotoSearch(home, 9)
        var main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val note = app.getString(R.string.not_allowed_text).uppercase()
        // Harbour Lights is rated PG-13: its card says the age doesn't allow it.
        fun harbourNoted(): Boolean {
            val search = main.get().screen<SearchFragment>().model<SearchViewModel>()
            search.selectTab(SearchCategory.MOVIES)
            search.enterKeyword("harbour")
            search.search()
            assertEquals("tt9000001", await("movie found") { search.movieSearchScreenUiState.value.movieResults.firstOrNull() }.id)
            repeat(50) {
                if (composeRoots(main.get().window.decorView).onEach { it.measureAndLayoutForTest() }
                        .flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }.any { note in it.labels() }) return true
                idle()
            }
            return false
        }
        assertTrue(harbourNoted())
        // Android ends the app's process in the background, and the user comes back to the search.
        main = main.restoredAfterProcessDeath()
        assertTrue(harbourNoted())
        main.pause().stop().destroy()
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
}
