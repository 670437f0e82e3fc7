/*
 * Shows a PlayberryLoadingViewDialog and stores it in the inherited dialog field, returning early
 * while the stored dialog is still showing.
 */
package io.norvaza.tvplayberry.objects

import android.content.Context
import io.norvaza.core.utils.isTrue
import io.norvaza.tvplayberry.ui.dialog.PlayberryLoadingViewDialog

object PlayberryLoadingDialog : AbsDialogManager(), ILoadingDialog {

    override fun showLoadingDialog(context: Context) {
        if (dialog?.isShowing.isTrue()) return

        dialog = PlayberryLoadingViewDialog(context).also { it.show() }
    }

}
