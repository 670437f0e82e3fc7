/*
 * Turns data-layer error types into alert dialogs with messages, status-code lines and button
 * callbacks. The general entry point, showDataErrorAlert, picks an alert by error subtype, shows
 * it and stores it in the inherited dialog field, and it does nothing while that stored dialog is
 * still showing. The three specialised methods build and show their alerts directly and never
 * store them, so the showing-check does not cover them. Most branches fall back to a generic
 * string resource when the error has no message of its own.
 */
package io.norvaza.phonecoreui.utils

import android.content.Context
import android.content.Intent
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.DataErrorType.ApiError
import io.norvaza.core.error.DataErrorType.AuthError.ExpiredSubscriptionError
import io.norvaza.core.error.DataErrorType.AuthError.ExpiredTokenError
import io.norvaza.core.error.DataErrorType.AuthError.WrongCredentialsError
import io.norvaza.core.error.DataErrorType.ConnectionError
import io.norvaza.core.error.DataErrorType.HostError
import io.norvaza.core.error.DataErrorType.RegionError
import io.norvaza.core.error.DataErrorType.ServerError
import io.norvaza.core.error.DataErrorType.TimeoutError
import io.norvaza.core.utils.isTrue
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.dialog.alert.ComposeAlert
import io.norvaza.phonecoreui.extension.toWebsiteUri
import timber.log.Timber

class ErrorDialog : AbsDialogManager() {
    fun showDataErrorAlert(
        context: Context,
        dataError: DataErrorType,
        cancelable: Boolean = true,
        onAgree: (() -> Unit)? = null,
        onNeutralOption: (() -> Unit)? = null
    ) {
        // Stops a second alert from stacking on top of one that this method opened earlier and
        // that is still visible.
        if (dialog?.isShowing.isTrue) return
        // Each branch builds an alert without showing it. The else branch logs the error and
        // returns, so an unmatched subtype shows nothing and leaves dialog unchanged.
        val alert: ComposeAlert = when (dataError) {
            is ConnectionError -> {
                val errorMessage = context.getString(R.string.network_error)
                context.createOkDialog(errorMessage, cancelable, onAgree)
            }
            is HostError -> {
                // Only the message is passed here, so onAgree and cancelable are not forwarded for
                // host errors.
                val errorMessage = context.getString(R.string.host_error)
                context.createOkDialog(errorMessage)
            }
            is TimeoutError -> {
                // As with host errors, the caller's callbacks and cancelable flag are not used.
                val errorMessage = context.getString(R.string.timeout_error)
                context.createOkDialog(errorMessage)
            }
            is ServerError ->
                context.createOkDialog(
                    dataError.message ?: context.getString(R.string.server_error),
                    message2 = context.getString(R.string.status_code, dataError.code)
                )
            is ApiError -> {
                // Rate-limited (429) errors get a plain OK dialog instead of reload/back buttons
                if (onNeutralOption != null && dataError.code != 429) {
                    // It is not cancelable, so the user has to choose reload (onAgree) or back
                    // (onNeutralOption). For example, code 500 with both callbacks gives this
                    // alert, while code 429 gives the OK dialog.
                    ComposeAlert(
                        context = context,
                        textMessage = dataError.message ?: context.getString(R.string.api_error),
                        cancelable = false,
                        positiveButtonMessage = R.string.reload,
                        onPositiveButtonPress = { onAgree?.invoke() },
                        negativeButtonMessage = R.string.back,
                        onNegativeButtonPress = { onNeutralOption.invoke() }
                    )
                } else context.createOkDialog(
                    dataError.message ?: context.getString(R.string.api_error),
                    onAgree == null, onAgree,
                    message2 = dataError.code?.let { context.getString(R.string.status_code, it) }
                )
            }
            is DataErrorType.AuthError ->
                context.createOkDialog(
                    dataError.message ?: context.getString(R.string.auth_error),
                    onAgree == null, onAgree,
                    message2 = dataError.code?.let { context.getString(R.string.status_code, it) }
                )
            is RegionError -> {
                // Region errors ignore the error's own message and code and always use the fixed
                // region string.
                val errorMessage = context.getString(R.string.region_error)
                // The OK button and the never-show-again button each call their optional callback,
                // and back-press dismissal is disabled.
                ComposeAlert(
                    context = context,
                    textMessage = errorMessage,
                    cancelable = false,
                    positiveButtonMessage = R.string.ok,
                    onPositiveButtonPress = { onAgree?.invoke() },
                    neutralButtonMessage = R.string.never_show_again,
                    onNeutralButtonPress = { onNeutralOption?.invoke() }
                )
            }
            else -> {
                Timber.e("Unknown error: $dataError")
                return
            }
        }
        // Showing the alert before storing it means the guard above sees it on the next call.
        alert.show()
        dialog = alert
    }

    fun showWrongCredentialsDialog(
        context: Context,
        dataError: WrongCredentialsError,
        m3uLink: String? = null,
        login: String? = null,
        password: String? = null
    ) {
        // Falls back to the generic auth string when the error carries no message.
        val characteristicMessage = dataError.message ?: context.getString(R.string.auth_error)
        // With no credentials the second line is just the status code, or null when code is null.
        // Otherwise the status line (empty if there is no code) is followed by the m3u link, or by
        // login and password lines when there is no link.
        val addition = if (m3uLink == null && login == null && password == null) {
            dataError.code?.let { context.getString(R.string.status_code, it) }
        } else {
            "${dataError.code?.let { context.getString(R.string.status_code, it) }.orEmpty()}\n" +
                    (if (m3uLink == null) {
                        "${context.getString(R.string.login_hint)}: $login" +
                                "\n${context.getString(R.string.password_hint)}: $password"
                    } else {
                        // A non-null link takes priority, so login and password are left out even
                        // when they are set.
                        m3uLink
                    })
        }
        context.createOkDialog(characteristicMessage, true, message2 = addition).show()
    }

    fun showExpiredTokenErrorDialog(
        context: Context,
        dataError: ExpiredTokenError,
        onAgree: () -> Unit
    ) {
        // Uses the generic auth string rather than the error's message. The dialog is not
        // cancelable, so onAgree is the only way forward.
        val characteristicMessage = context.getString(R.string.auth_error)
        context.createOkDialog(characteristicMessage, false, onAgree,
            message2 = dataError.code?.let { context.getString(R.string.status_code, it) }
        ).show()
    }

    fun showExpiredSubscriptionError(context: Context, dataError: ExpiredSubscriptionError,
                                     goToLoginAction: () -> Unit) {
        val characteristicMessage = context.getString(R.string.renew_subscription_title)
        // The retail-website text and status line are built only when code is non-null, so a
        // code-less error shows the title alone.
        val addition = dataError.code?.let {
            val text = context.getString(R.string.expired_token_error_message, dataError.retailWebsite) + '\n'
            text + context.getString(R.string.status_code, it)
        }
        // Both buttons call goToLoginAction first. Renew also opens the retail website with an
        // ACTION_VIEW intent.
        ComposeAlert(
            context = context,
            textMessage = characteristicMessage,
            cancelable = false,
            positiveButtonMessage = R.string.renew_button,
            onPositiveButtonPress = {
                goToLoginAction()
                context.startActivity(Intent(Intent.ACTION_VIEW,
                    dataError.retailWebsite?.toWebsiteUri()))
            },
            negativeButtonMessage = R.string.ok,
            onNegativeButtonPress = { goToLoginAction() },
            message2 = addition,
        ).show()
    }
}
