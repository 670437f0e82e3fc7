/*
 * Shows an app-update prompt and then a non-cancelable download-progress dialog, keeping the
 * current one in the inherited dialog property so both functions can see what is on screen. The
 * prompt's Download button gets no builder listener; its click handler is attached once the dialog
 * is shown, so the Boolean from onAgree decides whether the prompt closes.
 * showUpdateProgressDialog dismisses whatever tracked dialog is showing before it replaces the
 * property with the progress dialog.
 */
package io.norvaza.tvplayberry.objects

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.isTrue
import io.norvaza.tvplayberry.R

object UpdateDialog : AbsDialogManager() {

    fun showUpdateDialog(context: Context, onAgree: () -> Boolean) {
        // A second call while the tracked dialog reports showing does nothing, so repeated update
        // checks do not stack prompts.
        if (dialog?.isShowing.isTrue()) return
        val alertDialog = AlertDialog.Builder(context, R.style.AppTheme_PopUp)
            .setTitle(R.string.update_app_title)
            .setMessage(R.string.update_app_subtitle)
            .setPositiveButton(R.string.button_download, null)
            .setNegativeButton(R.string.cancel, { _, _ -> })
            .create()

        alertDialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(di: DialogInterface) {
                // Button text is tinted only when a branding color is set; otherwise the theme's
                // button colors stay.
                BrandingUtils.color?.let { color ->
                    val highLightColor = ContextCompat.getColor(context, R.color.white)
                    DrawableUtils.getFocusableColor(highLightColor, color)
                        .let {
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(it)
                            alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(it)
                            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(it)
                        }
                }

                // Setting the click listener on the shown button replaces AlertDialog's own
                // handler, which would dismiss on any click, so the prompt stays open when onAgree
                // returns false.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            if (onAgree()) {
                                alertDialog.dismiss()
                            }
                        }
                    })
            }
        })

        alertDialog.show()
        // Buttons exist only after show(), and focusing Download puts a D-pad user on it at once.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
            requestFocus()
        }
        // Stored so that a later prompt call is skipped and the progress dialog can dismiss this
        // one.
        dialog = alertDialog
    }

    fun showUpdateProgressDialog(context: Context) {
        if (dialog?.isShowing.isTrue()) {
            dialog?.dismiss()
        }

        // The title is formatted with the app name, and being non-cancelable means Back cannot
        // close the progress view.
        dialog = Alert(context)
            .setTitle(context.getString(R.string.update_app_download_title, context.getString(R.string.app_name)))
            .setView(R.layout.dialog_update_progress)
            .setCancelable(false)
            .show()
    }
}
