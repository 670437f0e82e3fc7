package io.norvaza.phonecoreui.utils

import android.app.Dialog

import io.norvaza.core.utils.CrashlyticsUtils

/**
 * Owns at most one dialog at a time and releases it on [destroyDialog].
 */
abstract class AbsDialogManager {
    protected var dialog: Dialog? = null

    fun destroyDialog() {
        // A failing dismiss is logged, not rethrown; the dialog then stays set.
        try {
            dialog?.apply {
                dismiss()
                dialog = null
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logException(e)
        }
    }
}
