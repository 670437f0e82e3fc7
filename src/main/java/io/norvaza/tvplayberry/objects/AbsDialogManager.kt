/*
 * Base dialog holder: destroyDialog dismisses the current dialog and clears the field.
 */
package io.norvaza.tvplayberry.objects

import android.app.Dialog

import io.norvaza.core.utils.CrashlyticsUtils

abstract class AbsDialogManager : IDialogManager {
    protected var dialog: Dialog? = null

    override fun destroyDialog() {
        try {
            dialog?.apply {
                dismiss()
                // Reached only if dismiss returned, so a failure keeps the reference.
                dialog = null
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logException(e)
        }
    }
}
