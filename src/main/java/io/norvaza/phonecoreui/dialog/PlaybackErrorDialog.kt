/*
 * Shows a fullscreen, non-cancelable playback error prompt that offers to switch to the other
 * player. The positive button's label depends on the current PlayerType. The checkbox is only read
 * when the positive button is clicked, and its state goes to the positive callback. Both buttons
 * run their callback and then dismiss the dialog.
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
import io.norvaza.data.enumes.PlayerType
import io.norvaza.phonecoreui.R

class PlaybackErrorDialog(
    context: Context,
    private val playerType: PlayerType,
    private val positiveCallback: (Boolean) -> Unit,
    private val negativeCallback: () -> Unit
) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog) {

    private val colorStateList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ),
        intArrayOf(ContextCompat.getColor(context, R.color.gray), context.getBrandColor())
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playback_error_dialog_layout)

        // For example, EXO gives switch_to_vlc, and any other player type gives switch_to_exo.
        val positiveText = if (playerType == PlayerType.EXO) R.string.switch_to_vlc else R.string.switch_to_exo
        val checkBox = findViewById<CheckBox>(R.id.checkbox)?.apply {
            buttonTintList = colorStateList
        }
        findViewById<TextView>(R.id.positive_button)?.apply {
            setTextColor(context.getBrandColor())
            text = context.getString(positiveText)
            setOnClickListener {
                // If the layout has no checkbox, false is passed.
                positiveCallback.invoke(checkBox?.isChecked ?: false)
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
        // Back presses and outside taps are ignored, so the user must choose one of the two
        // buttons.
        setCancelable(false)
    }
}
