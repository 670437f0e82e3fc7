/*
 * Drives PhoneSettingsScreenViewModel over a real SettingsRepository that stores its values in
 * shared preferences. Every other dependency is a reflective proxy that logs calls into calls and
 * answers a few by name. Each viewModel() call builds a fresh view model over the same
 * settingsRepository, so one instance can write settings and a second can be checked for reading
 * them back. Other tests fetch and save movie categories through a proxy MovieRepo. The last test
 * calls updateNetworkConnectionType directly under a shadowed ConnectivityManager and records
 * which network policy reaches its callback.
 */
package io.norvaza.phonesettings

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.interfaces.LinkRepo
import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo
import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.MovieRepo
import io.norvaza.core.datasource.repository.interfaces.ProfileRepo
import io.norvaza.core.datasource.repository.interfaces.SearchHistoryRepo
import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.SportEventRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo
import io.norvaza.core.datasource.repository.interfaces.UserRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.FeatureFlagsApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.phonesettings.state.ContentCategories
import io.norvaza.phonesettings.utils.updateNetworkConnectionType
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The settings screen's view model over the real SettingsRepository (shared preferences): each
 * setting is stored and read back by the next screen; content categories are offered per type and
 * saved; the mobile-data policy applies a change directly unless downloads run on mobile data.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSettingsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Filled by every proxy this class creates, both those inside each new view model and those
     * inside settingsRepository.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /** Records every call to an interface and answers from [answer], else a default. */
    private inline fun <reified T> recorder(crossinline answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            val arguments = args.orEmpty().filter { it !is Continuation<*> }
            // toString answers with the interface name and is not logged, so printing a proxy
            // leaves calls unchanged.
            if (method.name == "toString") return@newProxyInstance T::class.java.simpleName
            calls += method.name to arguments
            // Primitive booleans, ints and longs get false, 0 and 0L because null cannot be
            // unboxed into them. Any other type gets null.
            answer(method.name, arguments) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as T

    /**
     * The repository is real. Only its API and DAO dependencies are proxies, and
     * SharedPreferenceUtil over the Robolectric application holds the stored values.
     */
    private val settingsRepository = SettingsRepository(
        recorder<FeatureFlagsApi>(), recorder<ProfileApi>(), recorder<ProfileDao>(), recorder<InfoApi>(),
        SharedPreferenceUtil(context)
    )
    /**
     * Drama is enabled and Comedy disabled. Sorted by title, Comedy comes first, which the offered
     * list must follow.
     */
    private val movieCategories = listOf(Category("1", "Drama", 0), Category("2", "Comedy", 1, isEnabled = false))

    /**
     * Builds a new view model on each call, all over the same settingsRepository. The download
     * repositories answer their flows with an empty list, and MovieRepo answers the category fetch
     * and update with success.
     */
    private fun viewModel() = PhoneSettingsScreenViewModel(
        SavedStateHandle(),
        recorder<ProfileRepo>(),
        recorder<MovieDownloadRepo> { name, _ -> if (name == "getAllDownloadMoviesFlow") flowOf(emptyList<Any>()) else null },
        recorder<TvShowDownloadRepo> { name, _ -> if (name == "getAllDownloadEpisodesFlow") flowOf(emptyList<Any>()) else null },
        recorder<SportEventDownloadRepo> { name, _ -> if (name == "getAllDownloadSportEventsFlow") flowOf(emptyList<Any>()) else null },
        recorder<MovieRepo> { name, _ ->
            when (name) {
                "getCategoriesForSettings" -> StatefulData(State.SUCCESS, movieCategories)
                "updateMovieCategories" -> StatefulData(State.SUCCESS, Unit)
                else -> null
            }
        },
        recorder<TvShowRepo>(),
        recorder<SportEventRepo>(),
        recorder<LiveTvRepo>(),
        recorder<SearchHistoryRepo>(),
        recorder<LinkRepo>(),
        recorder<UserRepo>(),
        settingsRepository
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun everySettingIsStoredAndReadBackByTheNextScreen() {
        val first = viewModel()
        // Changes a set of fields on the first view model's current settings; each of them must
        // come back from a second view model.
        val changed = first.appSettingsFlow.value.copy(
            appLanguage = AppLanguage.FRENCH,
            timeFormat = TimeFormat.TWELVE_HOUR,
            timeZone = 3,
            saveDefaultTimeZone = false,
            saveLogin = false,
            rememberProfile = true,
            mobileNetworkType = MobileNetworkType.WIFI_ONLY,
            appCategory = AppCategory.LIVE_TV,
            myListCategory = MyListCategory.MY_TV_SHOWS,
            livePlayerType = PlayerType.VLC,
            vodPlayerType = PlayerType.VLC,
            subtitlesLanguage = "French",
            subtitlesFontSize = 22,
            playerSeekDistance = 30,
            autoPlayNextEpisode = false,
            inactivityAlert = false
        )
        first.updateAppSettings(changed)

        val read = viewModel().appSettingsFlow.value
        // defaultTimeZone is copied from the read value because the test never sets it, so only
        // the changed fields are compared.
        assertEquals(changed.copy(defaultTimeZone = read.defaultTimeZone), read)
    }

    @Test
    fun trialAccountsNeverAutoplayTheNextEpisode() {
        // Writes straight to the repository rather than through the view model, so each new view
        // model reads the stored value.
        settingsRepository.autoPlayNextEpisode = true
        assertTrue(viewModel().appSettingsFlow.value.autoPlayNextEpisode)
        // With accountType set to 99, the same stored true reads back as false.
        settingsRepository.accountType = 99
        assertFalse(viewModel().appSettingsFlow.value.autoPlayNextEpisode)
    }

    @Test
    fun contentCategoriesAreOfferedPerTypeAndSaved() {
        val viewModel = viewModel()
        viewModel.fetchMovieCategories()
        idle()
        val offered = viewModel.contentCategoriesStateFlow.value
        assertEquals(ContentCategories.ShowedCategories.MOVIE, offered.showedCategories)
        // The offered categories come sorted by title: Comedy, then Drama.
        assertEquals(movieCategories.sortedBy { it.title }, offered.movieCategories)

        // Flips visibility: Drama becomes disabled and Comedy enabled.
        val visible = movieCategories.map { it.copy(isEnabled = it.id == "2") }
        viewModel.updateMovieCategories(visible)
        idle()
        // The whole list reaches updateMovieCategories once, as its first argument.
        assertEquals(listOf(visible), calls.filter { it.first == "updateMovieCategories" }.map { it.second[0] })
        // After saving, showedCategories goes back to NONE.
        assertEquals(ContentCategories.ShowedCategories.NONE, viewModel.contentCategoriesStateFlow.value.showedCategories)
    }

    @Test
    fun mobileDataPolicyAppliesAtOnceUnlessDownloadsRunOnMobileData() {
        val applied = mutableListOf<MobileNetworkType>()
        val action = recorder<PhoneSettingsAction>()
        // The shadow of the application's ConnectivityManager. Its active network is set to Wi-Fi
        // and then to mobile below.
        val connectivity = Shadow.extract<ShadowConnectivityManager>(context.getSystemService(ConnectivityManager::class.java))

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // On Wi-Fi, a switch from ALWAYS_ASK to WIFI_ONLY with 2 as the second argument passes
        // WIFI_ONLY to the callback.
        updateNetworkConnectionType(context, 2, MobileNetworkType.ALWAYS_ASK, MobileNetworkType.WIFI_ONLY, action) { applied += it }

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        // On mobile with 0 as the second argument, WIFI_ONLY is passed to the callback as well.
        updateNetworkConnectionType(context, 0, MobileNetworkType.ALWAYS_ASK, MobileNetworkType.WIFI_ONLY, action) { applied += it }
        // On mobile with 2, the move from WIFI_ONLY to ALLOW_MOBILE_DATA also reaches the
        // callback.
        updateNetworkConnectionType(context, 2, MobileNetworkType.WIFI_ONLY, MobileNetworkType.ALLOW_MOBILE_DATA, action) { applied += it }

        assertEquals(listOf(MobileNetworkType.WIFI_ONLY, MobileNetworkType.WIFI_ONLY, MobileNetworkType.ALLOW_MOBILE_DATA), applied)
        // All three changes reached the callback, and the action proxy was never asked to
        // pauseAllDownloads.
        assertTrue(calls.none { it.first == "pauseAllDownloads" })
    }
}
