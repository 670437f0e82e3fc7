/*
 * A Compose screen where the user types or scans a link and starts a login, with a loading dialog
 * over it. Login can start from four places: the keyboard Done action, the button, a scanned QR
 * value arriving in the field's update pass, and the shouldLogin flag. Each of these calls
 * loginByLink with the view model, the device info and both domain URLs from
 * phoneLoginScreenActions, never with the text itself. The text reaches the view model through the
 * field's listeners, which write currentM3ULinkText. Three effects watch screenState for login
 * data, the goToFakeScreen flag and an error, and hand each off to its helper.
 */
package io.norvaza.phonelogin.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import io.norvaza.core.di.actions.mobile.PhoneLoginScreenActions
import io.norvaza.core.utils.brandColor
import io.norvaza.data.entity.user.DeviceInfo
import io.norvaza.phonecoreui.dialog.PlayberryLoadingDialog
import io.norvaza.phonelogin.R
import io.norvaza.phonelogin.ui.state.LoginScreenState
import io.norvaza.phonelogin.ui.utils.handleLoginByLinkError
import io.norvaza.phonelogin.ui.utils.localLoginActivity
import io.norvaza.phonelogin.ui.utils.loginByLink
import io.norvaza.phonelogin.ui.utils.onLinkResult
import io.norvaza.phonelogin.ui.utils.onLoginByLink
import io.norvaza.phonelogin.ui.views.M3ULinkTextInputField
import io.norvaza.phonelogin.viewmodel.LoginScreenViewModel

/**
 * m3uLink pre-fills the field when the view is created. It is also written into the view model
 * when shouldLogin is set.
 */
@Composable
fun LoginLinkScreen(
    m3uLink: String?,
    deviceInfo: DeviceInfo,
    screenState: LoginScreenState,
    loginViewModel: LoginScreenViewModel,
    onQrButtonClick: () -> Unit,
    phoneLoginScreenActions: PhoneLoginScreenActions,
    modifier: Modifier = Modifier
) {
    val loginActivity = localLoginActivity.current
    val brandColor = Color(loginActivity.brandColor)
    // This can be null, so each hide call uses ?. and is skipped when no controller is present.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The key is a Boolean, so the effect only restarts when loginData switches between null and
    // non-null. If loginData changes from value A to a non-null value B, the key stays true and
    // onLoginByLink is not called again.
    LaunchedEffect(screenState.loginData != null) {
        if (screenState.loginData != null) {
            onLoginByLink(
                loginActivity,
                screenState.loginData,
                loginViewModel,
                phoneLoginScreenActions,
                screenState.isRedirect
            )
        }
    }

    // This reacts to a change of the flag. If goToFakeScreen stays true across recompositions,
    // onLinkResult is not repeated. It is only called again after the flag has been false in
    // between.
    LaunchedEffect(screenState.goToFakeScreen) {
        if (screenState.goToFakeScreen) {
            onLinkResult(
                loginActivity,
                loginViewModel,
                phoneLoginScreenActions
            )
        }
    }

    // Unlike the loginData effect, this is keyed on the error value itself. A different non-null
    // error restarts it and cancels the running coroutine, but an equal error does not.
    LaunchedEffect(screenState.error) {
        if (screenState.error != null) {
            handleLoginByLinkError(
                loginActivity,
                screenState.error,
                loginViewModel
            )
        }
    }

    // The start and end margins come from resources, while the 104.dp top gap and the zero bottom
    // gap are fixed.
    Column(
        modifier
            .background(colorResource(id = R.color.screen_background))
            .padding(
                start = dimensionResource(id = R.dimen.default_margin),
                top = 104.dp,
                end = dimensionResource(id = R.dimen.default_margin),
                bottom = 0.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // With a null contentDescription, accessibility services treat the logo as decorative.
        Image(
            painter = painterResource(id = R.drawable.playberry_logo),
            contentDescription = null,
            Modifier
                .size(dimensionResource(id = R.dimen.login_logo_size)),
        )
        // This takes the dimension's raw number and uses it as sp. For example, a 16dp resource
        // gives 16.sp, which then scales with the user's font size setting.
        val m3uTextStyle = TextStyle(
            color = colorResource(id = R.color.white),
            fontSize = dimensionResource(id = R.dimen.login_text_size).value.sp
        )
        Text(
            text = stringResource(id = R.string.m3u_hint),
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.default_margin_infinity_big))
                .align(Alignment.Start),
            style = m3uTextStyle,
        )
        // The factory runs once when the view is created. Its listeners capture loginViewModel,
        // deviceInfo, phoneLoginScreenActions and keyboardController from that first composition,
        // and later values of these are not seen by the listeners.
        AndroidView(
            factory = { context ->
                M3ULinkTextInputField(context).apply {
                    // Here the login starts before the keyboard is hidden, which is the reverse of
                    // the button's order.
                    setOnDoneClickListener {
                        loginByLink(
                            viewModel = loginViewModel,
                            deviceInfo = deviceInfo,
                            domainUrl = phoneLoginScreenActions.domainUrl,
                            fallbackDomainUrl = phoneLoginScreenActions.fallbackDomainUrl
                        )
                        keyboardController?.hide()
                    }
                    setQrButtonClickListener {
                        onQrButtonClick()
                    }

                    // The link is applied only at creation. The callback also writes it into the
                    // view model, so a login without any edit still has the text.
                    m3uLink?.let {
                        setupText(it, { loginViewModel.currentM3ULinkText = it })
                    }

                    // Each edit is copied into the view model. The login calls receive no text, so
                    // this copy is how typed text reaches them.
                    addTextChangedListener {
                        loginViewModel.currentM3ULinkText = it
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.default_margin_small)),
            update = { view ->
                // A scanned QR code fills the field and logs in right away
                screenState.qrCodeUrl?.let {
                    // The field and the view model text are set before the login call, so the
                    // login uses the scanned value.
                    view.setupText(it, { loginViewModel.currentM3ULinkText = it })
                    // setQrCode(null) comes before the login, so one scanned value leads to one
                    // fill and one login, not one on every update pass.
                    loginViewModel.setQrCode(null)
                    loginByLink(
                        viewModel = loginViewModel,
                        deviceInfo = deviceInfo,
                        domainUrl = phoneLoginScreenActions.domainUrl,
                        fallbackDomainUrl = phoneLoginScreenActions.fallbackDomainUrl
                    )
                }
            }
        )
        // The button is disabled while isLoginButtonEnabled is false. When pressed, it hides the
        // keyboard and then starts the login.
        Button(
            onClick = {
                keyboardController?.hide()
                loginByLink(
                    viewModel = loginViewModel,
                    deviceInfo = deviceInfo,
                    domainUrl = phoneLoginScreenActions.domainUrl,
                    fallbackDomainUrl = phoneLoginScreenActions.fallbackDomainUrl
                )
            },
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.default_margin_big))
                .height(dimensionResource(id = R.dimen.login_button_height)),
            enabled = screenState.isLoginButtonEnabled,
            shape = RoundedCornerShape(13.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.login_button_color),
                disabledBackgroundColor = colorResource(id = R.color.gray_disabled)
            ),
            contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.default_margin_infinity_big))
        ) {
            // The label uses the same dp-number-as-sp sizing as the hint above.
            Text(
                text = stringResource(id = R.string.loginNow),
                fontSize = dimensionResource(id = R.dimen.login_text_size).value.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    // The dialog sits outside the Column, and its visibility follows only isLoading.
    PlayberryLoadingDialog(
        isLoading = screenState.isLoading
    )

    // Runs during composition, not in an effect. The flag is reset before the login call so the
    // recompositions that follow do not start it again. The field's factory has not run yet, so
    // the given link is handed to the view model here.
    if (screenState.shouldLogin) {
        loginViewModel.setShouldLogin(false)
        // When m3uLink is null, the login uses whatever text the view model already holds.
        m3uLink?.let { loginViewModel.currentM3ULinkText = it }
        loginByLink(
            viewModel = loginViewModel,
            deviceInfo = deviceInfo,
            domainUrl = phoneLoginScreenActions.domainUrl,
            fallbackDomainUrl = phoneLoginScreenActions.fallbackDomainUrl
        )
    }
}
