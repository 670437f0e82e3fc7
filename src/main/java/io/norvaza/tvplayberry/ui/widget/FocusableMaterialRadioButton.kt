/*
 * Provides a radio button whose button tint follows both its checked state and its focus, using a
 * pair [active color, idle color]. The init block installs an empty listener so that the wrapping
 * override recolors on every check change from construction on. Focus-driven recoloring starts
 * only once setOnFocusChangeListener is called. A checked button uses the active color, a focused
 * unchecked one uses the active color at reduced alpha, and otherwise the idle color is used.
 */
package io.norvaza.tvplayberry.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.SettingsFragment

class FocusableMaterialRadioButton constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    MaterialRadioButton(context, attrs) {

    var buttonColorList: IntArray = intArrayOf(
        ContextCompat.getColor(context, R.color.blue),
        ContextCompat.getColor(context, R.color.gray_disabled)
    )

    init {
        // Any listener set later is wrapped the same way, so the check recoloring is kept.
        setOnCheckedChangeListener { _, _ -> }
    }

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener { buttonView, isChecked ->
            listener?.onCheckedChanged(buttonView, isChecked)

            // This branch ignores focus: unchecking a focused button gives the idle color until
            // the next focus change.
            buttonTintList = if (isChecked) {
                ColorStateList.valueOf(buttonColorList[FOCUSED_STATE_COLOR_INDEX])
            } else {
                ColorStateList.valueOf(buttonColorList[NON_FOCUSED_COLOR_INDEX])
            }
        }
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener { v, hasFocus ->
            l?.onFocusChange(v, hasFocus)
            // Runs after the caller's listener, so the tint reflects the final checked state.
            toggleRadioDrawableColor(hasFocus)
        }
    }

    private fun toggleRadioDrawableColor(hasFocus: Boolean) {
        buttonTintList = onColorState(buttonColorList, hasFocus)
    }

    private fun onColorState(colors: IntArray, hasFocus: Boolean) =
        if (hasFocus) {
            if (isChecked) {
                ColorStateList.valueOf(colors[FOCUSED_STATE_COLOR_INDEX])
            } else {
                // Focused but unchecked: translucent focus color
                ColorStateList.valueOf(
                    ColorUtils.setAlphaComponent(
                        colors[FOCUSED_STATE_COLOR_INDEX],
                        SettingsFragment.FOCUSED_COLOR_ALPHA
                    )
                )
            }
        } else {
            if (isChecked) {
                ColorStateList.valueOf(colors[FOCUSED_STATE_COLOR_INDEX])
            } else {
                ColorStateList.valueOf(colors[NON_FOCUSED_COLOR_INDEX])
            }
        }


    companion object {
        /**
         * Index 0 holds the active (checked or focused) color and index 1 the idle color.
         */
        private const val FOCUSED_STATE_COLOR_INDEX = 0
        private const val NON_FOCUSED_COLOR_INDEX = 1
    }

}
