package io.norvaza.tvplayberry

import android.content.DialogInterface
import android.graphics.Rect
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.provider.FirebaseInitProvider
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.registerDecoders
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import io.norvaza.tvplayberry.ui.activity.LinkActivity
import io.norvaza.tvplayberry.ui.activity.LoginActivity
import io.norvaza.tvplayberry.ui.activity.TvSplashActivity
import io.norvaza.tvplayberry.ui.activity.player.LiveTvPlayerActivity
import io.norvaza.tvplayberry.ui.adapter.link.LinkLiveTvListAdapter
import io.norvaza.tvplayberry.ui.adapter.link.LinkLiveTvSectionListAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Link (playlist-only) mode: a link that names no service account is read as a
 * plain M3U playlist from the stand-in, the link screen shows one row per playlist category, a channel
 * plays in the live player as a link player (from a row, and from the grid of a category picked), and the
 * link screen's logout returns to login with the login state cleared (the splash routes to login again).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvLinkModeTest {

    @Before
    fun startFirebaseAndDecoder() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "tv.playberry.android.firebaseinitprovider")
        registerDecoders()
    }

    @Test
    fun playlistRowsPlayInTheLinkPlayerAndLogOut() {
        val started = nextStarted(loginWith(standIn.baseUrl() + "/files/playlist.m3u"))
        assertEquals(LinkActivity::class.java.name, started?.component?.className)
        val link = open(LinkActivity::class.java, started)
        val rows = views(link.window.decorView).filterIsInstance<RecyclerView>().filter { it.id == R.id.horizontal_grid }
        assertEquals(3, rows.size)
        assertTrue(shownTexts(link).containsAll(listOf("News", "Sport", "Norvaza News", "Sport One")))
        // A channel card shows in its row and takes the D-pad's focus.
        rows.first().getChildAt(0).let { card -> assertTrue(card.getGlobalVisibleRect(Rect()) && card.requestFocus()) }

        rows.first().getChildAt(0).performClick()
        val play = nextStarted(link)
        assertEquals(LiveTvPlayerActivity::class.java.name, play?.component?.className)
        assertTrue(play!!.getBooleanExtra("IS_LINK_PLAYER_EXTRA", false))
        // the link player plays the channel's own link
        val player = Robolectric.buildActivity(LiveTvPlayerActivity::class.java, play).setup().also { settle() }
        val exo = player.get().supportFragmentManager.fragments.single().requireView().findViewById<PlayerView>(R.id.video_view).player!!
        repeat(200) { if (exo.playbackState != Player.STATE_READY) settle(1) }
        assertEquals(Player.STATE_READY, exo.playbackState)
        player.pause().stop().destroy()

        // the category picker: one category's channels in the grid, played in the link player too
        link.findViewById<View>(R.id.link_livetv_categories).performClick()
        settle(2)
        val categories = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.link_category_recycler_view)
        assertEquals(listOf("Category all genres", "News", "Sport", "Films"), views(categories).filterIsInstance<TextView>().map { it.text.toString() })
        categories.getChildAt(2).findViewById<View>(R.id.link_category_item_text).performClick()
        settle()
        assertTrue(shownTexts(link).containsAll(listOf("Sport", "Sport One", "Court TV")))
        views(link.window.decorView).filterIsInstance<RecyclerView>().single { it.id == R.id.vertical_grid }.getChildAt(0).performClick()
        assertTrue(nextStarted(link)!!.getBooleanExtra("IS_LINK_PLAYER_EXTRA", false))

        link.findViewById<FrameLayout>(R.id.link_logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(link)?.component?.className)
        assertTrue(link.isFinishing)
        val splash = Robolectric.buildActivity(TvSplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, nextStarted(splash)?.component?.className)
    }

    /** The remote alone: the focused row's next channel plays in the link player; UP to the category title, RIGHT to logout, which asks to log out. */
    @Test
    fun theRemotePlaysAChannelAndReachesLogout() {
        remoteControl()
        val link = open(LinkActivity::class.java, nextStarted(loginWith(standIn.baseUrl() + "/files/playlist.m3u")))
        val screen = link.window.decorView
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        val play = nextStarted(link)
        assertEquals(LiveTvPlayerActivity::class.java.name to true, play?.component?.className to play?.getBooleanExtra("IS_LINK_PLAYER_EXTRA", false))
        press(screen, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(R.id.link_logout, screen.findFocus()?.id)
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER)
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing && views(ask.window!!.decorView).any { it is TextView && it.text == link.getString(R.string.dialog_log_out_message) })
    }

    /** A channel to focus, set before the rows bind, reaches its own row though another row binds first. */
    @Test
    fun aChannelToFocusReachesItsRowAfterAnotherRowBinds() {
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppTheme))
        val sport = LiveTv("2", "Sport One")
        val rows = LinkLiveTvSectionListAdapter().apply {
            update(listOf(Category("1", "News", 0) to LiveTv("1", "Norvaza News"), Category("2", "Sport", 1) to sport)
                .map { (category, channel) -> LiveTvCategoryAndLiveTvs(LiveTvCategory(category), listOf(channel)) })
            focusedLiveTv = "Sport" to sport
        }
        val holders = (0..1).map { position -> rows.onCreateViewHolder(parent, 0).also { rows.onBindViewHolder(it, position) } }
        val channels = holders[1].itemView.findViewById<RecyclerView>(R.id.horizontal_grid).adapter as LinkLiveTvListAdapter
        assertEquals(sport, channels.focusedLiveTv)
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
