/*
 * Helpers that drive login by link from the login activity, moving state through the view model,
 * the shared host in WebServiceModule and BrandingUtils. A login attempt reads the view model's
 * current M3U link text, saves it, and either sends the parsed login and password to a
 * remote-domain login or falls back to fetching the M3U. Success handlers can save a checked host,
 * set a login state, navigate and then finish the activity. Error handling turns each
 * DataErrorType into a dialog on the activity's errorDialog. A separate camera path runs ML Kit
 * barcode scanning on a frame and passes on the first barcode it finds.
 */
package io.norvaza.phonelogin.ui.utils

import android.content.Context
import android.widget.Toast
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.staticCompositionLocalOf
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import io.norvaza.analytics.logEnteredM3ULink
import io.norvaza.core.datasource.parser.CredentialsParser
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.di.actions.mobile.PhoneLoginScreenActions
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.isHostValid
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.entity.user.DeviceInfo
import io.norvaza.phonelogin.ui.activity.LoginActivity
import io.norvaza.phonelogin.viewmodel.LoginScreenViewModel
import timber.log.Timber

const val M3U_SPACE = "m3uspace"

/**
 * Reading this with no LoginActivity provided throws through error(), so composables that use it
 * must sit under a provider.
 */
val localLoginActivity = staticCompositionLocalOf<LoginActivity> {
    error("LoginActivity is not present")
}

fun loginByLink(
    viewModel: LoginScreenViewModel,
    deviceInfo: DeviceInfo,
    domainUrl: String,
    fallbackDomainUrl: String,
) {
    // Read once so that the redirect check, every parse and the save all see the same text.
    val m3uText = viewModel.currentM3ULinkText
    val isRedirect = viewModel.checkIsRedirect(m3uText)
    val username = CredentialsParser.parseLogin(m3uText)
    val password = CredentialsParser.parsePassword(m3uText)
    val service = CredentialsParser.parseService(m3uText)

    // Saved before branching, so the link is kept even when credentials cannot be parsed.
    viewModel.saveM3ULink(m3uText)

    // Both values must parse; text with a login but no password goes to fetchM3U.
    if (username != null && password != null) {
        viewModel.loginWithRemoteDomain(
            Credentials(
                name = username,
                password = password,
            ), deviceInfo, domainUrl, fallbackDomainUrl, isRedirect, service
        )
    } else {
        viewModel.fetchM3U()
    }
}

fun onLoginByLink(
    activity: LoginActivity,
    info: ServiceInfo,
    viewModel: LoginScreenViewModel,
    phoneLoginScreenActions: PhoneLoginScreenActions,
    isRedirect: Boolean = false,
) {
    // Branding is set up if either value is missing, so once both are set, later calls leave them
    // as they are.
    if (BrandingUtils.logo == null || BrandingUtils.color == null) {
        BrandingUtils.init(info.brandingInfo)
    }

    // The host is only checked on redirect; an invalid host shows a dialog, and the method still
    // sets the state, navigates and finishes.
    if (isRedirect) {
        if (isHostValid(WebServiceModule.host)) {
            viewModel.saveService(WebServiceModule.host)
        } else {
            showHostError(activity)
        }
    }

    // The state is set before navigation and before the activity finishes.
    viewModel.loginState = UserRepository.LoginState.LOGGED_SERVICE
    phoneLoginScreenActions.navigateToProfiles(activity)
    activity.finish()
}

fun onLinkResult(
    activity: LoginActivity,
    viewModel: LoginScreenViewModel,
    phoneLoginScreenActions: PhoneLoginScreenActions,
) {
    val service = CredentialsParser.parseService(viewModel.currentM3ULinkText)
    // If no service is parsed, nothing is saved and no host dialog appears.
    if (service != null) {
        if (isHostValid(service)) {
            viewModel.saveService(service)
        } else {
            showHostError(activity)
        }
    }
    // Link results are marked LOGGED_LINK, while onLoginByLink uses LOGGED_SERVICE.
    viewModel.loginState = UserRepository.LoginState.LOGGED_LINK
    logEnteredM3ULink(viewModel.currentM3ULinkText)
    phoneLoginScreenActions.navigateToFakeScreen(activity)
    activity.finish()
}

/**
 * Uses the safe call, so nothing is shown while errorDialog is null.
 */
fun showHostError(activity: LoginActivity) {
    activity.errorDialog?.showDataErrorAlert(
        context = activity,
        dataError = DataErrorType.HostError,
    )
}

fun handleLoginByLinkError(
    activity: LoginActivity,
    error: DataErrorType,
    viewModel: LoginScreenViewModel,
) {
    // Being offline always gives the connection dialog, whatever the error, and resetError runs
    // only in the online branch.
    if (!NetworkUtils.isConnected(activity)) {
        activity.errorDialog?.showDataErrorAlert(
            context = activity,
            dataError = DataErrorType.ConnectionError,
        )
    } else {
        // Subscription, token and credential errors get their own dialogs, certificate errors get
        // none, HostError and UnknownError both show the host dialog, and any other type gets the
        // generic alert.
        when (error) {
            is DataErrorType.AuthError.ExpiredSubscriptionError ->
                activity.errorDialog?.showExpiredSubscriptionError(
                    context = activity,
                    dataError = error
                ) {

                }

            is DataErrorType.AuthError.ExpiredTokenError ->
                activity.errorDialog?.showExpiredTokenErrorDialog(
                    context = activity,
                    dataError = error
                ) {

                }

            is DataErrorType.AuthError.WrongCredentialsError ->
                activity.errorDialog?.showWrongCredentialsDialog(
                    context = activity,
                    dataError = error,
                    m3uLink = viewModel.currentM3ULinkText
                )

            is DataErrorType.CertificateError -> {
                // Certificate errors show no dialog
            }

            is DataErrorType.RegionError -> {
                // The neutral button clears showVpnWarning on the view model.
                activity.errorDialog?.showDataErrorAlert(
                    context = activity,
                    dataError = error,
                    onNeutralOption = { viewModel.showVpnWarning = false },
                )
            }

            is DataErrorType.HostError,
            is DataErrorType.UnknownError ->
                showHostError(activity)

            else -> activity.errorDialog?.showDataErrorAlert(
                context = activity,
                dataError = error,
            )
        }
        // Clears the error after its dialog is requested.
        viewModel.resetError()
    }
}

fun processImage(context: Context, imageProxy: ImageProxy, onQrCodeReadCallback: (Barcode) -> Unit) {
    // A frame without a media image is closed at once, so the camera can deliver the next one.
    val mediaImage = imageProxy.image

    if (mediaImage != null) {
        // Rotation is passed so the scanner reads the frame upright.
        val image = InputImage.fromMediaImage(
            mediaImage,
            imageProxy.imageInfo.rotationDegrees
        )

        // A new client is made for each frame and closed once its work ends.
        val scanner = BarcodeScanning.getClient()
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                val barcode = barcodes.firstOrNull()
                // Only the first result is used; an empty list calls nothing.
                if (barcode != null) {
                    onQrCodeReadCallback(barcode)
                }
            }
            .addOnFailureListener {
                Timber.tag("QR_CODE_ERROR").e(it)
                Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
            }
            .addOnCompleteListener {
                // This runs after success or failure, so the frame and the scanner are closed on
                // both paths.
                imageProxy.close()
                scanner.close()
            }
    } else {
        imageProxy.close()
    }
}
