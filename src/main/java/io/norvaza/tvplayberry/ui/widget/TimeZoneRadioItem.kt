/*
 * Builds a settings row from an inflated layout that holds a radio button on the left and a text
 * view on the right. Its properties write straight into those two child views. Each color property
 * holds two colors: index 0 is used when focused and index 1 when not. These pairs drive both the
 * text colors and the radio button's tint. The wrapped click and focus listeners re-tint the radio
 * after the caller's listener runs. The layout is inflated in init, so the property setters rely
 * on construction having finished.
 */
package io.norvaza.tvplayberry.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.textview.MaterialTextView
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.SettingsFragment

class TimeZoneRadioItem(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var leftText: String? = null
        set(value) {
            field = value
            findViewById<FocusableMaterialRadioButton>(R.id.time_zone_radio).text = value
        }
    var rightText: String? = null
        set(value) {
            field = value
            findViewById<MaterialTextView>(R.id.time_zone_right_text).text = value
        }

    /**
     * A new pair of any size other than two throws. A valid pair becomes a ColorStateList keyed on
     * the focused state. The initial value here does not pass through this setter, so it only
     * shows once the focus listener applies it.
     */
    var leftTextColor: IntArray = intArrayOf(
        ContextCompat.getColor(context, R.color.black),
        ContextCompat.getColor(context, R.color.white_tv)
    )
        set(value) {
            val itemCount = 2
            if (value.size != itemCount)
                error("Item must have only $itemCount color states")
            field = value

            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(-android.R.attr.state_focused)
                ),
                value
            )
            findViewById<FocusableMaterialRadioButton>(R.id.time_zone_radio).setTextColor(
                colorStateList
            )
        }
    /**
     * Same two-entry rule as leftTextColor. This pair also supplies the radio tint in
     * toggleRadioDrawableColor.
     */
    var rightTextColor: IntArray = intArrayOf(
        ContextCompat.getColor(context, R.color.black),
        ContextCompat.getColor(context, R.color.gray_disabled)
    )
        set(value) {
            val itemCount = 2
            if (value.size != itemCount)
                error("Item must have only $itemCount color states")
            field = value

            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(-android.R.attr.state_focused)
                ),
                value
            )
            findViewById<MaterialTextView>(R.id.time_zone_right_text).setTextColor(colorStateList)
        }
    /**
     * Has no backing field, so it always reports the radio button's current state.
     */
    var isChecked: Boolean
        get() = findViewById<FocusableMaterialRadioButton>(R.id.time_zone_radio).isChecked
        set(value) {
            findViewById<FocusableMaterialRadioButton>(R.id.time_zone_radio).isChecked = value
        }

    init {
        View.inflate(context, R.layout.time_zone_radio_item, this)

        context.obtainStyledAttributes(attrs, R.styleable.TimeZoneRadioItem).apply {
            leftText = getString(R.styleable.TimeZoneRadioItem_leftText)
            rightText = getString(R.styleable.TimeZoneRadioItem_rightColor)

            // The right text starts in the disabled gray. rightTextColor is not applied until the
            // focus listener fires.
            findViewById<MaterialTextView>(R.id.time_zone_right_text).setTextColor(
                ContextCompat.getColor(context, R.color.gray_disabled)
            )

            // The values have already been passed to the views, so the TypedArray can be released
            // here.
            recycle()
        }
    }

    /**
     * Runs the caller's listener first, then tints the radio as if focused. Because isChecked is
     * read afterwards, a check change made by the listener is reflected in the tint.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener {
            listener?.onClick(it)
            toggleRadioDrawableColor(true)
        }
    }

    /**
     * Forwards to the caller's listener, then recolors both texts and the radio tint from the two
     * color pairs for the new focus state.
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        super.setOnFocusChangeListener { view, hasFocus ->
            listener?.onFocusChange(view, hasFocus)
            toggleRadioDrawableColor(hasFocus)
            findViewById<FocusableMaterialRadioButton>(R.id.time_zone_radio)
                .setTextColor(leftTextColor.onColorState(hasFocus))
            findViewById<MaterialTextView>(R.id.time_zone_right_text)
                .setTextColor(rightTextColor.onColorState(hasFocus))
        }
    }

    /**
     * With the default rightTextColor: focused and checked gives opaque black; focused and
     * unchecked gives black with alpha FOCUSED_COLOR_ALPHA; unfocused gives gray_disabled whether
     * checked or not.
     */
    private fun toggleRadioDrawableColor(hasFocus: Boolean) {
        findViewById<FocusableMaterialRadioButton>(R.id.time_zone_radio).buttonTintList =
            when {
                hasFocus && isChecked -> {
                    ColorStateList.valueOf(rightTextColor.onColorState(hasFocus))
                }
                hasFocus && !isChecked -> {
                    ColorStateList.valueOf(
                        ColorUtils.setAlphaComponent(
                            rightTextColor.onColorState(hasFocus),
                            SettingsFragment.FOCUSED_COLOR_ALPHA
                        )
                    )
                }
                else -> ColorStateList.valueOf(rightTextColor.onColorState(hasFocus))
            }
    }

    /**
     * Index 0 is the focused color and index 1 the unfocused one. An array shorter than two throws
     * on access.
     */
    private fun IntArray.onColorState(hasFocs: Boolean) = if (hasFocs) this[0] else this[1]

    companion object {
        private const val NON_FOCUSED_COLOR_INDEX = 0
        private const val FOCUSED_STATE_COLOR_INDEX = 1
    }
}
