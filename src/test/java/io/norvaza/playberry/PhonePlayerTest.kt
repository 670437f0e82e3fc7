/*
 * Drives PlayerActivity under Robolectric for each kind of video (movie, episode, sport event,
 * live channel, plain playlist entry), on ExoPlayer through a Media3 session service and on VLC
 * with no service, against the web service that standIn runs once for the whole class. Before each
 * test, logIn sets up Firebase and the demo account. startPlayer then has NavigationUtils build
 * the player intent from a throwaway activity, binds the chosen service the way Android would, and
 * sets up the real activity. idleUntil turns the main looper until a condition holds. Assertions
 * read the player's state, or poll the web service's history, favourite and reminder lists through
 * standInGet. click taps dialog rows through their Compose semantics, and field reads VLC's chosen
 * track by reflection; end tears down the activity, the services and every service's component.
 */
package io.norvaza.playberry

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.provider.Settings
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.C
import androidx.media3.common.Player
import io.norvaza.phonecoreui.dialog.player.AreYouStillWatchingDialog
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.media3.session.MediaSessionService
import com.google.firebase.FirebaseApp
import io.norvaza.data.entity.Credentials
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonecoreplayer.utils.VideoType
import io.norvaza.core.utils.setAll
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.phonefakeplayer.service.FakePlayerService
import io.norvaza.phonefakeplayer.ui.FakePlayerFragment
import io.norvaza.phonefakescreen.objects.FakeVideosHelper
import io.norvaza.phoneliveplayer.service.LivePlayerService
import io.norvaza.phoneliveplayer.ui.LivePlayerFragment
import io.norvaza.phoneliveplayer.ui.LiveVLCPlayerFragment
import io.norvaza.phoneliveplayer.viewmodel.LiveVLCPlayerViewModel
import io.norvaza.phoneliveplayer.utils.LiveVideosHelper
import io.norvaza.phonesportplayer.service.SportPlayerService
import io.norvaza.phonesportplayer.ui.SportPlayerFragment
import io.norvaza.phonesportplayer.ui.SportVLCPlayerFragment
import io.norvaza.phonesportplayer.viewmodel.SportVLCPlayerViewModel
import io.norvaza.phonetvshowplayer.service.TvShowPlayerService
import io.norvaza.phonetvshowplayer.ui.TvShowPlayerFragment
import io.norvaza.phonetvshowplayer.ui.TvShowVLCPlayerFragment
import io.norvaza.phonetvshowplayer.viewmodel.TvShowVLCPlayerViewModel
import org.videolan.libvlc.MediaPlayer
import io.norvaza.playberry.utils.objects.PlayerUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import io.norvaza.phonemovieplayer.service.MoviePlayerService
import io.norvaza.phonemovieplayer.ui.MoviePlayerFragment
import io.norvaza.phonemovieplayer.ui.MovieVLCPlayerFragment
import io.norvaza.phonemovieplayer.utils.getMoviePipParameters
import io.norvaza.phonemovieplayer.viewmodel.MovieVLCPlayerViewModel
import androidx.lifecycle.ViewModelProvider
import io.norvaza.data.enumes.PlayerType
import io.norvaza.playberry.ui.activity.newplayer.PlayerActivity
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.composeRoots
import io.norvaza.testing.registerDecoders
import io.norvaza.testing.restoredAfterProcessDeath
import io.norvaza.testing.standInGet
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/**
 * PlayerActivity started with the intent NavigationUtils.goToPlayer builds, for the demo account
 * logged in on the stand-in web service; Media3's ExoPlayer plays the stand-in's clip through the player's
 * session service, which the test binds as Android would.
 */
@RunWith(RobolectricTestRunner::class)
class PhonePlayerTest {

    /**
     * Read again on each access, so it is the application of the current test's sandbox; the cast
     * throws a ClassCastException if the runner's application is not a StartupShowApp.
     */
    private val app get() = RuntimeEnvironment.getApplication() as StartupShowApp
    /**
     * The current test's player. startPlayer sets it, the recreate test replaces it, and end tears
     * it down; it stays null if no player was started.
     */
    private var player: ActivityController<PlayerActivity>? = null
    /**
     * Holds every service controller startPlayer creates; a test that starts one service finds it
     * at index 0, and end destroys them all. JUnit builds a fresh test instance for each test, so
     * this list starts empty every time.
     */
    private val services = mutableListOf<ServiceController<out Service>>()

    /**
     * Runs before each test, so every player starts with the demo account logged in and Firebase,
     * the decoders and the brightness setting in place.
     */
    @Before
    fun logIn() {
        // With the Choreographer paused, frame callbacks run only as the main looper's clock is
        // advanced, so screens draw only during idleFor calls.
        ShadowChoreographer.setPaused(true)
        // Paired with clearInstancesForTest in end: a second default FirebaseApp could not be
        // initialized while the previous one is still registered.
        FirebaseApp.initializeApp(app)
        registerDecoders()
        // A device's display setting, which the players' brightness gesture reads.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        // runBlocking makes both calls finish before the test starts a player. The service host is
        // saved before the login runs, so the player's requests are made as the logged-in account.
        runBlocking {
            val users = app.applicationProvider.userRepo
            users.saveService("tv.norvaza.example")
            users.login(Credentials("demo", "demo123"))
        }
    }

    /**
     * Runs after each test, pass or fail: the activity goes first, then the bound services, then
     * every player kind's component, and Firebase last.
     */
    @After
    fun end() {
        // The safe calls skip this when no player was started; in tests that start two players,
        // this ends the second, because the first was already destroyed by the test.
        player?.pause()?.stop()?.destroy()
        services.forEach { it.destroy() }
        // A VLC player has no service to destroy, which is what drops a player's component (held for the process).
        MoviePlayerService.killComponent(); TvShowPlayerService.killComponent(); SportPlayerService.killComponent()
        LivePlayerService.killComponent(); FakePlayerService.killComponent()
        FirebaseApp.clearInstancesForTest()
    }

    /** Starts the player as goToPlayer asks Android to, with [service] bound to the fragments' controllers. */
    private fun startPlayer(service: Class<out MediaSessionService>?, go: (Activity) -> Unit): PlayerActivity {
        // A plain activity only serves as the caller for go; the start it asks for is recorded by
        // the shadow application and is not launched.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        go(from)
        // Takes the intent that go asked Android to start; that intent is then handed unchanged to
        // the real PlayerActivity below.
        val intent = shadowOf(app).nextStartedActivity
        // A null service is passed for the VLC players, which bind nothing; only the ExoPlayer
        // tests get a session service.
        service?.let {
            // The service is only created and is not started; its binder is taken directly from
            // onBind so that a bind can be answered with it.
            val controller = Robolectric.buildService(it).create()
            services += controller
            // A bindService for the MediaSessionService action that names this class now connects
            // to the created service's binder. Media3's controllers bind with that action, so the
            // fragments reach the same player that the test reads through services.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app.packageName, it.name),
                ComponentName(app, it), controller.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
            )
        }
        // setup runs the activity through create, start, resume and visible; it is stored in
        // player so that end can tear it down.
        player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        return player!!.get()
    }

    /**
     * Runs the main looper, [step] ms of its clock a turn, until [done]. With a step of 0 the clock stands still: the
     * player, which plays on in the background when its screen is left, stays where it was while the app's work lands
     * (on a busy machine that takes several turns, and the position saved on leaving was read further on).
     */
    private fun idleUntil(seconds: Int = 20, step: Long = 200, done: () -> Boolean): Boolean {
        // Each turn advances the looper clock by step ms, then sleeps 50 ms of real time so the
        // player's own threads and the web service's replies can move on. Example: the default 20
        // seconds gives 100 turns and, at step 200, 20 000 ms of looper clock.
        repeat(seconds * 5) {
            // Checked before each turn, so a condition that already holds returns true at once
            // without touching the clock.
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(50)
        }
        // One last check after the budget runs out. Callers that pass { false } use the call only
        // as a fixed wait: idleUntil(1) { false } runs 5 turns, one second of looper clock.
        return done()
    }

    /**
     * The fragment added last is the player the activity shows for the chosen kind; null until one
     * is added.
     */
    private val PlayerActivity.fragment: Fragment? get() = supportFragmentManager.fragments.lastOrNull()

    @Test
    fun `a movie plays from the service's link with its subtitles, and its position reaches the service`() {
        val activity = startPlayer(MoviePlayerService::class.java) { NavigationUtils.goToPlayer(it, VideoType.MOVIE, "tt9000001") }
        // services[0] is the service startPlayer bound; its ExoPlayer is the one the fragment's
        // controller drives.
        val exo = (services[0].get() as MoviePlayerService).moviePlayer
        // More than 1000 ms played means at least a whole second, which the history check below
        // needs to see as a seconds value starting with 1.
        assertTrue(idleUntil { activity.fragment is MoviePlayerFragment && exo.currentPosition > 1000 })
        val item = exo.currentMediaItem!!.localConfiguration!!
        // The media URI is built from the web service's reply: its base URL, a media path and the
        // clip's file name.
        assertTrue(item.uri.toString().run { startsWith(standIn.baseUrl() + "/files/media/") && endsWith("/clip.mp4") })
        // The subtitles come from the same reply, in this order: English, then German.
        assertEquals(listOf("en", "de"), item.subtitleConfigurations.map { it.language })
        // Leaving the player saves the position.
        player!!.pause()
        // Example: leaving at about 1.3 s saves 1 second, and the recent list then holds this id
        // with "seconds":1. The text match is a prefix, so 10 to 19 seconds would match too.
        assertTrue(idleUntil(step = 0) { standInGet(standIn, "history/movies/recent").contains(""""imdb_id":"tt9000001","data":{"seconds":1""") })
    }

    @Test
    fun `a downloaded movie plays from its file, and its position is kept in the download and on the service`() {
        // The repository the download screens use; its rows are read back at the end to check the
        // kept progress.
        val movies = app.applicationProvider.movieDownloadRepo
        // The row and file the download service leaves for a finished download.
        val file = File(app.filesDir, ".tt9000002/clip.mp4").apply { parentFile!!.mkdirs() }
        // A path relative to the test's working directory; passing true overwrites a file an
        // earlier run left behind.
        File("stubs/io/norvaza/standin/media/clip.mp4").copyTo(file, true)
        runBlocking {
            // Found as the search screen finds it (which stores it), then downloaded.
            app.applicationProvider.searchRepo.searchMovies("Relay")
            // data!! throws if the search above did not store the movie.
            val movie = movies.getFullMovieById("tt9000002").data!!
            // The row is marked SUCCESS with the copied file's path, which is what the player
            // reads to choose the file over the link.
            movies.saveMovieDownload(movie.copy(pathToFile = file.path, status = Downloadable.Status.SUCCESS))
        }
        // With isDownloaded set, goToPlayer asks the player to play the downloaded copy.
        val activity = startPlayer(MoviePlayerService::class.java) {
            NavigationUtils.goToPlayer(it, VideoType.MOVIE, "tt9000002", isDownloaded = true)
        }
        val exo = (services[0].get() as MoviePlayerService).moviePlayer
        assertTrue(idleUntil { activity.fragment is MoviePlayerFragment && exo.currentPosition > 1000 })
        // Only the path is compared, so this checks that the local file plays, not the web
        // service's link.
        assertEquals(file.path, exo.currentMediaItem!!.localConfiguration!!.uri.path)
        player!!.pause()
        assertTrue(idleUntil(step = 0) { standInGet(standIn, "history/movies/recent").contains(""""imdb_id":"tt9000002","data":{"seconds":1""") })
        // single() requires exactly one download row, and its progress holds more than 1000 ms of
        // the played position.
        assertTrue(runBlocking { movies.getAllDownloadMoviesColdFlow().first() }.single().progress > 1000)
    }

    @Test
    fun `a double tap on the left seeks a movie back, and leaving the app goes to picture-in-picture whose button pauses`() {
        val activity = startPlayer(MoviePlayerService::class.java) { NavigationUtils.goToPlayer(it, VideoType.MOVIE, "tt9000004") }
        val exo = (services[0].get() as MoviePlayerService).moviePlayer
        assertTrue(idleUntil { activity.fragment is MoviePlayerFragment && exo.currentPosition > 1000 })
        // Pausing first holds the position still, so after the seek back it stays at 0 and the
        // check below can see it.
        activity.findViewById<View>(R.id.play_img).performClick()
        assertTrue(idleUntil { !exo.playWhenReady })
        val view = activity.findViewById<View>(R.id.player_view)
        // A point at a tenth of the width is on the left side of the view, halfway down.
        val (x, y) = view.width * 0.1f to view.height / 2f
        // Both taps take their times from one start, 150 ms apart, which is well inside the
        // platform's double-tap timeout, so the gesture is read as a single double tap.
        val start = SystemClock.uptimeMillis()
        listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)
            .forEach { (time, action) -> view.dispatchTouchEvent(MotionEvent.obtain(start + time, start + time, action, x, y, 0)) }
        // Example: paused at about 1.2 s, a seek back of at least that distance is clamped to the
        // clip's start, 0.
        assertTrue(idleUntil { exo.currentPosition == 0L })

        activity.findViewById<View>(R.id.play_img).performClick()
        // The player must be playing when the user leaves, since the pip button checked below is
        // the one that pauses it.
        assertTrue(idleUntil { exo.isPlaying })
        // Declaring the feature lets the activity's request for picture-in-picture succeed under
        // Robolectric.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        // userLeaving calls the activity's onUserLeaveHint, the call Android makes when the user
        // leaves with the home button.
        player!!.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)
        // What the system does next: tells the activity, and the window's pause button sends its action.
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        val fragment = activity.fragment as MoviePlayerFragment
        // The parameters are built again from the same view model, so their single action is the
        // one the window shows while playing; send fires its PendingIntent.
        getMoviePipParameters(activity, fragment.playerViewModel).actions.single().actionIntent.send()
        assertTrue(idleUntil { !exo.playWhenReady })
    }

    @Test
    fun `the audio dialog lists a movie's two audio tracks and the chosen one plays`() {
        val activity = startPlayer(MoviePlayerService::class.java) { NavigationUtils.goToPlayer(it, VideoType.MOVIE, "tt9000006") }
        val exo = (services[0].get() as MoviePlayerService).moviePlayer
        // Waiting until playback has started means the audio groups are known before they are
        // read.
        assertTrue(idleUntil { activity.fragment is MoviePlayerFragment && exo.isPlaying })
        // A lambda, so each call reads the player's current tracks and not a snapshot.
        val audio = { exo.currentTracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO } }
        assertEquals(listOf("fr", "en"), audio().map { it.getTrackFormat(0).language })
        // The row the test picks is the track that is not playing yet; its index must match
        // between ExoPlayer's groups and the view model's list.
        val other = audio().indexOfFirst { !it.isSelected }
        val tracks = (activity.fragment as MoviePlayerFragment).playerViewModel.getAudioTracks()
        assertEquals(2, tracks.size)
        assertTrue(idleUntil { activity.findViewById<View>(R.id.audio_btn).isVisible })
        activity.findViewById<View>(R.id.audio_btn).performClick()
        // Clicks the dialog row whose text is that track's entry in the view model's list; it
        // returns null and is tried again until the dialog shows it.
        assertTrue(idleUntil { click(tracks[other]) != null })
        // The picked track is selected, and it is the only audio track selected.
        assertTrue(idleUntil { audio()[other].isSelected && audio().count { it.isSelected } == 1 })
    }

    @Test
    fun `an episode plays to its end, is saved as watched, and the next one follows`() {
        val activity = startPlayer(TvShowPlayerService::class.java) { NavigationUtils.goToPlayer(it, VideoType.TV_SHOW, "tt9100001", seasonNumber = 1, episodeNumber = 2) }
        val exo = (services[0].get() as TvShowPlayerService).tvShowPlayer
        // The item appears once the episode has loaded, before the title text is filled.
        assertTrue(idleUntil { activity.fragment is TvShowPlayerFragment && exo.currentMediaItem != null })
        // The text reads season, episode and title, for example "S1 E2 Low Tide".
        val episode = { activity.findViewById<TextView>(R.id.subtitle_text).text.toString() }
        assertTrue(idleUntil { episode() == "S1 E2 Low Tide" && exo.isPlaying })
        // The clip ends; autoplay moves on to the next episode.
        assertTrue(idleUntil(60) { episode() == "S1 E3 Lanterns" })
        // Read once the next episode shows: the recent list keeps S1E2 marked as watched, with the
        // seconds value the web service stores for it.
        assertTrue(standInGet(standIn, "history/tvshows/recent").contains(""""S1E2":{"season":1,"episode":2,"seconds":2640,"watched":true"""))
    }

    @Test
    fun `a sport event plays and its position reaches the service`() {
        val activity = startPlayer(SportPlayerService::class.java) { NavigationUtils.goToPlayer(it, VideoType.SPORT_EVENT, "ev-101") }
        val exo = (services[0].get() as SportPlayerService).sportPlayer
        // As in the movie test, more than a second played, so there is a position to save on
        // leaving.
        assertTrue(idleUntil { activity.fragment is SportPlayerFragment && exo.currentPosition > 1000 })
        player!!.pause()
        // Only the event's id is matched here, not a position value.
        assertTrue(idleUntil { standInGet(standIn, "history/event/recent").contains("ev-101") })
    }

    @Test
    fun `a live channel plays, zaps to the next, and is posted to recent after half a minute`() {
        // With liveIndex 1 the player opens Business Line; one press of next moves it to Sport
        // One, the last of the three.
        val channels = listOf("norvaza-news" to "Norvaza News", "norvaza-business" to "Business Line", "norvaza-sport" to "Sport One")
        // What PlayerUtils.play(LiveTvPlayObject) hands the player before goToPlayer.
        LiveVideosHelper.liveVideos.setAll(channels.map { (id, title) -> LiveTv(id, title) })
        val activity = startPlayer(LivePlayerService::class.java) { NavigationUtils.goToPlayer(it, VideoType.LIVE_TV, liveIndex = 1) }
        val exo = (services[0].get() as LivePlayerService).livePlayer
        assertTrue(idleUntil { activity.fragment is LivePlayerFragment && exo.isPlaying })
        activity.findViewById<View>(R.id.next_button).performClick()
        // The live URI carries the channel's id, which shows which channel plays.
        assertTrue(idleUntil { exo.currentMediaItem?.localConfiguration?.uri.toString().contains("norvaza-sport") })
        activity.findViewById<View>(R.id.next_button).performClick()
        // Checked right after the second press, while Sport One is playing: it must not be in the
        // recent list yet.
        assertFalse(standInGet(standIn, "history/livetv/recent").contains("norvaza-sport"))
        // A budget of 40 gives 200 turns, 40 s of looper clock, which covers the half minute
        // before the channel is posted.
        assertTrue(idleUntil(40) { standInGet(standIn, "history/livetv/recent").contains("norvaza-sport") })
    }

    @Test
    fun `in the live player the heart makes the channel a favourite and the guide sets a reminder`() {
        // The channel as the live TV screens stored it.
        val channel = runBlocking { app.applicationProvider.liveTvRepo.getLiveTvById("norvaza-news", true) }.data!!
        // The player gets the single stored channel, so it plays that one.
        LiveVideosHelper.liveVideos.setAll(listOf(channel))
        val activity = startPlayer(LivePlayerService::class.java) { NavigationUtils.goToPlayer(it, VideoType.LIVE_TV) }
        val exo = (services[0].get() as LivePlayerService).livePlayer
        assertTrue(idleUntil { activity.fragment is LivePlayerFragment && exo.isPlaying })
        activity.findViewById<View>(R.id.favorite_btn).performClick()
        // The favourites list is read from its first page of 10, sorted by add date, ascending.
        assertTrue(idleUntil { standInGet(standIn, "favorite/livetv/list/0/10/add_date/asc").contains("norvaza-news") })

        activity.findViewById<View>(R.id.tv_guide_button).performClick()
        val programs = { activity.findViewById<RecyclerView>(R.id.programs_recycler_view) }
        // More than one programme is loaded and rows are laid out, so the guide can be scrolled.
        assertTrue(idleUntil { (programs()?.adapter?.itemCount ?: 0) > 1 && programs().childCount > 0 })
        // The guide's last programme, well after the one on air (date headers have no badge): the guide fills the
        // screen's height and opens at the programme on air, so its end is scrolled to first.
        programs().scrollToPosition(programs().adapter!!.itemCount - 1)
        // A fixed one-second wait (5 turns) so the scrolled rows are laid out before they are
        // read.
        idleUntil(1) { false }
        // Only the rows now attached to the list, that is, the ones near its end after the scroll.
        val rows = programs().let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        // A long press on the last programme row that has a badge view sets a reminder for it.
        rows.last { it.findViewById<View>(R.id.is_live) != null }.performLongClick()
        assertTrue(idleUntil { standInGet(standIn, "reminders/items/0/10").contains("norvaza-news") })
    }

    @Test
    fun `the plain playlist player plays an M3U entry`() {
        // The playlist the web service offers, parsed by the link repository; data!! below throws
        // if it failed.
        val playlist = runBlocking { app.applicationProvider.getLinkRepo().getM3u(standIn.baseUrl() + "/files/playlist.m3u") }
        // The groups' items are joined into one list, in order, so index 1 is the second entry
        // overall.
        val items = playlist.data!!.flatMap { it.items }
        // What LinkActivity.goToPlayer hands the player.
        FakeVideosHelper.fakeVideos.setAll(items.map { Triple(it.title, it.imageUrl.orEmpty(), it.mediaUrl.orEmpty()) })
        // LiveTvPlayObject(items, 1) asks for the entry at index 1, which the checks below compare
        // against.
        val activity = startPlayer(FakePlayerService::class.java) { PlayerUtils.playFromFakeScreen(it, LiveTvPlayObject(items, 1)) }
        val exo = (services[0].get() as FakePlayerService).fakePlayer
        assertTrue(idleUntil { activity.fragment is FakePlayerFragment && exo.isPlaying })
        assertEquals(items[1].mediaUrl, exo.currentMediaItem?.localConfiguration?.uri.toString())
    }

    @Test
    fun `the plain playlist player keeps its playlist when the system recreates it`() {
        val playlist = runBlocking { app.applicationProvider.getLinkRepo().getM3u(standIn.baseUrl() + "/files/playlist.m3u") }
        val items = playlist.data!!.flatMap { it.items }
        FakeVideosHelper.fakeVideos.setAll(items.map { Triple(it.title, it.imageUrl.orEmpty(), it.mediaUrl.orEmpty()) })
        startPlayer(FakePlayerService::class.java) { PlayerUtils.playFromFakeScreen(it, LiveTvPlayObject(items, 1)) }
        val exo = (services[0].get() as FakePlayerService).fakePlayer
        // Read through player, which is replaced below.
        assertTrue(idleUntil { player!!.get().fragment is FakePlayerFragment && exo.isPlaying })
        // Android ends the app's process in the background, and the user comes back to the player.
        player = player!!.restoredAfterProcessDeath()
        val activity = player!!.get()
        assertTrue(idleUntil { activity.fragment is FakePlayerFragment && exo.isPlaying })
        assertEquals(items[1].mediaUrl, exo.currentMediaItem?.localConfiguration?.uri.toString())
        // The title is read from the fragment's own view, which the restored activity rebuilds
        // from what it saved.
        assertEquals(items[1].title, activity.fragment!!.requireView().findViewById<TextView>(R.id.title_text).text.toString())
    }

    @Test
    fun `VLC plays an AVI movie, and any movie once the setting chooses it`() {
        // No service is bound: with the default setting, this AVI movie still opens in the VLC
        // fragment.
        var activity = startPlayer(null) { NavigationUtils.goToPlayer(it, VideoType.MOVIE, "tt9000005") }
        assertTrue(idleUntil { activity.fragment is MovieVLCPlayerFragment && ViewModelProvider(activity)[MovieVLCPlayerViewModel::class.java].isPlaying })
        player!!.pause()
        assertTrue(idleUntil { standInGet(standIn, "history/movies/recent").contains("tt9000005") })
        // The first activity is ended before the second is started, since startPlayer replaces
        // player and end only tears down the last one.
        player!!.stop().destroy()

        // With this setting every movie goes to VLC, as the second start shows with a movie that
        // played on ExoPlayer above.
        app.applicationProvider.settingRepo.vodPlayerType = PlayerType.VLC
        activity = startPlayer(null) { NavigationUtils.goToPlayer(it, VideoType.MOVIE, "tt9000001") }
        assertTrue(idleUntil { activity.fragment is MovieVLCPlayerFragment && ViewModelProvider(activity)[MovieVLCPlayerViewModel::class.java].isPlaying })
        // Set back to ExoPlayer, as the other VLC tests do at their end.
        app.applicationProvider.settingRepo.vodPlayerType = PlayerType.EXO
    }

    @Test
    fun `on VLC an episode plays and its subtitles dialog picks the track shown`() {
        app.applicationProvider.settingRepo.vodPlayerType = PlayerType.VLC
        val activity = startPlayer(null) { NavigationUtils.goToPlayer(it, VideoType.TV_SHOW, "tt9100001", seasonNumber = 1, episodeNumber = 2) }
        // ViewModelProvider returns the same view model for the same activity, so each call reads
        // the current state.
        val model = { ViewModelProvider(activity)[TvShowVLCPlayerViewModel::class.java] }
        assertTrue(idleUntil { activity.fragment is TvShowVLCPlayerFragment && model().isPlaying && model().getSubtitles().isNotEmpty() })
        // LibVLC lists a "Disable" entry before its tracks, as do the view model's subtitles: dialog row n is track n.
        val vlc = model().field("_playerManager").field("vlcPlayer") as MediaPlayer
        // The chosen subtitle track, read by reflection on each call.
        val chosen = { vlc.field("spuTrack") }
        // Example: with three subtitle entries (Disable and two tracks), it picks row 2 first,
        // then row 0.
        for (row in listOf(model().getSubtitles().size - 1, 0)) {
            activity.findViewById<View>(R.id.subtitles_btn).performClick()
            // Row 0 is found by the app's disable label; other rows by the label the view model
            // lists for them.
            val label = if (row == 0) activity.getString(R.string.dialog_subtitles_disable) else model().getSubtitles()[row].second
            assertTrue(idleUntil { click(label) != null })
            // Because row n is track n, the chosen id must be the id of track row in LibVLC's
            // list.
            assertTrue(idleUntil { chosen() == vlc.spuTracks!![row].id })
        }
        app.applicationProvider.settingRepo.vodPlayerType = PlayerType.EXO
    }

    @Test
    fun `on VLC a movie's audio dialog row plays that track`() {
        val activity = startPlayer(null) { NavigationUtils.goToPlayer(it, VideoType.MOVIE, "tt9000005") }
        val model = { ViewModelProvider(activity)[MovieVLCPlayerViewModel::class.java] }
        assertTrue(idleUntil { activity.fragment is MovieVLCPlayerFragment && model().isPlaying })
        // The view model's selectAudioTrack is passed as a bound reference, the same call the
        // audio dialog makes.
        assertAudioRowPlays(model().field("playerManager").field("vlcPlayer") as MediaPlayer, model()::selectAudioTrack)
    }

    @Test
    fun `on VLC an episode's audio dialog row plays that track`() {
        app.applicationProvider.settingRepo.vodPlayerType = PlayerType.VLC
        val activity = startPlayer(null) { NavigationUtils.goToPlayer(it, VideoType.TV_SHOW, "tt9100001", seasonNumber = 1, episodeNumber = 2) }
        val model = { ViewModelProvider(activity)[TvShowVLCPlayerViewModel::class.java] }
        assertTrue(idleUntil { activity.fragment is TvShowVLCPlayerFragment && model().isPlaying })
        // This view model also holds its player in _playerManager.
        assertAudioRowPlays(model().field("_playerManager").field("vlcPlayer") as MediaPlayer, model()::selectAudioTrack)
        app.applicationProvider.settingRepo.vodPlayerType = PlayerType.EXO
    }

    @Test
    fun `on VLC a live channel's audio dialog row plays that track`() {
        // Live channels have their own player setting, set here and reset at the end.
        app.applicationProvider.settingRepo.liveTvPlayerType = PlayerType.VLC
        LiveVideosHelper.liveVideos.setAll(listOf(LiveTv("norvaza-news", "Norvaza News")))
        val activity = startPlayer(null) { NavigationUtils.goToPlayer(it, VideoType.LIVE_TV) }
        val model = { ViewModelProvider(activity)[LiveVLCPlayerViewModel::class.java] }
        assertTrue(idleUntil { activity.fragment is LiveVLCPlayerFragment && model().isPlaying })
        assertAudioRowPlays(model().field("playerManager").field("vlcPlayer") as MediaPlayer, model()::selectAudioTrack)
        app.applicationProvider.settingRepo.liveTvPlayerType = PlayerType.EXO
    }

    /**
     * Gives [vlc]'s media one more subtitle track and two audio tracks, picks the second audio row with [select] (what
     * the audio dialog calls) and checks that LibVLC plays the second audio track. LibVLC knows a track by its id, not
     * by its row, and here the audio tracks' ids follow the subtitles'.
     */
    private fun assertAudioRowPlays(vlc: MediaPlayer, select: (Int) -> Unit) {
        // Slave type 0 adds a subtitle and type 1 an audio track; the local URLs only give LibVLC
        // tracks to list.
        vlc.addSlave(0, Uri.parse("http://127.0.0.1/fr.vtt"), false)
        listOf("en.mp3", "fr.mp3").forEach { vlc.addSlave(1, Uri.parse("http://127.0.0.1/$it"), false) }
        // Row 1 is the second audio row, the one the dialog would show for fr.mp3.
        select(1)
        // The id is compared with the id of the last audio track, not with the row number, since
        // the two differ here.
        assertEquals(vlc.audioTracks!!.last().id, vlc.field("audioTrack"))
    }

    @Test
    fun `on VLC a sport event's position reaches the service, and a live channel zaps to the next`() {
        // The sport event follows the video-on-demand setting, so it opens in the VLC fragment.
        app.applicationProvider.settingRepo.vodPlayerType = PlayerType.VLC
        var activity = startPlayer(null) { NavigationUtils.goToPlayer(it, VideoType.SPORT_EVENT, "ev-101") }
        // Here isPlaying is a method of the sport view model, not a property.
        assertTrue(idleUntil { activity.fragment is SportVLCPlayerFragment && ViewModelProvider(activity)[SportVLCPlayerViewModel::class.java].isPlaying() })
        // Two seconds of playback (10 turns) before leaving, so there is a position to save.
        idleUntil(2) { false }
        player!!.pause()
        assertTrue(idleUntil { standInGet(standIn, "history/event/recent").contains("ev-101") })
        // Ended before the live player is started, for the same reason as in the AVI test.
        player!!.stop().destroy()

        app.applicationProvider.settingRepo.liveTvPlayerType = PlayerType.VLC
        // Each channel's id doubles as its title; the first one plays when no liveIndex is given.
        LiveVideosHelper.liveVideos.setAll(listOf("norvaza-news", "norvaza-business").map { LiveTv(it, it) })
        activity = startPlayer(null) { NavigationUtils.goToPlayer(it, VideoType.LIVE_TV) }
        val live = { ViewModelProvider(activity)[LiveVLCPlayerViewModel::class.java] }
        // Reads the VLC player by reflection on each call, so it sees the media that is current.
        val vlc = { live().field("playerManager").field("vlcPlayer") as MediaPlayer }
        assertTrue(idleUntil { activity.fragment is LiveVLCPlayerFragment && live().isPlaying })
        // The media's URI is read by reflection; it carries the channel's id.
        assertTrue(vlc().media!!.field("uri").toString().contains("norvaza-news"))
        activity.findViewById<View>(R.id.next_button).performClick()
        assertTrue(idleUntil { vlc().media!!.field("uri").toString().contains("norvaza-business") && live().isPlaying })
        app.applicationProvider.settingRepo.vodPlayerType = PlayerType.EXO
        app.applicationProvider.settingRepo.liveTvPlayerType = PlayerType.EXO
    }

    @Test
    fun `a limited trial's live playlist is cut to four channels, and zapping stops at its ends`() {
        // Six channels, but under the trial only the first four can be played; norvaza-tennis is
        // the fourth.
        val channels = listOf("norvaza-news", "norvaza-business", "norvaza-sport", "norvaza-tennis", "extra-1", "extra-2")
        LiveVideosHelper.liveVideos.setAll(channels.map { LiveTv(it, it) })
        val activity = startPlayer(LivePlayerService::class.java) {
            // liveIndex 3 opens the fourth channel; trialAccessType 1 is the limited trial.
            NavigationUtils.goToPlayer(it, VideoType.LIVE_TV, liveIndex = 3, trialAccessType = 1)
        }
        val exo = (services[0].get() as LivePlayerService).livePlayer
        // The last segment of the URI's path names the channel, for example norvaza-tennis.m3u8.
        val playing = { exo.currentMediaItem?.localConfiguration?.uri?.path.orEmpty().substringAfterLast('/') }
        assertTrue(idleUntil { activity.fragment is LivePlayerFragment && exo.isPlaying })
        assertEquals("norvaza-tennis.m3u8", playing())
        val next = activity.findViewById<View>(R.id.next_button)
        val previous = activity.findViewById<View>(R.id.previous_button)
        // The fourth is the trial's last channel: next stays enabled but goes nowhere.
        assertTrue(next.isEnabled)
        next.performClick()
        idleUntil(2) { false }
        assertEquals("norvaza-tennis.m3u8", playing())
        // Three presses, each with a two-second wait: tennis to sport, sport to business, business
        // to news.
        repeat(3) { previous.performClick(); idleUntil(2) { false } }
        assertTrue(idleUntil { playing() == "norvaza-news.m3u8" })
        // At the first channel, previous is disabled, while next at the last channel stayed
        // enabled.
        assertFalse(previous.isEnabled)
    }

    @Test
    fun `an episode's player controls pick a subtitle, speed, lock, seek distance, sleep timer and still-watching`() {
        // A distance of 30 seconds, checked below as 30 000 ms steps.
        app.applicationProvider.settingRepo.playerSeekDistance = 30
        // Turns on the still-watching question that the end of this test waits for.
        app.applicationProvider.settingRepo.inactivityAlert = true
        // The episode plays from its start: the episode test above can leave it saved at its end (its service saves where
        // the player stands if the next episode hasn't reached it yet); resumed there, it ended during the controls below
        // and the next episode replaced it while the subtitle was being picked.
        runBlocking { app.applicationProvider.historyRepo.updateProgress(Episode("Low Tide", "tt9100001", 1, 2, tvShowTitle = "Harbour Street")) }
        val activity = startPlayer(TvShowPlayerService::class.java) { NavigationUtils.goToPlayer(it, VideoType.TV_SHOW, "tt9100001", seasonNumber = 1, episodeNumber = 2) }
        val exo = (services[0].get() as TvShowPlayerService).tvShowPlayer
        assertTrue(idleUntil { activity.fragment is TvShowPlayerFragment && exo.isPlaying })
        val fragment = activity.fragment as TvShowPlayerFragment
        val view = { id: Int -> activity.findViewById<View>(id) }
        // Paused so the episode stays where it is while the dialogs are worked through.
        view(R.id.play_img).performClick()
        assertTrue(idleUntil { !exo.playWhenReady })

        // The subtitles dialog lists the episode's subtitles (once the player has them); its last row is selected in the player.
        assertTrue(idleUntil { fragment.playerViewModel.getSubtitles().isNotEmpty() })
        // Each subtitle is a pair: first is the language, matched against the track's format, and
        // second is the label the dialog shows.
        val subtitle = fragment.playerViewModel.getSubtitles().last()
        // No text track is selected before the pick, so the selection below comes from the dialog.
        assertFalse(exo.currentTracks.groups.any { it.type == C.TRACK_TYPE_TEXT && it.isSelected })
        view(R.id.subtitles_btn).performClick()
        assertTrue(idleUntil { click(subtitle.second) != null })
        assertTrue(idleUntil { exo.currentTracks.groups.any { it.type == C.TRACK_TYPE_TEXT && it.isSelected && it.getTrackFormat(0).language == subtitle.first } })

        view(R.id.playback_speed_btn).performClick()
        // The speed row is found by its shown text.
        assertTrue(idleUntil { click("1.5x") != null })
        assertTrue(idleUntil { exo.playbackParameters.speed == 1.5f })

        // Locked, the controls hide and double taps no longer seek.
        view(R.id.lock_button).performClick()
        // The locked flag is read from the view model's state, and the hidden play button shows
        // that the controls are gone.
        assertTrue(idleUntil { fragment.playerViewModel.playerStateFlow.value.locked && !view(R.id.play_img).isVisible })
        view(R.id.lock_button).performClick()
        assertTrue(idleUntil { view(R.id.play_img).isVisible })

        // The seek buttons and double taps move by the setting's distance (the stand-in's clip is shorter).
        assertEquals(30_000L, exo.seekForwardIncrement)
        assertEquals(30_000L, exo.seekBackIncrement)

        view(R.id.sleep_timer_icon_text).performClick()
        // The timer option label formatted with 15, the same 15 minutes the looper is later
        // advanced by.
        assertTrue(idleUntil { click(activity.getString(R.string.player_timer_option, 15)) != null })
        // Three episodes in a row end: the third asks whether anyone is still watching. The player moves a frame or so
        // per wait: each episode's end is waited for in turn, with one episode's budget (as in the test above).
        view(R.id.play_img).performClick()
        val episode = { activity.findViewById<TextView>(R.id.subtitle_text).text.toString() }
        // Each wait has its own 60-second budget and its result is not asserted: it only paces
        // playback to each episode's end.
        for (next in listOf("S1 E3 Lanterns", "S2 E1 Return")) idleUntil(60) { episode() == next }
        // A 90-second budget, after which the third end must have opened the still-watching
        // dialog.
        assertTrue(idleUntil(90) { ShadowDialog.getShownDialogs().any { it is AreYouStillWatchingDialog && it.isShowing } })
        // Advancing 15 minutes of looper clock lets the sleep timer run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        // When the timer runs out, the player is idle and the activity is finishing.
        assertTrue(idleUntil { exo.playbackState == Player.STATE_IDLE && activity.isFinishing })
    }

    // In the sleep timer's last minute, player state updates leave one sleep-soon dialog, not one each.
    @Test
    fun `in the sleep timer's last minute pausing and playing show one sleep-soon dialog`() {
        val activity = startPlayer(TvShowPlayerService::class.java) { NavigationUtils.goToPlayer(it, VideoType.TV_SHOW, "tt9100001", seasonNumber = 1, episodeNumber = 2) }
        val exo = (services[0].get() as TvShowPlayerService).tvShowPlayer
        assertTrue(idleUntil { activity.fragment is TvShowPlayerFragment && exo.isPlaying })
        val play = activity.findViewById<View>(R.id.play_img)
        play.performClick()
        assertTrue(idleUntil { !exo.playWhenReady })
        activity.findViewById<View>(R.id.sleep_timer_icon_text).performClick()
        // The same 15-minute timer as in the controls test, set while paused.
        assertTrue(idleUntil { click(activity.getString(R.string.player_timer_option, 15)) != null })
        // Into the timer's last minute (its 14th tick, short of its end), then a few state updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14 * 60 + 10))
        // Two presses: play, then pause, each given two seconds, so the player's state changes
        // twice.
        repeat(2) { play.performClick(); idleUntil(2) { false } }
        // Only dialogs that are showing count, and only those whose Compose tree has a node with
        // the sleep-soon text.
        val sleepSoon = ShadowDialog.getShownDialogs().filter { dialog -> dialog.isShowing && composeRoots(dialog.window!!.decorView)
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.player_timer_sleep_soon) } } }
        assertEquals(1, sleepSoon.size)
    }

    /** Clicks the Compose node of a shown dialog that shows [text], as a tap does; null while none shows it. */
    private fun click(text: String): Unit? = ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView }
        .flatMap { composeRoots(it) }.onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }?.let { it.config[SemanticsActions.OnClick].action?.invoke(); Unit }

    /** A private member of the player's parts (LibVLC's chosen track is not readable otherwise). */
    private fun Any.field(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /**
     * standIn is shared by every test of the class: it is started once before the first test and
     * stopped after the last.
     */
    companion object {
        // lateinit: reading it before startWebService has run throws an
        // UninitializedPropertyAccessException.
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
