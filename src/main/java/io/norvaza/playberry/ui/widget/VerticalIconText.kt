package io.norvaza.playberry.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.use

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.playberry.R

/**
 * Stacked icon-and-text view whose icon tint and text color follow focus. When the view gains
 * focus both turn to the branding color, or the accent color if none is set; on losing focus they
 * turn white. XML attributes set the initial text, icon, color, text size and icon size through
 * the same public setters. Any later focus change overrides a color set that way.
 */
class VerticalIconText(
    context: Context?, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Property initializers run before init, so both colors are ready when the focus listener
     * first fires; a null context fails here with a NullPointerException.
     */
    private val focusColor =
        BrandingUtils.getColor() ?: ContextCompat.getColor(context!!, R.color.colorAccent)
    private val nonFocusColor = ContextCompat.getColor(context!!, R.color.white)

    init {
        inflate(context, R.layout.vertical_icon_text_layout, this)
        // use recycles the TypedArray even if a setter throws.
        context.obtainStyledAttributes(
            attrs, R.styleable.VerticalIconText
        )?.use {
            setText(it.getString(3))
            setIcon(it.getDrawable(1))
            setColor(
                it.getColor(0, ContextCompat.getColor(context, R.color.white))
            )
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                it.getDimension(4, resources.getDimension(R.dimen.text_mini))
            )
            setIconSize(
                it.getDimensionPixelSize(2, resources.getDimensionPixelSize(R.dimen.button_icon_size))
            )
        }
        // Calling setOnFocusChangeListener from outside replaces this listener, and the colors
        // then stop following focus.
        setOnFocusChangeListener { _, hasFocus ->
            focused = hasFocus
        }
    }

    fun setText(charSequence: CharSequence?) {
        charSequence ?: return
        findViewById<TextView>(R.id.button_text).text = charSequence
    }

    fun setIcon(resId: Int) {
        findViewById<ImageView>(R.id.button_icon).setImageResource(resId)
    }

    fun setIcon(drawable: Drawable?) {
        findViewById<ImageView>(R.id.button_icon).setImageDrawable(drawable)
    }

    fun setColor(color: Int?) {
        color ?: return
        findViewById<ImageView>(R.id.button_icon).setColorFilter(color)
        findViewById<TextView>(R.id.button_text).setTextColor(color)
    }

    fun setTextSize(unit: Int, dimension: Float?) {
        dimension ?: return
        findViewById<TextView>(R.id.button_text).setTextSize(unit, dimension)
    }

    fun setIconSize(dimension: Int?) {
        dimension ?: return
        findViewById<ImageView>(R.id.button_icon).layoutParams.apply {
            height = dimension
            width = dimension
        }
    }

    /**
     * The initial false bypasses the setter, so nothing is recolored on construction. Setting it
     * later always calls setColor, with focusColor for true and white for false.
     */
    var focused: Boolean = false
        set(value) {
            field = value
            setColor(if (value) focusColor else nonFocusColor)
        }
}
