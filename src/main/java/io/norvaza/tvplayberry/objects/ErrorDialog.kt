/*
 * Turns a DataErrorType into an alert dialog, shows it and moves focus to a button so a remote can
 * act at once. showDataErrorAlert picks the dialog by error type, wires onAgree and
 * onNeutralOption to its buttons, and stores it in the inherited dialog field. While the stored
 * dialog is showing, later errors are dropped rather than stacked.
 */
package io.norvaza.tvplayberry.objects

import android.content.Context

import androidx.appcompat.app.AlertDialog

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.isFullyVisible
import io.norvaza.core.utils.isTrue
import io.norvaza.tvplayberry.R

import timber.log.Timber

class ErrorDialog : AbsDialogManager() {

    fun showDataErrorAlert(
        context: Context,
        dataError: DataErrorType,
        onAgree: (() -> Unit)? = null,
        onNeutralOption: (() -> Unit)? = null,
    ) {
        // If an error arrives while the stored dialog is on screen, it is ignored and its
        // callbacks never run.
        if (dialog?.isShowing.isTrue) {
            return
        }

        val errorDialog = when {
            dataError is DataErrorType.ConnectionError -> {
                createOkDialog(context, message = context.getString(R.string.network_error))
            }

            dataError is DataErrorType.HostError -> {
                createOkDialog(context, message = context.getString(R.string.host_error))
            }

            // The server's own message wins over the generic text, and a status-code line is added
            // only when a code is present.
            dataError is DataErrorType.ServerError -> {
                createOkDialog(context,
                    message = dataError.message ?: context.getString(R.string.server_error),
                    additionalMessage = dataError.code?.let { context.getString(R.string.status_code, it) }
                )
            }

            // OK runs onAgree. The dialog stays cancelable, so Back closes it without running
            // onAgree.
            dataError is DataErrorType.AuthError -> {
                createOkDialog(context,
                    message = dataError.message ?: context.getString(R.string.auth_error),
                    doDissmis = true,
                    onNeutralOption = onAgree,
                    additionalMessage = dataError.code?.let { context.getString(R.string.status_code, it) }
                )
            }

            dataError is DataErrorType.ApiError -> {
                // The Reload/Back form needs a Back handler and is skipped for code 429. For
                // example, a 429 with both callbacks gets the OK dialog below, where OK runs
                // onAgree and Back cannot close it.
                if (onNeutralOption != null && dataError.code != 429) {
                    Alert(context)
                        .setTitle(dataError.message ?: context.getString(R.string.api_error))
                        .setCancelable(false)
                        .setPositiveButton(context.getString(R.string.reload)) { _, _ ->
                            onAgree?.invoke()
                        }
                        .setNegativeButton(R.string.back) { _, _ ->
                            onNeutralOption()
                        }
                        .create()
                } else {
                    createOkDialog(context,
                        message = dataError.message ?: context.getString(R.string.api_error),
                        doDissmis = onAgree == null,
                        onNeutralOption = onAgree,
                        additionalMessage = dataError.code?.let { context.getString(R.string.status_code, it) }
                    )
                }
            }

            // OK sits in the negative slot and never-show-again in the positive slot, so the focus
            // step below lands on never-show-again.
            dataError is DataErrorType.RegionError -> {
                Alert(context)
                    .setTitle(context.getString(R.string.region_error))
                    .setCancelable(false)
                    .setNegativeButton(R.string.ok) { _, _ ->
                        onAgree?.invoke()
                    }
                    .setPositiveButton(R.string.never_show_again) { _, _ ->
                        onNeutralOption?.invoke()
                    }
                    .create()
            }

            else -> {
                // Unhandled types are only logged, and the return leaves the stored dialog
                // unchanged.
                Timber.d("showErrorDialog $dataError")
                return
            }
        }

        // Buttons are looked up only after show(), because AlertDialog creates them once it is
        // shown.
        errorDialog.show()

        // In the Reload/Back form, Back gets focus if it is fully on screen, otherwise Reload
        // does. Every other dialog focuses its positive button.
        if (dataError is DataErrorType.ApiError && errorDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            val negativeButton = errorDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            val positiveButton = errorDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            negativeButton?.run {
                if (isFullyVisible()) {
                    requestFocus()
                } else {
                    positiveButton?.requestFocus()
                }
            } ?: positiveButton?.requestFocus()
        } else {
            errorDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
        }

        // The dialog is stored after showing so the check at the top sees it on the next call.
        dialog = errorDialog
    }
}

/**
 * An OK dialog with [message] as its title and [additionalMessage] under it; [doDissmis] lets
 * Back close it, and [onNeutralOption] runs on OK.
 */
private fun createOkDialog(
    context: Context,
    message: String,
    additionalMessage: String? = null,
    doDissmis: Boolean = true,
    onNeutralOption: (() -> Unit)? = null
) = Alert(context)
    .setTitle(message)
    .setMessage(additionalMessage)
    .setCancelable(doDissmis)
    .setPositiveButton(R.string.ok) { _, _ -> onNeutralOption?.invoke() }
    .create()
