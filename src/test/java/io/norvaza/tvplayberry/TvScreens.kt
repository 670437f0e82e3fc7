package io.norvaza.tvplayberry

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.textfield.TextInputEditText
import io.norvaza.tvplayberry.ui.activity.LoginActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowViewRootImpl

/** Shared steps of the TV tests: idling the main looper while the app's background work lands. */
fun settle(rounds: Int = 30) = repeat(rounds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }

/** The shown dialog that [check] picks, once there is one (the main screen may show its own beside it). */
fun dialog(check: (AlertDialog) -> Boolean): AlertDialog {
    val find = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.isShowing && check(it) } }
    repeat(400) { if (find() == null) settle(1) }
    return find()!!
}

/** The next activity [from] starts, waiting for it while the looper runs (null after about 15 s). */
fun nextStarted(from: Activity): Intent? {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(from).nextStartedActivity?.let { return it }
        Thread.sleep(50)
    }
    return null
}

/** Builds the activity of [intent] and lets it load. */
fun <A : Activity> open(type: Class<A>, intent: Intent?): A =
    Robolectric.buildActivity(type, intent).setup().get().also { settle() }

/** The login screen with [link] entered and the login button pressed. */
fun loginWith(link: String): LoginActivity {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.findViewById<TextInputEditText>(R.id.text_m3u)!!.setText(link)
    login.findViewById<TextView>(R.id.login_button)!!.performClick()
    return login
}

fun views(v: View): List<View> =
    listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

fun shownTexts(a: Activity) = views(a.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

/** A TV's windows are out of touch mode: called before its screens are built, the D-pad then moves the focus from the start. */
fun remoteControl() = InstrumentationRegistry.getInstrumentation().setInTouchMode(false)

/**
 * The remote's [keys] pressed on the window of [root] (an activity's or a dialog's decor view), each down then up, handed
 * to the window's input pipeline as a device hands them (unhandled D-pad keys move the focus), the window focused as
 * the one on screen is.
 */
fun press(root: View, vararg keys: Int) = keys.forEach { key ->
    val window = root.viewRootImpl
    if (!root.hasWindowFocus()) Shadow.extract<ShadowViewRootImpl>(window).callWindowFocusChanged(true)
    val time = SystemClock.uptimeMillis()
    window.dispatchInputEvent(KeyEvent(time, time, KeyEvent.ACTION_DOWN, key, 0))
    settle(2)
    window.dispatchInputEvent(KeyEvent(time, time + 50, KeyEvent.ACTION_UP, key, 0))
    settle(3)
}
