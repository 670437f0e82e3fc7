/*
 * Ignores calls while the stored dialog is showing; otherwise it shows a new loading dialog and
 * stores it in the inherited field.
 */
package io.norvaza.phonecoreui.utils

import android.content.Context

import io.norvaza.core.utils.isTrue
import io.norvaza.phonecoreui.dialog.LoadingDialogWrapper

object LoadingDialog : AbsDialogManager() {

    fun showLoadingDialog(context: Context) {
        if (dialog?.isShowing.isTrue) return
        dialog =
            LoadingDialogWrapper(context).apply { show() }
    }
}
