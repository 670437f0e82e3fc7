/*
 * AlertDialog builder using the popup theme whose created dialogs recolor their three buttons each
 * time they are shown.
 */
package io.norvaza.tvplayberry.objects

import android.content.Context

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvplayberry.R

class Alert(context: Context) : AlertDialog.Builder(context, R.style.AppTheme_PopUp) {
    override fun create(): AlertDialog {
        val dialog = super.create()
        // Buttons are styled on show, when getButton can return them; the branding color wins over
        // the accent color when set.
        dialog.setOnShowListener {
            val color = BrandingUtils.color ?: ContextCompat.getColor(dialog.context, R.color.colorAccent)
            val textColor = DrawableUtils.getFocusableColor(ContextCompat.getColor(dialog.context, R.color.white), color)

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(textColor)
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(textColor)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(textColor)
        }
        return dialog
    }
}
