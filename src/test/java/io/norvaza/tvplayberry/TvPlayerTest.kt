/*
 * Plays each kind of content from the intents the app itself produces. A test logs in to reach the
 * movies home, triggers playback from a card or through PlayerUtils and NavigationUtils, and
 * builds the player activity from the recorded intent. Assertions read the player fragment's views
 * and its ExoPlayer, and check what the player stored by querying the same web service over HTTP,
 * using a token fetched once and cached in the companion. All waiting advances the main looper in
 * 100 ms steps with short real sleeps, and every wait is bounded so a stuck step fails instead of
 * hanging.
 */
package io.norvaza.tvplayberry

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.data.enumes.PlayerType
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.tvplayberry.ui.fragment.player.exo.LiveTvExoPlayerFragment
import io.norvaza.tvplayberry.ui.fragment.player.vlc.LiveTvVlcPlayerFragment
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.tvplayberry.ui.activity.player.LiveTvPlayerActivity
import io.norvaza.tvplayberry.ui.activity.player.SportEventPlayerActivity
import io.norvaza.tvplayberry.ui.activity.player.TvShowPlayerActivity
import org.robolectric.android.controller.ActivityController
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.provider.FirebaseInitProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import io.norvaza.core.player.utils.CustomTimeBar
import io.norvaza.tvplayberry.ui.fragment.player.vlc.SportEventVlcPlayerFragment
import io.norvaza.tvplayberry.ui.fragment.player.vlc.MovieVlcPlayerFragment
import io.norvaza.data.entity.movie.Movie
import com.google.gson.JsonParser
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.registerDecoders
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import io.norvaza.tvplayberry.ui.activity.LoginActivity
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.activity.player.MoviePlayerActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * TV playback against the stand-in web service, from the intents that the app's own screens
 * build through PlayerUtils and NavigationUtils, on ExoPlayer 2 with Robolectric's shadow codecs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvPlayerTest {

    @Before
    fun startFirebaseAndDecoder() {
        // Registers Firebase's provider and the test decoders before each test, so the player
        // activities can build and decode media.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "tv.playberry.android.firebaseinitprovider")
        registerDecoders()
    }

    @Test
    fun moviePlaysWithSubtitlesAndSavesItsPosition() {
        // The intent comes from clicking the play button on the details screen of the home's first
        // card.
        val player = play(details(moviesHome()) { it.findViewById<View>(R.id.play_button).performClick() }, MoviePlayerActivity::class.java)
        // The player activity holds exactly one fragment, and single() fails otherwise.
        val view = player.get().supportFragmentManager.fragments.single().requireView()
        val exo = view.findViewById<PlayerView>(R.id.video_view).player!!
        assertPlayed(exo)
        assertEquals("Harbour Lights", view.findViewById<TextView>(R.id.title_text).text.toString())

        // the subtitles dialog lists the service's subtitles; the choice selects that text track
        view.findViewById<View>(R.id.subtitles_icon_text).performClick()
        val disable = player.get().getString(R.string.dialog_subtitles_disable)
        // Picks the subtitles dialog by its first entry, because another dialog may be shown at
        // the same time.
        val dialog = dialog { it.listView?.adapter?.getItem(0) == disable }
        val items = dialog.listView.adapter.let { a -> (0 until a.count).map { a.getItem(it).toString() } }
        assertEquals(listOf("English", "German"), items.drop(1))
        // Position 0 is the disable entry, so position 1 selects "English", and the next check
        // expects the selected text track's language to be "en".
        dialog.listView.performItemClick(null, 1, 1)
        settle(5)
        assertTrue(exo.currentTracks.groups.any { it.type == C.TRACK_TYPE_TEXT && it.isSelected && it.getTrackFormat(0).language == "en" })

        view.findViewById<View>(R.id.resize_btn).performClick()
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, view.findViewById<PlayerView>(R.id.video_view).resizeMode)
        val position = exo.currentPosition
        // D-pad left on the focused time bar seeks backwards, so the position must fall below the
        // one read just before.
        view.findViewById<CustomTimeBar>(R.id.exo_progress).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        assertTrue(exo.currentPosition < position)

        // leaving the player saves the position on the service
        player.pause()
        // Only the start of the stored history JSON is matched, because the saved seconds depend
        // on how far playback got.
        val saved = "\"history\":{\"imdb_id\":\"tt9000001\",\"data\":{\"seconds\":"
        assertSaved(saved, "info/movie/tt9000001")
    }

    @Test
    fun episodeGoesOnToTheNextEpisodeUntilTheContinueWatchingDialog() {
        val intent = started(moviesHome()) { PlayerUtils.play(it, Episode("Arrivals", "tt9100001", 1, 1, tvShowTitle = "Harbour Street")) }
        assertEquals(TvShowPlayerActivity::class.java.name, intent.component?.className)
        val player = Robolectric.buildActivity(TvShowPlayerActivity::class.java, intent).setup()
        // Waits until the activity has added its player fragment before taking the single
        // fragment's view.
        until { player.get().supportFragmentManager.fragments.isNotEmpty() }
        val view = player.get().supportFragmentManager.fragments.single().requireView()
        // read as soon as it shows: the two-second episode goes on to the next when it ends
        until { titles(view)[1] == "S1 E1 Arrivals" }
        assertEquals(listOf("Harbour Street", "S1 E1 Arrivals"), titles(view))

        // focused first, as the D-pad leaves it, so no other button takes the focus afterwards
        assertFalse(view.findViewById<View>(R.id.previous).isEnabled)
        view.findViewById<View>(R.id.next).apply { requestFocus() }.performClick()
        until { titles(view)[1] != "S1 E1 Arrivals" }
        assertEquals("S1 E2 Low Tide", titles(view)[1])
        view.findViewById<View>(R.id.previous).apply { requestFocus() }.performClick()
        until { titles(view)[1] != "S1 E2 Low Tide" }
        assertEquals("S1 E1 Arrivals", titles(view)[1])
        view.findViewById<View>(R.id.next).apply { requestFocus() }.performClick()
        until { titles(view)[1] != "S1 E1 Arrivals" }
        assertEquals("S1 E2 Low Tide", titles(view)[1])
        // After going back to S1 E1 and forward again, the history of the show must hold an entry
        // keyed S1E1.
        val saved = "\"S1E1\":{\"season\":1,\"episode\":1,\"seconds\":"
        assertSaved(saved, "info/tvshows/tt9100001")

        // each two-second episode that ends starts the next; the third in a row asks first
        val continueWatching = player.get().getString(R.string.continue_watching)
        // Picks the dialog whose positive button carries the continue-watching text, waiting up to
        // 400 rounds for it to appear.
        val dialog = dialog { it.getButton(AlertDialog.BUTTON_POSITIVE)?.text == continueWatching }
        assertEquals("S2 E1 Return", titles(view)[1])
        // an episode that ended on its own keeps the position it reached, not the reset player's 0
        val history = JsonParser.parseString(service("info/tvshows/tt9100001")).asJsonObject.getAsJsonArray("data")[0].asJsonObject
        assertTrue(history.getAsJsonObject("history").getAsJsonObject("data").getAsJsonObject("S1E2")["seconds"].asInt > 0)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The expected title is read from the service's episode list instead of being written out
        // here.
        val next = "S2 E2 " + episodeTitle(2, 2)
        until { titles(view)[1] == next }
        assertEquals(next, titles(view)[1])
    }

    @Test
    fun sportEventPlaysWithSleepTimer() {
        // The SportEvent passed to PlayerUtils must lead to SportEventPlayerActivity, which play()
        // checks before building it.
        val player = play(started(moviesHome()) { PlayerUtils.play(it, SportEvent("ev-101", "Harbour City vs North Rovers")) }, SportEventPlayerActivity::class.java)
        val view = player.get().supportFragmentManager.fragments.single().requireView()
        assertPlayed(view.findViewById<PlayerView>(R.id.video_view).player!!)
        assertEquals("Harbour City vs North Rovers", view.findViewById<TextView>(R.id.title_text).text.toString())

        view.findViewById<View>(R.id.sleep_timer_icon_text).performClick()
        val turnOff = player.get().getString(R.string.player_timer_turn_off)
        dialog { it.listView?.adapter?.getItem(0) == turnOff }.listView.performItemClick(null, 1, 1)
        settle(5)
        // Entry 0 of the timer dialog is "turn off", so clicking position 1 chose the first value
        // of sleep_timer_options. That number must then be the only text inside the timer icon
        // view.
        val minutes = player.get().resources.getIntArray(R.array.sleep_timer_options).first().toString()
        assertEquals(minutes, views(view.findViewById(R.id.sleep_timer_icon_text)).filterIsInstance<TextView>().single().text.toString())

        player.pause()
        val saved = "\"history\":{\"id\":\"ev-101\",\"data\":{\"seconds\":"
        assertSaved(saved, "event/ev-101")
    }

    @Test
    fun liveChannelsZapAndGoToRecentAfterThirtySeconds() {
        // Opens the live TV home through NavigationUtils and clicks the first channel card of its
        // horizontal row.
        val liveTv = open(moviesHome()) { NavigationUtils.gotoLiveTvHome(it) }
        val row = views(liveTv.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.horizontal_grid }
        val player = play(started(liveTv) { row.getChildAt(0).performClick() }, LiveTvPlayerActivity::class.java)
        val view = player.get().supportFragmentManager.fragments.single().requireView()
        assertEquals(Player.STATE_READY, view.findViewById<PlayerView>(R.id.video_view).player!!.playbackState)
        // The titles are the channel name and the programme that the service's EPG marks as on
        // now.
        assertEquals(listOf("Norvaza News", onAir("norvaza-news")), titles(view))

        // D-pad up on the back button moves to the next channel in the list.
        view.findViewById<View>(R.id.back_button).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        val business = listOf("Business Line", onAir("norvaza-business"))
        until { titles(view) == business }
        assertEquals(business, titles(view))
        // The channel is not in the recent list straight after zapping.
        assertFalse(service("history/livetv/recent").contains("norvaza-business"))
        // Advances the looper by 30 s of its clock in one step, and the extra settle rounds let
        // the resulting request reach the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        settle(10)
        assertTrue(service("history/livetv/recent").contains("norvaza-business"))
    }

    @Test
    fun vodPlaysOnVlcWhenTheSettingSaysSo() {
        val home = moviesHome()
        // The VOD setting is changed through the same view-model factory the home uses, before the
        // player intent is built.
        ViewModelProvider(home, home.appViewModelFactory)[SettingsViewModel::class.java].vodPlayerType = PlayerType.VLC
        val player = play(started(home) { PlayerUtils.play(it, SportEvent("ev-102", "Rovers vs Lakeside United")) }, SportEventPlayerActivity::class.java)
        val fragment = player.get().supportFragmentManager.fragments.single()
        assertTrue(fragment is SportEventVlcPlayerFragment)
        assertEquals("Rovers vs Lakeside United", fragment.requireView().findViewById<TextView>(R.id.title_text).text.toString())
        player.pause()
        val saved = "\"history\":{\"id\":\"ev-102\",\"data\":{\"seconds\":"
        assertSaved(saved, "event/ev-102")
    }

    @Test
    fun aviMoviePlaysOnVlcWithExoSet() {
        // The setting is left unchanged here, yet this movie must still open in
        // MovieVlcPlayerFragment.
        val player = play(started(moviesHome()) { PlayerUtils.play(it, Movie("tt9000005", "Deep Current")) }, MoviePlayerActivity::class.java)
        val fragment = player.get().supportFragmentManager.fragments.single()
        assertTrue(fragment is MovieVlcPlayerFragment)
        assertEquals("Deep Current", fragment.requireView().findViewById<TextView>(R.id.title_text).text.toString())
        player.pause()
        val saved = "\"history\":{\"imdb_id\":\"tt9000005\",\"data\":{\"seconds\":"
        assertSaved(saved, "info/movie/tt9000005")
    }

    @Test
    fun liveEngineFollowsTheSettingButALinkPlayerIsAlwaysExo() {
        val home = moviesHome()
        ViewModelProvider(home, home.appViewModelFactory)[SettingsViewModel::class.java].liveTvPlayerType = PlayerType.VLC
        // A lambda, so each call builds a new one-channel list.
        val channels = { listOf(LiveTv("norvaza-news", "Norvaza News")) }
        val vlc = play(started(home) { PlayerUtils.play(it, LiveTvPlayObject(channels(), 0), true) }, LiveTvPlayerActivity::class.java)
        assertTrue(vlc.get().supportFragmentManager.fragments.single() is LiveTvVlcPlayerFragment)
        // The live setting is still VLC, but isLinkPlayer = true gives the Exo fragment.
        val link = play(started(home) { PlayerUtils.play(it, LiveTvPlayObject(channels(), 0), true, isLinkPlayer = true) }, LiveTvPlayerActivity::class.java)
        assertTrue(link.get().supportFragmentManager.fragments.single() is LiveTvExoPlayerFragment)
    }

    @Test
    fun zappingStopsAtTheListEndsAndAnApiErrorSkipsToTheNeighbour() {
        val home = moviesHome()
        // The middle channel is one the service refuses, so zapping across it lands on its
        // neighbour.
        val channels = listOf(LiveTv("norvaza-news", "Norvaza News"), LiveTv("no-such-channel", "Gone"), LiveTv("norvaza-sport", "Sport One"))
        val player = play(started(home) { PlayerUtils.play(it, LiveTvPlayObject(channels, 0), true) }, LiveTvPlayerActivity::class.java)
        val view = player.get().supportFragmentManager.fragments.single().requireView()
        val back = view.findViewById<View>(R.id.back_button)
        // Sends one key to the back button and returns the channel title shown afterwards. When no
        // change is expected (to == null) it just runs 20 rounds; otherwise it waits until the
        // title becomes [to].
        val zap = { key: Int, to: String? ->
            back.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            if (to == null) settle(20) else until { titles(view)[0] == to }
            titles(view)[0]
        }
        assertEquals("Norvaza News", titles(view)[0])
        // down at the first channel and up at the last stay; the channel that the service refuses is skipped
        assertEquals("Norvaza News", zap(KeyEvent.KEYCODE_DPAD_DOWN, null))
        assertEquals("Sport One", zap(KeyEvent.KEYCODE_DPAD_UP, "Sport One"))
        assertEquals("Sport One", zap(KeyEvent.KEYCODE_DPAD_UP, null))
        assertEquals("Norvaza News", zap(KeyEvent.KEYCODE_DPAD_DOWN, "Norvaza News"))
    }

    /**
     * Reads data[0].meta_episodes, finds the season whose seasonNumber matches, and takes
     * episodes[episode - 1], because [episode] counts from 1. For example, episodeTitle(2, 2)
     * gives the title at index 1 of season 2.
     */
    private fun episodeTitle(season: Int, episode: Int) = JsonParser.parseString(service("info/tvshows/tt9100001")).asJsonObject
        .getAsJsonArray("data")[0].asJsonObject.getAsJsonArray("meta_episodes").map { it.asJsonObject }
        .first { it["seasonNumber"].asInt == season }.getAsJsonArray("episodes")[episode - 1].asJsonObject["title"].asString

    /** The two-second clip has loaded and plays, or has already played to its end. */
    private fun assertPlayed(player: Player) {
        // A two-second clip may already have ended by the time this runs, so STATE_ENDED counts as
        // played too.
        assertTrue(player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED)
        assertTrue(player.duration > 0 && player.currentPosition > 0)
    }

    /**
     * Returns the title and then the subtitle, which the tests compare as two-element lists.
     */
    private fun titles(view: View) = listOf(R.id.title_text, R.id.subtitle_text).map { view.findViewById<TextView>(it).text.toString() }

    /** Opens the details of the first card of [home]'s rows and runs [go] there, giving the intent it starts. */
    private fun details(home: MainActivity, go: (Activity) -> Unit): Intent {
        // Finds the first RecyclerView with the recycler_view id in the home's view tree and
        // clicks its first child. It opens the MainActivity that click starts, then runs [go]
        // there.
        val row = views(home.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.recycler_view }
        return started(open(home) { row.getChildAt(0).performClick() }, go)
    }

    private fun <T : Activity> play(intent: Intent, type: Class<T>): ActivityController<T> {
        // Fails early if the intent does not name the expected player activity. After building,
        // settle(40) gives 4 s of looper time for loading and playback.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().also { settle(40) }
    }

    /** The programme on air now on [channel], as the stand-in lays its schedule out around the clock. */
    private fun onAir(channel: String) =
        Regex("\"now\":\\{\"title\":\"([^\"]+)\"").find(service("info/livetv/epg/$channel"))!!.groupValues[1]

    /** What the stand-in answers the demo account on [path]. */
    private fun service(path: String): String {
        val api = "${standIn.baseUrl()}/tv.norvaza.example/api"
        // The token is cached in the companion, so only the first call in the class POSTs the
        // login JSON and reads data.token from the answer.
        val token = serviceToken ?: (URL("$api/login").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"username":"demo","password":"demo123"}""".toByteArray()) }
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject.getAsJsonObject("data").get("token").asString
        }.also { serviceToken = it }
        // Each request sends the cached token as a Bearer authorization header.
        return URL("$api/$path").openConnection().apply { setRequestProperty("Authorization", "Bearer $token") }
            .getInputStream().reader().readText()
    }

    private fun moviesHome(): MainActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputEditText>(R.id.text_m3u)!!.setText("https://tv.norvaza.example/get/x/demo/demo123")
        login.findViewById<TextView>(R.id.login_button)!!.performClick()
        // The button was already clicked, so the step passed to open() does nothing and only the
        // started MainActivity is awaited.
        return open(login) {}
    }

    /** Runs [go] on [from] and returns the intent of the activity that it starts. */
    private fun started(from: Activity, go: (Activity) -> Unit): Intent {
        go(from)
        // Checks for a started activity after each settle round, up to 200 rounds.
        repeat(200) {
            settle(1)
            shadowOf(from).nextStartedActivity?.let { return it }
        }
        // Fails the test when the action started nothing within the 200 rounds.
        throw AssertionError("nothing started")
    }

    /** Runs [go] on [from] and builds the MainActivity that it starts, once the looper has settled. */
    private fun open(from: Activity, go: (Activity) -> Unit): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, started(from, go)).setup().get()
        // Thirty rounds, giving 3 s of looper time for the screen's rows to load.
        settle(30)
        return main
    }

    /** Lets the looper run until [check] holds, or for at most 30 s. */
    private fun until(check: () -> Boolean) = repeat(200) { if (!check()) settle(1) }

    /** Waits for the service's answer at [path] to hold the position that the player [saved]. */
    private fun assertSaved(saved: String, path: String) {
        // Polls the service and then asserts once more, so that a position that never arrives
        // fails with an assertion error.
        until { saved in service(path) }
        assertTrue(saved in service(path))
    }

    /**
     * This private member takes precedence in this class over the top-level settle. Each round
     * advances the main looper by 100 ms and sleeps 50 ms so background threads can post their
     * results.
     */
    private fun settle(times: Int) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    companion object {
        private lateinit var standIn: WebServiceStandIn
        /**
         * Null until the first service() call, then reused by every later test in the class.
         */
        private var serviceToken: String? = null

        @BeforeClass
        @JvmStatic
        fun startWebService() {
            // One web service is started for the whole class, and stopWebService stops it after
            // the last test.
            standIn = startStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopWebService() = stopStandIn(standIn)
    }
}
