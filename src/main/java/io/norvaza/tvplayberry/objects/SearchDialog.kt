/*
 * Opens a cancelable voice search dialog, skipping the call while one is showing, and forwards
 * volume levels to it for animation.
 */
package io.norvaza.tvplayberry.objects

import android.content.Context
import io.norvaza.core.utils.isTrue
import io.norvaza.tvplayberry.ui.dialog.VoiceSearchDialog

/**
 * This holds singleton object for handling dialogs related to searching
 */
object SearchDialog : AbsDialogManager() {

    fun showVoiceSearchDialog(context: Context, onDismiss: () -> Unit) {
        if (dialog?.isShowing.isTrue()) return

        dialog = VoiceSearchDialog(context).also {
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
            it.setOnDismissListener { onDismiss() }
            it.show()
        }
    }

    fun animateVoiceInput(volume: Float) {
        // The safe cast yields null when the stored dialog is absent or of another type, making
        // the volume update a no-op.
        val dialog = dialog as? VoiceSearchDialog

        dialog?.animateVolume(volume)
    }
}
