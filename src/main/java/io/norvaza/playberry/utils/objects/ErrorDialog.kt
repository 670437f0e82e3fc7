/*
 * Picks and shows one alert for a data error, keeping at most one error dialog on screen through
 * the inherited dialog field. Each error type gets its own message, button set and cancel rule:
 * most go through createOkDialog, while the API error with a back option and the region error
 * build a two-button Alert directly. The new alert is shown and then stored, and the next call
 * checks that stored dialog first. Error types with no branch are only logged.
 */
package io.norvaza.playberry.utils.objects

import android.content.Context
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.isTrue
import io.norvaza.playberry.R
import timber.log.Timber

class ErrorDialog : AbsDialogManager() {

    fun showDataErrorAlert(
        context: Context,
        dataError: DataErrorType,
        cancelable: Boolean = true,
        onAgree: (() -> Unit)? = null,
        onNeutralOption: (() -> Unit)? = null,
    ) {

        // If the dialog from an earlier call is still showing, this call does nothing, so its
        // callbacks never run.
        if (dialog?.isShowing.isTrue()) return

        val alert = when (dataError) {
            is DataErrorType.ConnectionError -> {
                val statusCodeMessage =
                    context.getString(R.string.network_error)
                createOkDialog(context, statusCodeMessage, cancelable, onAgree)
            }
            is DataErrorType.HostError -> {
                val statusCodeMessage =
                    context.getString(R.string.host_error)
                // A host error is never cancelable and has no onAgree callback, whatever the
                // caller passes.
                createOkDialog(context, statusCodeMessage, false)
            }
            is DataErrorType.ServerError -> {
                val statusMessage =
                    dataError.message ?: context.getString(R.string.server_error)
                // The status-code line is added only when the error carries a code; with a null
                // code statusCodeMessage stays null.
                val statusCodeMessage = dataError.code?.let {
                    context.getString(R.string.status_code, it)
                }
                createOkDialog(context, statusMessage, statusCodeMessage = statusCodeMessage)
            }
            is DataErrorType.AuthError -> {
                val statusMessage =
                    dataError.message ?: context.getString(R.string.auth_error)
                val statusCodeMessage = dataError.code?.let {
                    context.getString(R.string.status_code, it)
                }
                // An auth error is always cancelable here, ignoring the cancelable argument.
                createOkDialog(context, statusMessage, true, onAgree, statusCodeMessage = statusCodeMessage)
            }
            is DataErrorType.ApiError -> {
                // HTTP 429 (too many requests) always gets the plain OK dialog
                if (onNeutralOption != null && dataError.code != 429) {
                    (Alert(context))
                        .setTitle(dataError.message ?: context.getString(R.string.api_error))
                        .setCancelable(false)
                        .setPositiveButton(context.getString(R.string.reload)) { _, _ ->
                            onAgree?.invoke()
                        }
                        .setNegativeButton(R.string.back) { _, _ ->
                            onNeutralOption.invoke()
                        }
                        .create()
                } else {
                    val statusMessage = dataError.message ?: context.getString(R.string.api_error)
                    val statusCodeMessage = dataError.code?.let {
                        context.getString(R.string.status_code, it)
                    }
                    // The OK dialog can be dismissed only when there is no onAgree to run. For
                    // example, a 429 error with both callbacks gets a non-cancelable OK dialog,
                    // and the back callback is never offered.
                    createOkDialog(
                        context = context,
                        message = statusMessage,
                        cancelable = onAgree == null,
                        onAgree = onAgree,
                        statusCodeMessage = statusCodeMessage
                    )
                }
            }
            is DataErrorType.RegionError -> {
                // The region alert cannot be dismissed, so the user must pick OK or "never show
                // again".
                Alert(context)
                    .setTitle(context.getString(R.string.region_error))
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        onAgree?.invoke()
                    }
                    .setNeutralButton(R.string.never_show_again) { _, _ ->
                        onNeutralOption?.invoke()
                    }
                    .create()
            }
            else -> {
                // Unhandled types return before show(), so the stored dialog is left as it was.
                Timber.d("showErrorDialog $dataError")
                return
            }
        }

        // The alert is shown first and then stored, so the guard at the top of the next call sees
        // it.
        alert.show()
        dialog = alert
    }
}
