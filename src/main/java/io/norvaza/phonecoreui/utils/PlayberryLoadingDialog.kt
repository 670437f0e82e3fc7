/*
 * Uses the same single-dialog guard as LoadingDialog, but with the Playberry wrapper: while the
 * stored dialog is showing, further calls do nothing.
 */
package io.norvaza.phonecoreui.utils

import android.content.Context

import io.norvaza.core.utils.isTrue
import io.norvaza.phonecoreui.dialog.PlayberryLoadingDialogWrapper

object PlayberryLoadingDialog : AbsDialogManager() {

    fun showLoadingDialog(context: Context) {
        if (dialog?.isShowing.isTrue) return

        dialog =
            PlayberryLoadingDialogWrapper(context).apply { show() }
    }
}
