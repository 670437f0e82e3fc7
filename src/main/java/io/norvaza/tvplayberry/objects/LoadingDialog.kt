package io.norvaza.tvplayberry.objects

import android.content.Context
import io.norvaza.core.utils.isTrue
import io.norvaza.tvplayberry.ui.dialog.LoadingViewDialog

/**
 * Simple loading dialog singleton
 */
object LoadingDialog : AbsDialogManager(), ILoadingDialog {

    /**
     * Show the dialog if not shown
     *
     * @param context Activity or application context to inflate layout for this dialog
     */
    override fun showLoadingDialog(context: Context) {
        // Only one dialog is kept. A call while it is showing is ignored, so dialogs are never
        // stacked.
        if (dialog?.isShowing.isTrue()) return

        dialog = LoadingViewDialog(context).also { it.show() }
    }
}
