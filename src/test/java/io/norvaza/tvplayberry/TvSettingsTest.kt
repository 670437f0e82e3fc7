package io.norvaza.tvplayberry

import android.view.View
import android.widget.CheckBox
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.switchmaterial.SwitchMaterial
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import io.norvaza.tvplayberry.ui.activity.LoginActivity
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.activity.TvSplashActivity
import io.norvaza.tvplayberry.ui.fragment.recent.RecentFragment
import io.norvaza.tvplayberry.ui.fragment.coordinator.favorite.FavoriteCoordinatorFragment
import io.norvaza.tvplayberry.ui.fragment.settings.SettingsFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.AboutPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.ClearCacheSettingFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.ClearSearchHistorySettingFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.DefaultHomeSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.DefaultMyListSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.DefaultSubtitlesLanguageSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.LanguageSettingsPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.LaunchSpeedTestSettingFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.LiveTvCategoriesSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.LiveTvPlayerSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.LogOutSettingFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.SaveLogInPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.SubtitlesTextSizeSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.TimeZoneSettingsFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.TvGuideSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.TvGuideTextSizeSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.VodPlayerSettingPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.speedtest.SpeedTestFragment
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The TV settings, opened from the sidebar: each entry of the settings graph opens its page as
 * its focus moves there, each setting chosen on a page is what the app then reads, and the main page's
 * actions reach the service and the login screen; with the login not saved, the next start logs out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvSettingsTest {

    /**
     * Started anew in logIn and stopped in stop, so the service's state, such as the search
     * history, starts fresh in each test.
     */
    private lateinit var standIn: WebServiceStandIn
    private lateinit var tv: TvSession

    @Before
    fun logIn() {
        standIn = startStandIn()
        tv = TvSession(standIn)
        // Every test begins on the settings screen; open sets the pager back to its first page
        // before walking any path.
        tv.sidebar(R.id.settings_button)
    }

    @After
    fun stop() {
        stopStandIn(standIn)
    }

    @Test
    fun everyEntryOpensItsPage() {
        val graph = listOf(
            listOf(R.id.app_language_setting) to LanguageSettingsPageFragment::class.java,
            listOf(R.id.save_log_in_setting) to SaveLogInPageFragment::class.java,
            listOf(R.id.date_time_setting, R.id.time_zone) to TimeZoneSettingsFragment::class.java,
            listOf(R.id.account_info_setting) to AboutPageFragment::class.java,
            listOf(R.id.content_setting, R.id.live_tv_categories) to LiveTvCategoriesSettingPageFragment::class.java,
            listOf(R.id.content_setting, R.id.default_home_page) to DefaultHomeSettingPageFragment::class.java,
            listOf(R.id.content_setting, R.id.default_my_list_category) to DefaultMyListSettingPageFragment::class.java,
            listOf(R.id.content_setting, R.id.tv_guide_settings, R.id.tv_guide_text_size) to TvGuideTextSizeSettingPageFragment::class.java,
            listOf(R.id.player_setting, R.id.live_tv_player) to LiveTvPlayerSettingPageFragment::class.java,
            listOf(R.id.player_setting, R.id.vod_player) to VodPlayerSettingPageFragment::class.java,
            listOf(R.id.player_setting, R.id.default_language) to DefaultSubtitlesLanguageSettingPageFragment::class.java,
            listOf(R.id.player_setting, R.id.text_size) to SubtitlesTextSizeSettingPageFragment::class.java,
            listOf(R.id.launch_speed_test) to LaunchSpeedTestSettingFragment::class.java,
            listOf(R.id.clear_cache) to ClearCacheSettingFragment::class.java,
            listOf(R.id.clear_category_search_history) to ClearSearchHistorySettingFragment::class.java,
            listOf(R.id.log_out_button) to LogOutSettingFragment::class.java,
        )
        // open sets the pager back to its first page before each path, so every entry starts from
        // the main list. A failing entry is named by its page class.
        graph.forEach { (path, page) -> assertTrue(page.simpleName, page.isInstance(open(path))) }
        // The About page is opened again because the loop left the pager on the log-out page, the
        // last path in the graph.
        val about = tv.texts(page<AboutPageFragment>(listOf(R.id.account_info_setting)).requireView())
        // every row of the account info is laid out, down to the app version below it
        assertTrue(about.toString(), about.any { it.endsWith(": demo") } && about.last().endsWith(": 1.0.0"))

        // The speed test entry is clicked rather than focused; findViewById on the activity takes
        // the first view with that id in the window.
        tv.activity.findViewById<View>(R.id.launch_speed_test).performClick()
        tv.settle()
        // fragment fails the test with NoSuchElementException from last() when no
        // SpeedTestFragment is attached.
        tv.fragment<SpeedTestFragment>()
    }

    @Test
    fun chosenSettingsAreWhatTheAppReads() {
        // Index 3 is passed to RadioGroup.check as a view id (see choose), so whichever zone it
        // stands for is the one compared with the JVM default below.
        choose<TimeZoneSettingsFragment>(listOf(R.id.date_time_setting, R.id.time_zone), 3)
        // The default home page chosen here is checked again below, through the intent the splash
        // starts.
        choose<DefaultHomeSettingPageFragment>(listOf(R.id.content_setting, R.id.default_home_page), AppCategory.RECENT.ordinal)
        // This choice is read back below from the My List screen's spinner, not from the view
        // model.
        choose<DefaultMyListSettingPageFragment>(listOf(R.id.content_setting, R.id.default_my_list_category), MyListCategory.MY_MOVIES.ordinal)
        // toggle flips whatever the switch showed, so the expected value is read back from the
        // switch instead of being assumed.
        val autoplay = page<TvGuideSettingPageFragment>(listOf(R.id.content_setting, R.id.tv_guide_settings)).requireView()
            .findViewById<SwitchMaterial>(R.id.auto_play_channels).apply { toggle() }.isChecked
        // This picks the last button, and the assertion compares it with the last enum value, so
        // the page's buttons must follow the TvGuideFontSize order.
        choose<TvGuideTextSizeSettingPageFragment>(listOf(R.id.content_setting, R.id.tv_guide_settings, R.id.tv_guide_text_size), TvGuideFontSize.values().lastIndex)
        choose<LiveTvPlayerSettingPageFragment>(listOf(R.id.player_setting, R.id.live_tv_player), PlayerType.VLC.ordinal)
        choose<VodPlayerSettingPageFragment>(listOf(R.id.player_setting, R.id.vod_player), PlayerType.VLC.ordinal)
        // Button 1 must be the second entry of subtitles_languages, which the assertion reads by
        // the same index.
        choose<DefaultSubtitlesLanguageSettingPageFragment>(listOf(R.id.player_setting, R.id.default_language), 1)
        val (smallest, largest) = tv.activity.resources.run { getInteger(R.integer.subtitles_min_font_size) to getInteger(R.integer.subtitles_max_font_size) }
        // Index largest - smallest gives the largest size when the buttons count up from the
        // smallest size in steps of one. For example, sizes 12 to 30 give index 18 for size 30.
        choose<SubtitlesTextSizeSettingPageFragment>(listOf(R.id.player_setting, R.id.text_size), largest - smallest)

        // The view model is built from the activity's own factory rather than constructed here, so
        // it reads the stored values through the same factory the app uses.
        val settings = tv.activity.appViewModelFactory.create(SettingsViewModel::class.java)
        assertEquals(TimeZone.getDefault(), TimeUtils.getTimeZone(settings.getTimeZone()))
        assertEquals(autoplay, settings.getAutoplayPreview())
        assertEquals(AppCategory.RECENT, settings.getAppCategory())
        assertEquals(TvGuideFontSize.values().last(), settings.tvGuideTextSize)
        assertEquals(PlayerType.VLC, settings.getLiveTvPlayerType())
        assertEquals(PlayerType.VLC, settings.getVodPlayerType())
        assertEquals(tv.activity.resources.getStringArray(R.array.subtitles_languages)[1], settings.getSubtitlesLanguage())
        assertEquals(largest, settings.getSubtitlesFontSize())

        tv.sidebar(R.id.my_list_button)
        // selectedItem is compared with an Int ordinal, so the spinner's items are category
        // ordinals, not names.
        assertEquals(MyListCategory.MY_MOVIES.ordinal, tv.fragment<FavoriteCoordinatorFragment>().homeSpinner!!.selectedItem)

        // the next start opens the default home page; with save login off it logs out to the login
        val start = { Robolectric.buildActivity(TvSplashActivity::class.java).setup().let { splash -> nextStarted(splash.get()).also { splash.destroy() } } }
        // start builds a fresh splash and returns the activity it started, which may be null. The
        // !! turns a missing intent into a failure here. Building the intent's fragment builder
        // shows which home page the app would open.
        assertTrue((start()!!.getSerializableExtra("KEY_FRAGMENT_BUILDER") as MainActivity.FragmentBuilder).build() is RecentFragment)
        // The My List click left the settings screen, so it is opened again before the save-login
        // page is used.
        tv.sidebar(R.id.settings_button)
        // Toggling must turn save login off, as the next assertion requires, so it is on after
        // login.
        page<SaveLogInPageFragment>(listOf(R.id.save_log_in_setting)).requireView().findViewById<SwitchMaterial>(R.id.save_login).toggle()
        // This is read with no settle in between, so the switch stores its value at once.
        assertFalse(settings.getSaveLogin())
        // With save login off, a second splash start routes to LoginActivity, as a clean start
        // does.
        assertEquals(LoginActivity::class.java.name, start()?.component?.className)
    }

    @Test
    fun languageChoiceRestartsTheTvAppInThatLanguage() {
        try {
            // As in choose, the enum ordinal is passed to check as the button's view id.
            page<LanguageSettingsPageFragment>(listOf(R.id.app_language_setting)).requireView()
                .findViewById<RadioGroup>(R.id.radio_group).check(AppLanguage.SPANISH.ordinal)
            // settle(5) returns only the intents not addressed to MainActivity. Exactly one must
            // be there, and it must restart through the splash.
            assertEquals(TvSplashActivity::class.java.name, tv.settle(5).single().component?.className)
            assertEquals(AppLanguage.SPANISH, tv.activity.appViewModelFactory.create(SettingsViewModel::class.java).getAppLanguage())
            // The running activity's resources already report Spanish.
            assertEquals("es", tv.activity.resources.configuration.locales[0].language)
        } finally {
            // LocaleUtils.locale is held on the object itself, so it is reset even when an
            // assertion fails, to keep later tests in the process from starting in Spanish.
            LocaleUtils.locale = null
        }
    }

    @Test
    fun liveTvCategoryTurnedOffLeavesTheLiveTvHome() {
        val page = page<LiveTvCategoriesSettingPageFragment>(listOf(R.id.content_setting, R.id.live_tv_categories))
        // getChildAt(2) is the third row laid out, not the adapter's third item. It is checked to
        // be Sport before the click, so a changed order fails with a clear message.
        val sport = page.requireView().findViewById<RecyclerView>(R.id.categories_recycler).getChildAt(2) as CheckBox
        assertEquals("Sport", sport.text.toString())
        // performClick goes through the row's click handling, which setChecked alone would skip.
        sport.performClick()
        tv.settle(5)
        // The box is unchecked after the click, so Sport was on before it.
        assertFalse(sport.isChecked)

        tv.sidebar(R.id.live_tv_button)
        // Rows are gathered from the whole window by id, so grids with that id on any attached
        // screen count too.
        val rows = views(tv.activity.window.decorView).filterIsInstance<RecyclerView>().filter { it.id == R.id.horizontal_grid }
        assertEquals(1, rows.size)
        assertTrue(tv.texts().toString(), "News" in tv.texts() && "Sport" !in tv.texts())
    }

    @Test
    fun mainPageActionsReachTheServiceAndTheLogin() {
        tv.service("GET", "info/movie/search/Harbour")
        assertTrue("Harbour" in tv.service("GET", "history/search/movie/0/20"))
        // Clearing asks for confirmation. The latest dialog is the one this click opened, and its
        // positive button confirms.
        tv.activity.findViewById<View>(R.id.clear_category_search_history).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // settle gives the app's call to the service time to finish before the history is read
        // again.
        tv.settle()
        assertFalse("Harbour" in tv.service("GET", "history/search/movie/0/20"))

        tv.activity.findViewById<View>(R.id.log_out_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // single() fails when the log out started no activity, or more than one, other than
        // MainActivity.
        val login = tv.settle(5).single()
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // MainActivity finishes itself after handing over to the login.
        assertTrue(tv.activity.isFinishing)
    }

    @Test
    fun clearCacheGoesToTheLoginWithTheSavedLink() {
        // No confirmation dialog is used here, unlike log out and clearing the search history: the
        // click alone leads to the login.
        tv.activity.findViewById<View>(R.id.clear_cache).performClick()
        val login = tv.settle(5).single()
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // The link is exactly the one TvSession typed at login, so the login screen gets it back
        // under M3U_KEY.
        assertEquals("https://tv.norvaza.example/get/x/demo/demo123", login.getStringExtra("M3U_KEY"))
        assertTrue(tv.activity.isFinishing)
    }

    @Test
    fun chosenTimeZoneHoldsAfterStopAndStart() {
        // The chosen zone is set again when MainActivity starts after a stop (home and back)
        choose<TimeZoneSettingsFragment>(listOf(R.id.date_time_setting, R.id.time_zone), 3)
        // The zone is turned into a TimeZone the same way the settings test compares it.
        val chosen = TimeUtils.getTimeZone(tv.activity.appViewModelFactory.create(SettingsViewModel::class.java).getTimeZone())
        // The same controller goes through stop and then restart, as pressing home and coming back
        // would.
        tv.main.pause().stop()
        tv.main.restart().start().resume()
        tv.settle(5)
        // The JVM default is compared with the stored zone after the activity has started again
        // and settled.
        assertEquals(chosen, TimeZone.getDefault())
    }

    /** Moves the focus along [path] (each entry on the page the one before opened), and answers the page it ends on. */
    private fun open(path: List<Int>): Fragment {
        // The pager belongs to SettingsFragment; its items are the pages that successive entries
        // fill.
        val pager = tv.activity.findViewById<ViewPager2>(R.id.view_pager)
        // The pager jumps to the first page without animation, so each path starts from the main
        // list whatever the previous call left.
        pager.setCurrentItem(0, false)
        tv.settle(5)
        // At depth d the entry sits on page d. When several views carry the id, the last one in
        // layout order is taken; last() throws when there is none.
        path.forEachIndexed { depth, id ->
            val entry = views(tv.fragment<SettingsFragment>().requireView()).last { it.id == id }
            // Focusing the entry, not clicking it, fills the next page, as a TV remote's focus
            // moves would.
            entry.requestFocus()
            tv.settle(5)
            // The pager then shows that page. For example, a path of three ids ends on page 3.
            pager.setCurrentItem(depth + 1, false)
            tv.settle(5)
        }
        // This relies on SettingsFragment keeping one child container per pager page, in order.
        // For example, [content_setting, live_tv_categories] uses container 2.
        val container = tv.fragment<SettingsFragment>().childFragmentManager.fragments[path.size]
        // The page is the container's last child. When there is none, the message lists every
        // container's children to show where the walk stopped.
        return checkNotNull(container.childFragmentManager.fragments.lastOrNull()) { "$path: ${tv.fragment<SettingsFragment>().childFragmentManager.fragments.map { it.childFragmentManager.fragments }}" }
    }

    /**
     * The cast is unchecked, so a wrong page type fails only where the caller uses the result as
     * T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> page(path: List<Int>): T = open(path) as T

    private fun <T : Fragment> choose(path: List<Int>, index: Int): T =
        page<T>(path).also {
            // RadioGroup.check takes a view id, so choose relies on each page giving its buttons
            // ids equal to their positions.
            it.requireView().findViewById<RadioGroup>(R.id.radio_group).check(index)
            // Two rounds of 0.1 s let the choice be stored before the next page opens.
            tv.settle(2)
        }
}
