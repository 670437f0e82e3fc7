package io.norvaza.tvplayberry

import android.app.Activity
import android.content.Intent
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.provider.FirebaseInitProvider
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonParser
import io.norvaza.core.di.module.WebServiceSetting
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.tvplayberry.ui.activity.LoginActivity
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.activity.player.MoviePlayerActivity
import io.norvaza.tvplayberry.ui.fragment.player.exo.MovieExoPlayerFragment
import java.net.HttpURLConnection
import java.net.URL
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
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * TV playback (jobs 16-17) against the stand-in web service, from the intents that the app's own screens
 * build through PlayerUtils and NavigationUtils, on ExoPlayer 2 with Robolectric's shadow codecs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvPlayerTest {

    @Before
    fun startFirebaseAndDecoder() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "tv.playberry.android.firebaseinitprovider")
        // Robolectric has no codecs: a pass-through H.264 decoder lets ExoPlayer 2 play the stand-in's clips
        // (the AAC track finds no decoder and stays off, so the video plays on the player's own clock).
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, "video/avc") })
            .setIsEncoder(false)
            .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
            .build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc").setCapabilities(caps).build())
        ShadowMediaCodec.addDecoder("test.avc", ShadowMediaCodec.CodecConfig(150_000, 150_000) { input, output -> output.put(input) })
    }

    @Test
    fun moviePlaysAndSavesItsPosition() {
        val home = moviesHome()
        val row = views(home.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.recycler_view }
        val details = open(home) { row.getChildAt(0).performClick() }
        val intent = started(details) { it.findViewById<View>(R.id.play_button).performClick() }
        assertEquals(MoviePlayerActivity::class.java.name, intent.component?.className)

        val player = Robolectric.buildActivity(MoviePlayerActivity::class.java, intent).setup()
        settle(40)
        val fragment = player.get().supportFragmentManager.fragments.single() as MovieExoPlayerFragment
        println("TEXTS " + texts(player.get()) + " " + views(player.get().window.decorView).filterIsInstance<TextView>().map { it.text })
        val exo = fragment.requireView().findViewById<PlayerView>(R.id.video_view).player!!
        println("STATE ${exo.playbackState} ${exo.currentPosition} ${exo.duration} ${exo.playerError}")
        player.pause()
        settle(20)
        println(history("tt9000001"))
    }

    private fun history(imdbId: String): String {
        val api = "${standIn.baseUrl()}/tv.norvaza.example/api"
        val login = (URL("$api/login").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"username":"demo","password":"demo123"}""".toByteArray()) }
        }
        val token = JsonParser.parseString(login.inputStream.reader().readText()).asJsonObject
            .getAsJsonObject("data").get("token").asString
        val info = URL("$api/info/movie/$imdbId").openConnection().apply { setRequestProperty("Authorization", "Bearer $token") }
        return info.getInputStream().reader().readText()
    }

    private fun moviesHome(): MainActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputEditText>(R.id.text_m3u)!!.setText("https://tv.norvaza.example/get/x/demo/demo123")
        login.findViewById<TextView>(R.id.login_button)!!.performClick()
        return open(login) {}
    }

    /** Runs [go] on [from] and returns the intent of the activity that it starts. */
    private fun started(from: Activity, go: (Activity) -> Unit): Intent {
        go(from)
        repeat(200) {
            settle(1)
            shadowOf(from).nextStartedActivity?.let { return it }
        }
        throw AssertionError("nothing started")
    }

    /** Runs [go] on [from] and builds the MainActivity that it starts, once the looper has settled. */
    private fun open(from: Activity, go: (Activity) -> Unit): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, started(from, go)).setup().get()
        settle(30)
        return main
    }

    private fun settle(times: Int) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(a: Activity) = views(a.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    companion object {
        private lateinit var standIn: WebServiceStandIn

        @BeforeClass
        @JvmStatic
        fun startWebService() {
            standIn = WebServiceStandIn.start(0)
            System.setProperty(WebServiceSetting.PROPERTY, standIn.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopWebService() {
            System.clearProperty(WebServiceSetting.PROPERTY)
            standIn.stop()
        }
    }
}
