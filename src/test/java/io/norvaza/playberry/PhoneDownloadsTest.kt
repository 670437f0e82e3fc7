package io.norvaza.playberry

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.media3.session.MediaSessionService
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import io.norvaza.data.entity.Credentials
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.downloads.model.interfaces.DownloadClickableItem
import io.norvaza.playberry.background.DownloadBroadcastReceiver
import io.norvaza.downloads.service.StartupDownloadService
import io.norvaza.downloads.ui.DownloadFragment
import io.norvaza.downloads.viewmodel.DownloadScreenViewModel
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.phonedetails.fragment.MovieDetailsFragment
import io.norvaza.phonedetails.fragment.TvShowDetailsFragment
import io.norvaza.phonedetails.viewmodel.MovieDetailsViewModel
import io.norvaza.phonedetails.viewmodel.TvShowDetailsViewModel
import io.norvaza.phonemovieplayer.service.MoviePlayerService
import io.norvaza.phonesearch.model.SearchCategory
import io.norvaza.phonesearch.ui.SearchFragment
import io.norvaza.phonesearch.viewmodel.SearchViewModel
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.activity.newplayer.PlayerActivity
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.forgetScreenComponents
import io.norvaza.testing.freshComposeDispatcher
import io.norvaza.testing.registerDecoders
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Downloads as the phone app joins them, against the stand-in web service: the download buttons of a movie's
 * and a TV show's (found by the TV-show search) details screens in MainActivity (an episode, then its season) and the
 * sport event download action start StartupDownloadService, which fetches the media into each item's folder and marks the Room rows done; the
 * downloads screen lists them, plays the movie from its file with the network off, and its delete work (DeleteDownloadsWorker through
 * StartupWorkerFactory) removes files and rows of movies, episodes, shows and sport events.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneDownloadsTest {

    private val app get() = RuntimeEnvironment.getApplication() as StartupShowApp
    private val provider get() = app.applicationProvider
    private val clip = File("stubs/io/norvaza/standin/media/clip.mp4")

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** Moves the clock by small steps: a download enqueued is stored long before Fetch's queue turns (500 ms). */
    private fun tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(20)
    }

    private fun <T> await(what: String, step: () -> Unit = ::idle, value: () -> T?): T {
        repeat(300) { value()?.let { return it }; step() }
        error("no $what")
    }

    private lateinit var main: ActivityController<MainActivity>

    /**
     * Sends a screen to MainActivity as Android does: the first intent creates it, later ones reach the running
     * activity (single top) through onNewIntent.
     */
    private fun open(navigate: (Activity) -> Unit): MainActivity {
        if (!::main.isInitialized) {
            navigate(Robolectric.buildActivity(Activity::class.java).setup().get())
            main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            // The account (and with it the download permission) comes from the service.
            await("account") { main.get().allowDownload.takeIf { it } }
        } else {
            navigate(main.get())
            main.newIntent(shadowOf(app).nextStartedActivity)
        }
        return main.get()
    }

    /** The view model of the screen [F] once it is shown and has settled (its first loads done). */
    private inline fun <reified F : Fragment, reified V : ViewModel> MainActivity.model(): V {
        val screen = await("screen") { supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.isResumed } }
        repeat(20) { idle() }
        return ViewModelProvider(screen)[V::class.java]
    }

    private var service: ServiceController<StartupDownloadService>? = null
    private var startId = 0

    /** Hands the intent the app sent to the download service, as Android would: created once, then running. */
    private fun runDownloadService() {
        val intent = await("download service start") { shadowOf(app).nextStartedService }
        assertEquals(StartupDownloadService::class.java.name, intent.component?.className)
        service = (service?.withIntent(intent) ?: Robolectric.buildService(StartupDownloadService::class.java, intent).create())
            .startCommand(0, ++startId)
    }

    /** The service's component is kept until it is destroyed: the next test's service builds its own. */
    @After
    fun release() {
        service?.destroy()
        if (::main.isInitialized) main.destroy()
    }

    private fun signIn() {
        ShadowChoreographer.setPaused(true)
        freshComposeDispatcher()
        forgetScreenComponents()
        FirebaseApp.initializeApp(app)
        // WorkManager outlives an earlier test's Application here: a fresh one for this one, with its StartupWorkerFactory.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        // On Wi-Fi, so downloads start without the mobile-data question.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        runBlocking {
            provider.userRepo.saveService("tv.norvaza.example")
            provider.userRepo.login(Credentials("demo", "demo123"))
            // As the login screen does after a login: the account (type, downloads) is kept.
            provider.userRepo.user(fetch = true)
        }
    }

    @Test
    fun `a movie, an episode, the rest of its season and a sport event are downloaded, listed, played and deleted`() {
        signIn()

        // The movie and the show are found by the search per type, whose results the details screens read.
        open { NavigationUtils.gotoHome(it) }
        val search = open { NavigationUtils.gotoSearch(it) }.model<SearchFragment, SearchViewModel>()
        search.selectTab(SearchCategory.MOVIES)
        search.enterKeyword("harbour")
        search.search()
        val found = await("movie found") { search.movieSearchScreenUiState.value.movieResults.firstOrNull() }
        val movieDetails = open { NavigationUtils.gotoMovie(it, found, false) }
            .model<MovieDetailsFragment, MovieDetailsViewModel>()
        await("movie details") { movieDetails.detailsStateFlow.value.playableInfoState }
        movieDetails.downloadMovie()
        runDownloadService()
        val movie = await("downloaded movie") {
            runBlocking { provider.movieDownloadRepo.getAllDownloadMoviesColdFlow().first() }
                .singleOrNull { it.status == Downloadable.Status.SUCCESS }
        }
        val movieFile = File(movie.pathToFile!!)
        assertEquals(clip.length(), movieFile.length())
        assertEquals(".tt9000001", movieFile.parentFile!!.name)

        search.selectTab(SearchCategory.TV_SHOWS)
        search.enterKeyword("harbour")
        search.search()
        val show = await("TV show found") { search.tvShowSearchScreenUiState.value.tvShowResults.firstOrNull() }
        assertEquals("tt9100001", show.id)
        val showDetails = open { NavigationUtils.gotoTvShow(it, show, false) }
            .model<TvShowDetailsFragment, TvShowDetailsViewModel>()
        val firstEpisode = await("episodes") { showDetails.detailsStateFlow.value.moreEpisodesState?.episodes?.firstOrNull() }
        showDetails.downloadEpisode(firstEpisode.id)
        runDownloadService()
        val episodes = await("downloaded episode") {
            runBlocking { provider.getTvShowDownloadRepo().getAllDownloadEpisodesColdFlow().first() }
                .takeIf { rows -> rows.size == 1 && rows.all { it.status == Downloadable.Status.SUCCESS } }
        }
        assertTrue(episodes.all { File(it.pathToFile!!).length() == clip.length() })
        // The shown season (the first): its other two episodes.
        showDetails.downloadSeason()
        runDownloadService()
        await("downloaded season") {
            runBlocking { provider.getTvShowDownloadRepo().getAllDownloadEpisodesColdFlow().first() }
                .takeIf { rows -> rows.size == 3 && rows.all { it.status == Downloadable.Status.SUCCESS } }
        }
        // As the sport sheets and the sport search result do.
        provider.getDownloadSportEventAction().download(main.get(), "ev-101") {}
        runDownloadService()
        await("downloaded sport event") {
            runBlocking { provider.getSportEventDownloadRepo().getAllDownloadSportEventsColdFlow().first() }
                .singleOrNull { it.status == Downloadable.Status.SUCCESS && File(it.pathToFile!!).length() == clip.length() }
        }

        val shown = open { NavigationUtils.gotoDownload(it) }
        val downloads = shown.model<DownloadFragment, DownloadScreenViewModel>()
        // What the screen's composition starts (Compose draws no frames in this sandbox after an earlier Compose test).
        downloads.fetchAllMainScreenDownloads("Movies", "TV shows", "Sport events")
        val listed = await("downloads listed") {
            downloads.downloadScreenUiState.value.downloads.filterIsInstance<DownloadClickableItem>().takeIf { it.size == 3 }
        }
        assertEquals(listOf("tt9000001", "tt9100001", "ev-101"), listed.map { it.id })

        provider.getPlayVODAction().playMovie(shown, movie.id, true)
        val play = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, play.component?.className)
        assertEquals(movie.id to true, play.getStringExtra("VIDEO_ID_EXTRA") to play.getBooleanExtra("IS_DOWNLOADED_EXTRA", false))
        // With the network off the player plays it from its file, through its session service bound as Android would.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        registerDecoders()
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        val session = Robolectric.buildService(MoviePlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app.packageName, MoviePlayerService::class.java.name),
            ComponentName(app, MoviePlayerService::class.java), session.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        )
        val player = Robolectric.buildActivity(PlayerActivity::class.java, play).setup()
        await("offline play") { session.get().moviePlayer.takeIf { it.currentPosition > 1000 } }
        assertEquals(movieFile.path, session.get().moviePlayer.currentMediaItem!!.localConfiguration!!.uri.path)
        player.pause().stop().destroy()
        session.destroy()
        MoviePlayerService.killComponent()

        // Each item selected as the list stands now (the movie's row changes with the position its play saved).
        val (movieIds, showIds, sportIds) = await("all selected") {
            downloads.downloadScreenUiState.value.downloads.filterIsInstance<DownloadClickableItem>().filterNot { it.isSelected }
                .forEach(downloads::updateMainScreenItemSelection)
            downloads.getItemsForDeleteIds().takeIf { (movies, shows, events) -> movies.size + shows.size + events.size == 3 }
        }
        WorkManager.getInstance(app).beginWith(
            provider.getDeleteDownloadsAction().getDeleteWorkRequest(movieIds, showIds, emptyList(), sportIds)
        ).enqueue()
        await("deleted rows") {
            runBlocking {
                listOf(
                    provider.movieDownloadRepo.getAllDownloadMoviesColdFlow().first(),
                    provider.getTvShowDownloadRepo().getAllDownloadEpisodesColdFlow().first(),
                    provider.getTvShowDownloadRepo().getTvShowDownloadsFLow().first(),
                    provider.getSportEventDownloadRepo().getAllDownloadSportEventsColdFlow().first()
                )
            }.takeIf { tables -> tables.all { it.isEmpty() } }
        }
        assertFalse(movieFile.parentFile!!.exists() || episodes.any { File(it.pathToFile!!).exists() })
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * The downloads screen's pause, resume and restart (DownloadUtilsAction, as its item sheet calls it), the settings'
     * pause of all downloads (PauseAllDownloadsWorker), the delete work on a download that has not finished, and a
     * season's episodes paused and resumed together (the TV show's download sheet; one download at a time). While a
     * download waits in Fetch's queue (it turns every 500 ms) the clock moves in 10 ms steps: it starts when the test lets it.
     */
    @Test
    fun `downloads are paused, resumed, restarted after a failure, all paused from the settings, deleted unfinished, and a season paused and resumed`() {
        signIn()
        val shown = open { NavigationUtils.gotoHome(it) }
        val actions = provider.getDownloadUtilsAction()
        val row = { id: String -> runBlocking { provider.movieDownloadRepo.getMovieFlow(id).first() } }
        val status = { id: String, wanted: Downloadable.Status, step: () -> Unit ->
            await("$id $wanted", step) { row(id)?.takeIf { it.status == wanted } }
        }
        val start = { id: String ->
            actions.download(shown, DownloadType.Movie(id)) {}
            runDownloadService()
            status(id, Downloadable.Status.PENDING, ::tick)
        }

        start("tt9000002")
        actions.pause(shown, DownloadType.Movie("tt9000002"))
        runDownloadService()
        status("tt9000002", Downloadable.Status.PAUSED, ::tick)
        repeat(10) { idle() }
        assertEquals(Downloadable.Status.PAUSED, row("tt9000002")?.status)
        assertFalse(File(row("tt9000002")!!.pathToFile!!).exists())
        actions.resume(shown, DownloadType.Movie("tt9000002"))
        runDownloadService()
        assertEquals(clip.length(), File(status("tt9000002", Downloadable.Status.SUCCESS, ::idle).pathToFile!!).length())

        // Its folder taken by a file, the download fails; the sheet's restart fetches it again.
        val folder = File(start("tt9000003").pathToFile!!).parentFile!!
        folder.deleteRecursively()
        folder.writeText("")
        status("tt9000003", Downloadable.Status.FAILED, ::idle)
        folder.delete()
        actions.download(shown, DownloadType.Movie("tt9000003")) {}
        runDownloadService()
        assertEquals(clip.length(), File(status("tt9000003", Downloadable.Status.SUCCESS, ::idle).pathToFile!!).length())

        val file = File(start("tt9000004").pathToFile!!)
        provider.getPhoneSettingsAction().pauseAllDownloads(shown)
        status("tt9000004", Downloadable.Status.PAUSED, ::tick)
        actions.resume(shown, DownloadType.Movie("tt9000004"))
        runDownloadService()
        status("tt9000004", Downloadable.Status.PENDING, ::tick)
        WorkManager.getInstance(app).beginWith(
            provider.getDeleteDownloadsAction().getDeleteWorkRequest(listOf("tt9000004"), emptyList(), emptyList(), emptyList())
        ).enqueue()
        await("deleted row", ::tick) { Unit.takeIf { row("tt9000004") == null } }
        repeat(10) { idle() }
        assertFalse(file.parentFile!!.exists())
        assertEquals(listOf("tt9000002", "tt9000003"), runBlocking { provider.movieDownloadRepo.getAllDownloadMoviesColdFlow().first() }.map { it.id })

        // A season's episodes, paused and resumed together as the TV show's download sheet does.
        val episodes = { runBlocking { provider.getTvShowDownloadRepo().getAllDownloadEpisodesColdFlow().first() } }
        val allEpisodes = { wanted: Downloadable.Status, step: () -> Unit ->
            await("episodes $wanted", step) { episodes().takeIf { rows -> rows.size == 2 && rows.all { it.status == wanted } } }
        }
        actions.download(shown, DownloadType.Season("tt9100002", 0)) {}
        runDownloadService()
        val ids = allEpisodes(Downloadable.Status.PENDING, ::tick).map { it.id }
        // A user's tap comes after the season's subtitle lookups have answered (each stores its episode again).
        repeat(10) { tick() }
        StartupDownloadService.pause(shown, DownloadType.Episodes(ids))
        runDownloadService()
        allEpisodes(Downloadable.Status.PAUSED, ::tick)
        repeat(10) { idle() }
        assertTrue(episodes().all { it.status == Downloadable.Status.PAUSED })
        StartupDownloadService.resume(shown, DownloadType.Episodes(ids))
        runDownloadService()
        allEpisodes(Downloadable.Status.SUCCESS, ::idle)
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun `the download update receiver takes the app's own broadcasts and is not exported`() {
        // As Android 14 checks a receiver of a target of 34 or more.
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        val received = mutableListOf<Any>()
        val receiver = DownloadBroadcastReceiver { received += it }
        try { receiver.register(app) } finally { System.clearProperty("robolectric.validateReceiverExportFlags") }
        DownloadBroadcastReceiver.sendBroadcast(app, "tt9000001")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("tt9000001"), received)
        val flags = shadowOf(app).registeredReceivers.single { it.broadcastReceiver === receiver }.flags
        assertEquals(Context.RECEIVER_NOT_EXPORTED, flags and Context.RECEIVER_NOT_EXPORTED)
        receiver.unregister(app)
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
