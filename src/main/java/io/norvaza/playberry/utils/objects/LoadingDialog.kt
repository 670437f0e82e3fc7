/*
 * Shows a single shared LoadingViewDialog, skipping the call while the stored one is still
 * showing.
 */
package io.norvaza.playberry.utils.objects

import android.content.Context
import io.norvaza.core.utils.isTrue
import io.norvaza.playberry.ui.dialog.LoadingViewDialog

object LoadingDialog : AbsDialogManager() {

    fun showLoadingDialog(context: Context) {
        if (dialog?.isShowing.isTrue()) return
        LoadingViewDialog(context).apply {
            show()
            dialog = this
        }
    }

}
