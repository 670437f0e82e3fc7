/*
 * Shows a fullscreen, non-cancelable prompt asking whether to keep watching, with the show title
 * placed into a formatted string. Each checkbox toggle goes straight to the caller's callback. The
 * positive and negative buttons each run their own callback and then dismiss the dialog. The
 * checkbox tint and the button text colors come from one gray/brand color pair, built once per
 * instance.
 */
package io.norvaza.phonecoreui.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonecoreui.R

class AreYouStillWatchingDialog(
    context: Context,
    private val tvShowTitle: String,
    private val onCheckBoxToggleCallback: (Boolean) -> Unit,
    private val positiveCallback: () -> Unit,
    private val negativeCallback: () -> Unit
) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog) {

    /**
     * The unchecked state maps to gray and the checked state to the brand color. ColorStateList
     * uses the first state set that matches, so the negated state_checked entry must stay paired
     * with gray.
     */
    private val colorStateList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ),
        intArrayOf(ContextCompat.getColor(context, R.color.gray), context.getBrandColor())
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.are_you_still_watching_dialog)
        findViewById<TextView?>(R.id.title)?.text =
            context.getString(R.string.continue_question, tvShowTitle)

        findViewById<CheckBox>(R.id.checkbox)?.apply {
            buttonTintList = colorStateList
            setOnCheckedChangeListener { _, isChecked ->
                onCheckBoxToggleCallback.invoke(isChecked)
            }
        }
        findViewById<TextView>(R.id.positive_button)?.apply {
            setTextColor(context.getBrandColor())
            setOnClickListener {
                positiveCallback.invoke()
                dismiss()
            }
        }
        findViewById<TextView>(R.id.negative_button)?.apply {
            setTextColor(context.getBrandColor())
            setOnClickListener {
                negativeCallback.invoke()
                dismiss()
            }
        }
        // Back presses and outside taps do not close the dialog, so from the UI it closes only
        // through the two buttons.
        setCancelable(false)
    }
}
