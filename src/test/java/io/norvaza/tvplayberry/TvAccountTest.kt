package io.norvaza.tvplayberry

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import io.norvaza.tvplayberry.ui.activity.LoginActivity
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.activity.SchemeActivity
import io.norvaza.tvplayberry.ui.fragment.coordinator.section.MovieCoordinatorFragment
import io.norvaza.tvplayberry.ui.fragment.coordinator.section.TvShowCoordinatorFragment
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The account's paths against the stand-in web service: a deep link logs in through SchemeActivity
 * to the movies home; an expired token is refreshed once, and the next auth error sends the user back
 * to login, on the main screen and on a screen browsed (TV shows) whose own load met it; a host
 * error on a network known to block the service warns of the VPN until the user asks never to see it
 * again; an account near its expiry gets the renewal reminder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvAccountTest {
    private lateinit var standIn: WebServiceStandIn

    @Before
    fun startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "tv.playberry.android.firebaseinitprovider")
    }

    @After
    fun stopWebService() {
        // Requests still under way end against the stand-in here, not in the next test's sandbox.
        settle(20)
        // Only safe once the test has called startWebService; otherwise the lateinit standIn
        // throws here.
        stopStandIn(standIn)
    }

    /** The stand-in on the sample catalogue as [edit] changes it. */
    private fun startWebService(edit: JsonObject.() -> Unit = {}) {
        // The default catalogue is parsed, then edit changes it in place, so each test sees only
        // its own edits.
        val catalogue = JsonParser.parseString(Files.readString(Paths.get(WebServiceStandIn.DEFAULT_CATALOGUE))).asJsonObject.apply(edit)
        standIn = startStandIn(Files.writeString(Files.createTempFile("catalogue", ".json"), catalogue.toString()))
    }

    @Test
    fun deepLinkLogsInToMoviesHome() {
        startWebService()
        // The link carries scheme, host and the demo credentials as path segments, the same
        // account the service-link tests type in.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("playberry://https/tv.norvaza.example/get/x/demo/demo123"))
        // Checks that the manifest routes the link to SchemeActivity before the test builds that
        // activity itself.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)
        assertEquals(SchemeActivity::class.java.name, target?.activityInfo?.name)

        val scheme = Robolectric.buildActivity(SchemeActivity::class.java, link).setup().get()
        val login = nextStarted(scheme)
        assertEquals(LoginActivity::class.java.name, login?.component?.className)
        // SchemeActivity only forwards to login and ends itself.
        assertTrue(scheme.isFinishing)

        val main = nextStarted(open(LoginActivity::class.java, login))
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        // A MovieCoordinatorFragment among the activity's fragments is what marks the movies home.
        assertTrue(open(MainActivity::class.java, main).supportFragmentManager.fragments.any { it is MovieCoordinatorFragment })
    }

    @Test
    fun expiredTokenIsRefreshedOnceThenLoginOpens() {
        startWebService { addProperty("token_lifetime_seconds", 0) }
        val preferences = SharedPreferenceUtil(RuntimeEnvironment.getApplication())
        val intent = nextStarted(loginWith("https://tv.norvaza.example/get/x/demo/demo123"))
        // The token stored by the login, kept to tell a refreshed one from it below.
        val token = preferences.loadObject("TOKEN_ID", String::class.java)

        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val main = controller.get()
        settle(60)
        // A changed stored token shows the refresh happened; the activity not finishing shows it
        // did not send the user to login.
        assertNotEquals(token, preferences.loadObject("TOKEN_ID", String::class.java))
        assertFalse(main.isFinishing)

        // A second expired-token error after the one refresh must end in the alert, not another
        // refresh.
        main.handleError(DataErrorType.AuthError.ExpiredTokenError("Token expired", 401))
        settle(5)
        // Dialogs from earlier steps stay in the shown list, so the match needs both isShowing and
        // the error text.
        val alert = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().first { it.isShowing && "Token expired" in shownTexts(it) }
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(main)?.component?.className)
        assertTrue(main.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun expiredTokenWhileBrowsingIsRefreshedThenLoginOpens() {
        startWebService { addProperty("token_lifetime_seconds", 0) }
        val preferences = SharedPreferenceUtil(RuntimeEnvironment.getApplication())
        val tv = TvSession(standIn)
        // The token read right after the session is built is the one the browse must replace.
        val token = preferences.loadObject("TOKEN_ID", String::class.java)
        tv.sidebar(R.id.tv_shows_button)
        // Waits for the refresh that the TV shows screen's own load set off.
        tv.until { preferences.loadObject("TOKEN_ID", String::class.java) != token }
        assertNotEquals(token, preferences.loadObject("TOKEN_ID", String::class.java))

        // the screen's next auth error (the refreshed token has expired too) shows the alert, whose OK opens login
        tv.fragment<TvShowCoordinatorFragment>().handleError(DataErrorType.AuthError.ExpiredTokenError("Token expired", 401))
        tv.settle(5)
        val alert = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().first { it.isShowing && "Token expired" in shownTexts(it) }
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(tv.activity)?.component?.className)
        assertTrue(tv.activity.isFinishing)
        tv.main.pause().stop().destroy()
    }

    @Test
    fun renewalReminderShowsTheHoursLeft() {
        // Thirty hours and thirty minutes ahead, seconds precision: a count of whole hours left
        // reads 30, as the message below expects, even after the seconds the login takes.
        val expiry = LocalDateTime.now(ZoneOffset.UTC).plus(Duration.ofMinutes(30 * 60 + 30)).withNano(0).toString()
        // Only the first account's expiry changes, which is the demo account the login uses.
        startWebService { getAsJsonArray("accounts")[0].asJsonObject.addProperty("expiration_date", expiry) }
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted(loginWith("https://tv.norvaza.example/get/x/demo/demo123"))).setup()
        // The reminder comes with the user update, which a slow machine may take seconds to answer.
        val title = main.get().getString(R.string.renew_subscription_title)
        val alert = dialog { title in shownTexts(it) }
        // Exactly one alert is showing: the reminder comes once and nothing else pops up with it.
        assertEquals(listOf(alert), ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing })
        assertTrue(shownTexts(alert).toString(), "Renew subscription message: 30 https://shop.norvaza.example" in shownTexts(alert))
        main.pause().stop().destroy()
    }

    @Test
    fun hostErrorOnAFlaggedNetworkWarnsOfTheVpnUntilNeverShownAgain() {
        // The network answer's country becomes GB, which makes a host error fall on a network
        // flagged as blocking the service.
        startWebService { getAsJsonObject("network").addProperty("countryCode", "GB") }
        val home = Robolectric.buildActivity(MainActivity::class.java, nextStarted(loginWith("https://tv.norvaza.example/get/x/demo/demo123"))).setup()
        settle()
        val main = home.get()
        val region = main.getString(R.string.region_error)
        main.handleError(DataErrorType.HostError)
        settle(5)
        // single also fails if a second alert with the region text is showing.
        val alert = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single { it.isShowing && region in shownTexts(it) }
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(1)
        // Once the user confirms, a view model from the app's factory reads showVpnWarning as
        // false.
        assertFalse(main.appViewModelFactory.create(ErrorViewModel::class.java).showVpnWarning)

        main.handleError(DataErrorType.HostError)
        settle(5)
        // Only one alert is showing, so the VPN alert is gone and the next host error brings the
        // plain host error alert in its place.
        val next = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single { it.isShowing }
        assertTrue(main.getString(R.string.host_error) in shownTexts(next))
        home.pause().stop().destroy()
    }

    /**
     * Collects the text of every TextView in the dialog's window (title, message and buttons), so
     * a match can be on any of them.
     */
    private fun shownTexts(dialog: AlertDialog) = views(dialog.window!!.decorView).filterIsInstance<android.widget.TextView>().map { it.text.toString() }
}
