/*
 * Stacks an icon and a label from vertical_icon_text_layout inside a LinearLayout and styles both
 * from XML attributes. The init block reads text, icon, colour, text size and icon size from the
 * VerticalIconText styleable. When an attribute is missing it falls back to white, text_mini or
 * button_icon_size, and it applies each value through the same setters that callers use. A focus
 * listener then recolours the icon and the text, so the attribute colour holds only until the
 * first focus change.
 */
package io.norvaza.phonecoreui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.phonecoreui.R

class VerticalIconText(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The branding colour is used when BrandingUtils provides one; otherwise the theme accent
     * colour marks the focused state.
     */
    private val focusColor = BrandingUtils.color ?: ContextCompat.getColor(
        context!!,
        R.color.colorAccent
    )
    /**
     * Restored when focus is lost; it is white whatever the color attribute said.
     */
    private val nonFocusColor = ContextCompat.getColor(context!!, R.color.white)

    private var focused = false

    init {
        // Inflation must come first: every setter below looks up button_text and button_icon among
        // the inflated children and does nothing when they are absent.
        inflate(context, R.layout.vertical_icon_text_layout, this)
        val array: TypedArray? = context!!.obtainStyledAttributes(attrs, R.styleable.VerticalIconText)
        array?.let { attributes ->
            val text = attributes.getString(R.styleable.VerticalIconText_text)
            this.setText(text)

            val icon = attributes.getDrawable(R.styleable.VerticalIconText_icon)
            this.setIcon(icon)

            val defaultColor = ContextCompat.getColor(context, R.color.white)
            val colorInt = attributes.getColor(R.styleable.VerticalIconText_color, defaultColor)
            this.setColor(colorInt)

            val defaultTextSize = resources.getDimension(R.dimen.text_mini)
            val textSize =
                attributes.getDimension(R.styleable.VerticalIconText_textSize, defaultTextSize)
            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            this.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textSize
            )

            val defaultIconSize = resources.getDimensionPixelSize(R.dimen.button_icon_size)
            val iconSize =
                attributes.getDimensionPixelSize(R.styleable.VerticalIconText_iconSize, defaultIconSize)
            this.setIconSize(iconSize)

            // Called inside the let after every read; the array must not be used after this point.
            array.recycle()
        }
        this.setOnFocusChangeListener { _, isFocused ->
            this.setFocused(isFocused)
        }
    }

    /**
     * Applies the colour first, then records the flag; focused tracks the last value from the
     * focus listener.
     */
    private fun setFocused(value: Boolean) {
        this.setColor(if (value) focusColor else nonFocusColor)
        this.focused = value
    }

    fun setText(text: CharSequence?) {
        // A null text leaves the current label as it is rather than clearing it.
        text?.let {
            val textView: TextView? = this.findViewById(R.id.button_text)
            textView?.text = it
        }
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        val iconView: ImageView? = this.findViewById(R.id.button_icon)
        iconView?.setImageResource(iconRes)
    }

    /**
     * A null drawable clears the icon, unlike the resource overload, which needs an id.
     */
    fun setIcon(icon: Drawable?) {
        val iconView: ImageView? = this.findViewById(R.id.button_icon)
        iconView?.setImageDrawable(icon)
    }

    /**
     * Tints the icon with a colour filter and gives the label the same colour; null changes
     * nothing.
     */
    fun setColor(@ColorInt color: Int?) {
        color?.let {
            val iconView: ImageView? = this.findViewById(R.id.button_icon)
            iconView?.setColorFilter(color)

            val textView: TextView? = this.findViewById(R.id.button_text)
            textView?.setTextColor(color)
        }
    }

    fun setTextSize(unit: Int, size: Float?) {
        size?.let {
            val textView: TextView? = this.findViewById(R.id.button_text)
            textView?.setTextSize(unit, size)
        }

    }

    /**
     * Sets width and height to the same pixel value, keeping the icon square; when the icon has no
     * layout params yet, nothing changes.
     */
    private fun setIconSize(iconSize: Int?) {
        iconSize?.let {
            val iconView: ImageView? = this.findViewById(R.id.button_icon)
            iconView?.layoutParams?.apply {
                height = it
                width = it
            }
        }
    }
}
