package io.norvaza.tvplayberry

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.provider.FirebaseInitProvider
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.tvplayberry.ui.activity.LoginActivity
import io.norvaza.tvplayberry.ui.activity.MainActivity
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The TV app logged in with the demo account's service link against [standIn], on its MainActivity:
 * sidebar clicks and the screens they open run as on a device, each MainActivity intent delivered
 * to the running activity (SINGLE_TOP).
 */
class TvSession(private val standIn: WebServiceStandIn) {

    val main: ActivityController<MainActivity>
    val activity: MainActivity get() = main.get()

    init {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "tv.playberry.android.firebaseinitprovider")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputEditText>(R.id.text_m3u)!!.setText("https://tv.norvaza.example/get/x/demo/demo123")
        login.findViewById<TextView>(R.id.login_button)!!.performClick()
        var intent: Intent? = null
        repeat(200) {
            if (intent == null) {
                idle()
                intent = shadowOf(login).nextStartedActivity
            }
        }
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()
    }

    /** Clicks the sidebar button [id] and lets the screen it opens load. */
    fun sidebar(id: Int) {
        activity.findViewById<View>(id).performClick()
        settle()
    }

    /** Runs the main looper for [rounds] tenths of a second, handing MainActivity intents on; other intents are kept. */
    fun settle(rounds: Int = 30): List<Intent> {
        val others = mutableListOf<Intent>()
        repeat(rounds) {
            idle()
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach {
                if (it.component?.className == MainActivity::class.java.name) main.newIntent(it) else others += it
            }
        }
        return others
    }

    /** Lets the looper run until [check] holds, or for at most [rounds] tenths of a second. */
    fun until(rounds: Int = 200, check: () -> Boolean) = repeat(rounds) { if (!check()) settle(1) }

    inline fun <reified T : Fragment> fragment(): T = fragments(activity.supportFragmentManager).filterIsInstance<T>().last()

    fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The texts shown in [root], in layout order. */
    fun texts(root: View = activity.window.decorView) = views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** Sends [method] /api/[path] to the stand-in as the demo account (a session of its own), and answers the body. */
    fun service(method: String, path: String): String {
        val http = OkHttpClient()
        val login = http.newCall(Request.Builder().url(standIn.baseUrl() + "/api/login")
            .post("""{"username":"demo","password":"demo123"}""".toRequestBody()).build()).execute().body!!.string()
        val token = Regex("\"token\":\"(\\w+)\"").find(login)!!.groupValues[1]
        val body = if (method == "GET") null else ByteArray(0).toRequestBody()
        return http.newCall(Request.Builder().url(standIn.baseUrl() + "/api/" + path).header("Authorization", "Bearer $token")
            .method(method, body).build()).execute().body!!.string()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
}
