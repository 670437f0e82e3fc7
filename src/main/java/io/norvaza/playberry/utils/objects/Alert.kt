/*
 * Builds alert dialogs in the app's pop-up theme, or its left-to-right variant when forceLtr is
 * set. Its create() override makes every dialog built here recolour its buttons with the branding
 * colour.
 */
package io.norvaza.playberry.utils.objects

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.playberry.R

class Alert(context: Context, forceLtr: Boolean = false) : AlertDialog.Builder(
    context,
    if (!forceLtr) R.style.Theme_AppTheme_PopUp
    else R.style.Theme_AppTheme_PopUp_Ltr
) {

    override fun create(): AlertDialog {
        val alertDialog = super.create()
        // The buttons are only ready once the dialog is shown, so the recolouring waits for the
        // show listener. If getColor() returns null, the default colours stay.
        alertDialog.setOnShowListener {
            BrandingUtils.getColor()?.also { color ->
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color)
                alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(color)
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color)
            }
        }
        return alertDialog
    }

}
