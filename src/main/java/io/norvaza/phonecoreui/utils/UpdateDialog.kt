/*
 * Shows the update prompt in the dialog slot inherited from AbsDialogManager, so destroyDialog
 * dismisses it; back presses and outside taps cannot close it.
 */
package io.norvaza.phonecoreui.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.phonecoreui.R

/**
 * The prompt to install a required update. It stays open until [showUpdateDialog]'s onAgree
 * reports that the update started; cancelling runs onCancel.
 */
object UpdateDialog : AbsDialogManager() {

    fun showUpdateDialog(
        context: Context,
        onAgree: () -> Boolean,
        onCancel: () -> Unit
    ) {
        // While a prompt is on screen, a repeat call is ignored, including its new callbacks.
        if (dialog?.isShowing == true) return
        dialog = AlertDialog.Builder(context, R.style.Theme_AppTheme_PopUp)
            .setTitle(R.string.update_app_title)
            .setMessage(R.string.update_app_subtitle)
            .setCancelable(false)
            .setPositiveButton(R.string.button_download, null)
            .setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
            .create()
            .apply {
                // The buttons exist only once the dialog is shown, so the tint and the click
                // handler are set here. Replacing the positive button's click listener skips
                // AlertDialog's dismiss-on-click, which leaves the prompt open when onAgree
                // returns false.
                setOnShowListener {
                    BrandingUtils.color?.also {
                        getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(it)
                        getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(it)
                    }
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                        if (onAgree()) dismiss()
                    }
                }
                show()
            }
    }
}
