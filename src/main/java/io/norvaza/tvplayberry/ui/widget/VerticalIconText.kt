/*
 * Pairs an icon and a text label from an inflated layout, both drawn in one color that switches
 * between a focus color and white as focus changes. XML attributes set the initial text, icon,
 * color, text size and icon size, falling back to resource values when absent. The recoloring
 * depends on the focus listener installed in init. A View keeps only one such listener, so a later
 * setOnFocusChangeListener call replaces it and stops the recoloring.
 */
package io.norvaza.tvplayberry.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvplayberry.R

class VerticalIconText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * The branding color overrides the accent color.
     */
    private val focusColor = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
    private val nonFocusColor = ContextCompat.getColor(context, R.color.white)
    /**
     * Setting this recolors the icon and the text. The field only records the last value set.
     */
    var focused: Boolean = false
        set(value) {
            if (value) setColor(focusColor) else setColor(nonFocusColor)
            field = value
        }

    init {
        inflate(context, R.layout.vertical_icon_text_layout, this)

        context.obtainStyledAttributes(attrs, R.styleable.VerticalIconText)?.apply {
            setText(getString(R.styleable.VerticalIconText_verticalText))
            setIcon(getDrawable(R.styleable.VerticalIconText_icon))
            // The XML color is shown until the first focus change. After that, only focusColor and
            // nonFocusColor are used.
            setColor(getColor(R.styleable.VerticalIconText_color, ContextCompat.getColor(context, R.color.white)))
            // getDimension returns pixels, which is why the size is applied with COMPLEX_UNIT_PX.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimension(R.styleable.VerticalIconText_textSize, resources.getDimension(R.dimen.text_mini))
            )
            setIconSize(getDimensionPixelSize(R.styleable.VerticalIconText_dimen, resources.getDimensionPixelSize(R.dimen.player_icon_size)))
            recycle()
        }

        setOnFocusChangeListener { _, hasFocus ->
            focused = hasFocus
        }
    }

    /**
     * Null leaves the current text unchanged.
     */
    fun setText(charSequence: CharSequence?) {
        charSequence?.let {
            findViewById<TextView>(R.id.button_text).text = it
        }
    }

    fun setIcon(@DrawableRes icon: Int) {
        findViewById<ImageView>(R.id.button_icon).setImageResource(icon)
    }

    fun setIcon(icon: Drawable?) {
        findViewById<ImageView>(R.id.button_icon).setImageDrawable(icon)
    }

    /**
     * The same color becomes a color filter on the icon and the label's text color. Null changes
     * nothing.
     */
    fun setColor(color: Int?) {
        color?.let {
            findViewById<ImageView>(R.id.button_icon).setColorFilter(it)
            findViewById<TextView>(R.id.button_text).setTextColor(it)
        }
    }

    fun setTextSize(unit: Int, size: Float?) {
        size?.let {
            findViewById<TextView>(R.id.button_text).setTextSize(unit, it)
        }
    }

    /**
     * Writes the value into both width and height of the icon's existing layout params, making the
     * icon square. Null changes nothing.
     */
    fun setIconSize(dimen: Int?) {
        dimen?.let {
            findViewById<ImageView>(R.id.button_icon).run {
                layoutParams.height = it
                layoutParams.width = it
            }
        }
    }
}
