/*
 * Drives LoginScreenViewModel through loginByLink with proxy repositories that log calls into
 * calls. The link repository keeps whatever is saved in storedLink and serves it back. The user
 * repository answers login with loginResult. Each test types a link, runs the login and drains the
 * main looper. It then checks which repository calls the link caused and what the screen state
 * holds.
 */
package io.norvaza.phonelogin

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.datasource.repository.interfaces.LinkRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.datasource.repository.interfaces.UserRepo
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.entity.user.DeviceInfo
import io.norvaza.phonelogin.ui.utils.loginByLink
import io.norvaza.phonelogin.usecase.LoginByRemoteDomainUseCase
import io.norvaza.phonelogin.viewmodel.LoginScreenViewModel
import io.norvaza.testing.argsOf
import io.norvaza.testing.recorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The login screen's link field: a provider link logs in with the login and password it carries
 * at the service it names, a link without them opens the plain playlist; the screen state then
 * says which route follows (profiles, playlist screen or an error dialog).
 */
@RunWith(RobolectricTestRunner::class)
class LoginByLinkTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Set by save or setM3uLink and returned by getM3uLink, so a link saved during login is the
     * one read back later.
     */
    private var storedLink: String? = null
    /**
     * Defaults to a wrong-credentials error. acceptedLoginLeadsToProfiles swaps in a success
     * before logging in.
     */
    private var loginResult: StatefulData<ServiceInfo> =
        StatefulData(State.ERROR, error = DataErrorType.AuthError.WrongCredentialsError())

    private val userRepo = recorder<UserRepo>(calls) { name, _ -> if (name == "login") loginResult else null }
    private val linkRepo = recorder<LinkRepo>(calls) { name, args ->
        when (name) {
            "save", "setM3uLink" -> { storedLink = args[0] as String?; Unit }
            "getM3uLink" -> storedLink
            "getM3u" -> StatefulData(State.SUCCESS, data = emptyList<Any>())
            else -> null
        }
    }
    private val viewModel = LoginScreenViewModel(
        SavedStateHandle(),
        LoginByRemoteDomainUseCase(userRepo),
        userRepo,
        linkRepo,
        recorder<SettingsRepo>(calls)
    )

    private fun enterAndLogin(link: String) {
        viewModel.currentM3ULinkText = link
        // Passes a default DeviceInfo and two domain URLs. The assertions check only what is
        // derived from the typed link.
        loginByLink(viewModel, DeviceInfo(), "https://domain.example/", "https://fallback.example/")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun providerLinkLogsInWithItsCredentialsAtItsService() {
        enterAndLogin("https://tv.norvaza.example/get/x/demo/demo123")

        // saveService gets the link's host alone, with no scheme or path.
        assertEquals(listOf(listOf("tv.norvaza.example")), calls.argsOf("saveService"))
        // For this link, the last two path segments become the login and the password of the
        // single login call.
        assertEquals(Credentials("demo", "demo123"), calls.argsOf("login").single()[0])
        assertEquals("https://tv.norvaza.example/get/x/demo/demo123", storedLink)
        // A link carrying credentials does not fetch the playlist.
        assertTrue(calls.argsOf("getM3u").isEmpty())
        // Wrong credentials: the error route, neither profiles nor the playlist screen.
        val state = viewModel.loginScreenState.value
        assertTrue(state.error is DataErrorType.AuthError.WrongCredentialsError)
        assertEquals(null, state.loginData)
        assertFalse(state.isLoading)
    }

    @Test
    fun acceptedLoginLeadsToProfiles() {
        val info = ServiceInfo("token", "Bearer", null, BrandingInfo(null, null))
        // A success whose data is the ServiceInfo that must end up as loginData.
        loginResult = StatefulData(State.SUCCESS, data = info)

        enterAndLogin("https://tv.norvaza.example/get/x/demo/demo123")

        assertEquals(info, viewModel.loginScreenState.value.loginData)
        assertEquals(null, viewModel.loginScreenState.value.error)
    }

    @Test
    fun linkWithoutCredentialsOpensThePlainPlaylist() {
        enterAndLogin("https://tv.norvaza.example/files/playlist.m3u")

        // A link without a login and password never calls login. The link itself is fetched as the
        // playlist, and the state switches to the plain playlist screen.
        assertTrue(calls.argsOf("login").isEmpty())
        assertEquals(listOf(listOf("https://tv.norvaza.example/files/playlist.m3u")), calls.argsOf("getM3u"))
        assertTrue(viewModel.loginScreenState.value.goToFakeScreen)
    }
}
