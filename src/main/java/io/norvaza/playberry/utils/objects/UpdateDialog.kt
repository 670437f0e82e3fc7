/*
 * Manages the app-update dialogs through the dialog slot inherited from AbsDialogManager. The
 * prompt asks the user to download, and the progress dialog replaces whatever is showing in that
 * slot.
 */
package io.norvaza.playberry.utils.objects

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.isTrue
import io.norvaza.playberry.R

object UpdateDialog : AbsDialogManager() {

    fun showUpdateDialog(
        context: Context,
        onAgree: () -> Boolean
    ) {
        // Returns early if the dialog held in the slot is already showing, so repeated calls do
        // not stack prompts.
        if (dialog?.isShowing.isTrue()) return
        dialog = AlertDialog.Builder(context, R.style.Theme_AppTheme_PopUp)
            .setTitle(R.string.update_app_title)
            .setMessage(R.string.update_app_subtitle)
            .setPositiveButton(R.string.button_download, null)
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .create()
            .apply {
                setOnShowListener {
                    BrandingUtils.getColor()?.toInt()?.also {
                        getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(it)
                        getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(it)
                        getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(it)
                    }
                    // The dialog stays open unless onAgree reports success
                    val button = getButton(AlertDialog.BUTTON_POSITIVE)
                    button.setOnClickListener {
                        // If onAgree returns false, the prompt stays open so the user can try
                        // again.
                        if (onAgree())
                            dismiss()
                    }
                }
                show()
            }
    }

    fun showUpdateProgressDialog(context: Context) {
        // Unlike the prompt, this dismisses any dialog still showing and takes over the slot, so
        // the progress view replaces the prompt.
        if (dialog?.isShowing.isTrue())
            dialog?.dismiss()
        dialog = Alert(context)
            .setTitle(
                context.getString(
                    R.string.update_app_download_title,
                    context.getString(R.string.app_name)
                )
            )
            .setView(R.layout.dialog_update_progress)
            .setCancelable(false)
            .show()
    }

}
