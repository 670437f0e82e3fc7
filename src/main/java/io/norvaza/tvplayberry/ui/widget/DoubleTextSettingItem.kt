/*
 * Shows a setting row with a left label and a right value text whose colors can follow the row's
 * focus. Both texts come from styleable attributes after inflation, and the right text then gets a
 * fixed gray color and a size from a dimension resource. Color pairs are stored as [focused,
 * unfocused]: assigning a pair installs a focus-based ColorStateList on that text. Once a focus
 * listener is set through the override, each focus change also applies the matching color
 * directly.
 */
package io.norvaza.tvplayberry.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import io.norvaza.tvplayberry.R

class DoubleTextSettingItem(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {

    /**
     * The initializer writes only the backing field; the setter first runs from init, after
     * inflate has created the text view.
     */
    var leftText: String? = null
        set(value) {
            field = value
            findViewById<MaterialTextView>(R.id.left_text).text = value
        }

    var rightText: String? = null
        set(value) {
            field = value
            findViewById<MaterialTextView>(R.id.right_text).text = value
        }

    /**
     * Index 0 is used when focused and index 1 when unfocused. These defaults bypass the setter,
     * so they are not applied to the view until the property is reassigned or a focus change
     * arrives.
     */
    var leftTextColor: IntArray = intArrayOf(
        ContextCompat.getColor(context, R.color.black),
        ContextCompat.getColor(context, R.color.white_tv)
    )
        set(value) {
            // Any size other than two throws before the stored pair changes.
            if (value.size != 2) throw IllegalStateException("Item must have only 2 color states")
            field = value

            // The left color is posted to the view's queue and applied later, whereas the right
            // setter applies its colors immediately.
            findViewById<MaterialTextView>(R.id.left_text).post {
                // The first matching state wins: a focused view takes value[0], and any other
                // state falls through to value[1].
                findViewById<MaterialTextView>(R.id.left_text).setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_focused),
                            intArrayOf(-android.R.attr.state_focused)
                        ),
                        value
                    )
                )
            }
        }

    var rightTextColor: IntArray = intArrayOf(
        ContextCompat.getColor(context, R.color.black),
        ContextCompat.getColor(context, R.color.gray_disabled)
    )
        set(value) {
            if (value.size != 2) throw IllegalStateException("Item must have only 2 color states")
            field = value

            findViewById<MaterialTextView>(R.id.right_text).setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(-android.R.attr.state_focused)
                    ),
                    value
                )
            )
        }

    init {
        inflate(context, R.layout.double_text_setting_item, this)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.DoubleTextSettingItem)
        leftText = typeArray.getString(0)
        rightText = typeArray.getString(1)

        // This gray stays until rightTextColor is assigned or a wrapped focus listener fires.
        findViewById<MaterialTextView>(R.id.right_text).setTextColor(
            ContextCompat.getColor(context, R.color.gray_disabled)
        )

        // COMPLEX_UNIT_PX is used because getDimension already returns pixels; a scaled unit would
        // convert the value a second time.
        findViewById<MaterialTextView>(R.id.right_text).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.settings_double_text_time_right_text_size)

        )

        typeArray.recycle()
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        // The caller's listener runs first, then both texts are recolored for the row's own focus.
        // This only takes effect after someone calls setOnFocusChangeListener.
        super.setOnFocusChangeListener { v, hasFocus ->
            l?.onFocusChange(v, hasFocus)

            findViewById<MaterialTextView>(R.id.left_text).setTextColor(
                onColorState(leftTextColor, hasFocus)
            )

            findViewById<MaterialTextView>(R.id.right_text).setTextColor(
                onColorState(rightTextColor, hasFocus)

            )
        }
    }

    // The first color is the focused one, the second the unfocused one
    private fun onColorState(colors: IntArray, hasFocus: Boolean) =
        if (hasFocus) {
            // With the default right pair, focus gives black and losing focus gives gray_disabled.
            colors[0]
        } else {
            colors[1]
        }

    companion object {
        private const val FOCUSED_STATE_COLOR_INDEX = 1
        private const val NON_FOCUSED_COLOR_INDEX = 0
    }
}
