package io.norvaza.playberry.utils.objects

import android.content.Context
import io.norvaza.core.utils.isTrue
import io.norvaza.playberry.ui.dialog.PlayberryLoadingViewDialog

/**
 * Same single-dialog guard as LoadingDialog, but it shows a PlayberryLoadingViewDialog and keeps
 * its own dialog reference.
 */
object PlayberryLoadingDialog : AbsDialogManager() {
    fun showLoadingDialog(context: Context) {
        if (dialog?.isShowing.isTrue()) return
        PlayberryLoadingViewDialog(context).apply {
            show()
            dialog = this
        }
    }
}
