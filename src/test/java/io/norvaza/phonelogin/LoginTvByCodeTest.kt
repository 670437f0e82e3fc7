/*
 * Drives AuthOnTvViewModel and the processImage helper with proxy repositories that log calls into
 * calls. The code sender answers with answer, and the link repository always returns link. Tests
 * enter a code either symbol by symbol or as a scanned string, then advance the main looper.
 * Finally they check what was sent and the otp or scanner screen state.
 */
package io.norvaza.phonelogin

import android.os.Looper
import androidx.camera.core.ImageProxy
import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.datasource.repository.interfaces.CrossPlatformLoginRepo
import io.norvaza.core.datasource.repository.interfaces.LinkRepo
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.phonelogin.ui.utils.OtpAction
import io.norvaza.phonelogin.ui.utils.processImage
import io.norvaza.phonelogin.viewmodel.AuthOnTvViewModel
import io.norvaza.testing.argsOf
import io.norvaza.testing.recorder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Logging a TV in from the phone: the code the TV shows, typed or scanned, goes to the service
 * with the phone's playlist link, and the screen shows the answer.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTvByCodeTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Success with Unit by default. expiredCodeIsShownAsExpired replaces it with an error before
     * entering the code.
     */
    private var answer: StatefulData<Any> = StatefulData(State.SUCCESS, data = Unit)
    private val link = "https://tv.norvaza.example/get/x/demo/demo123"
    private val viewModel = AuthOnTvViewModel(
        SavedStateHandle(),
        recorder<CrossPlatformLoginRepo>(calls) { name, _ -> if (name == "sendLoginCodeFromPhone") answer else null },
        recorder<LinkRepo>(calls) { name, _ -> if (name == "getM3uLink") link else null }
    )

    /**
     * Advances the main looper clock by 2 s, running delayed tasks that fall due in that time as
     * well as those already queued.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun type(code: String) =
        code.forEachIndexed { index, symbol -> viewModel.onOtpAction(OtpAction.OnEnterSymbol(symbol.toString(), index)) }

    @Test
    fun typedCodeIsSentLowercasedWithThePhonesLink() {
        type("AB12CD")
        viewModel.enterCode()
        settle()

        // The typed AB12CD is sent once as ab12cd, together with the link from getM3uLink.
        assertEquals(listOf(listOf("ab12cd", link)), calls.argsOf("sendLoginCodeFromPhone"))
        assertEquals(true, viewModel.otpScreenState.value.isValid)
    }

    @Test
    fun expiredCodeIsShownAsExpired() {
        // An ApiError with code 410 must set isTokenExpiredError and leave isValid and isLoading
        // false.
        answer = StatefulData(State.ERROR, error = DataErrorType.ApiError(code = 410))
        type("ab12cd")
        viewModel.enterCode()
        settle()

        val state = viewModel.otpScreenState.value
        assertEquals(false, state.isValid)
        assertTrue(state.isTokenExpiredError)
        assertEquals(false, state.isLoading)
    }

    @Test
    fun scannedCodeOfAnotherLengthIsRefusedWithoutAsking() {
        // Five characters, one fewer than the six-character codes accepted elsewhere in this
        // class, are refused and nothing is sent.
        viewModel.setQrCode("12345")
        settle()

        assertEquals(false, viewModel.scannerScreenState.value.isCorrectCodeFormat)
        assertTrue(calls.argsOf("sendLoginCodeFromPhone").isEmpty())
    }

    @Test
    fun scannedCodeIsSent() {
        // A six-character scan is sent without any enterCode call, lowercased to qwe123 and paired
        // with the link.
        viewModel.setQrCode("QWE123")
        settle()

        assertEquals(listOf(listOf("qwe123", link)), calls.argsOf("sendLoginCodeFromPhone"))
        assertEquals(true, viewModel.scannerScreenState.value.isValid)
    }

    @Test
    fun frameWithoutImageIsClosedSoTheCameraSendsTheNext() {
        // CameraX hands the analyzer no further frame until this one is closed.
        val frame = recorder<ImageProxy>(calls)
        processImage(RuntimeEnvironment.getApplication(), frame) {}

        assertEquals(listOf(emptyList<Any?>()), calls.argsOf("close"))
    }
}
