/*
 * Builds AlertDialogs with the popup theme, or its left-to-right variant when forceLtr is set. It
 * tints the positive, neutral and negative button text in the brand color. Callers use it like a
 * normal AlertDialog.Builder, since show also goes through create.
 */
package io.norvaza.phonecoreui.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonecoreui.R

class Alert(private val dialogContext: Context, forceLtr: Boolean = false) : AlertDialog.Builder(
    dialogContext,
    if (forceLtr) R.style.Theme_AppTheme_PopUp_Ltr else R.style.Theme_AppTheme_PopUp
) {
    override fun create(): AlertDialog {
        // Setting the show listener here replaces any show listener set on this dialog earlier.
        val dialog = super.create()
        // Buttons only exist once the dialog is shown, so tint them then
        dialog.setOnShowListener {
            val brandColor = getBrandColor(dialogContext)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                setTextColor(brandColor)
            }
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).apply {
                setTextColor(brandColor)
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
                setTextColor(brandColor)
            }
        }

        return dialog
    }
}
