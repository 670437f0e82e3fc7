/*
 * Shows an icon and a text that are tinted with a branding color when focused and white otherwise.
 * Attributes supply the initial text and icon. Focus changes go through onFocusChanged into the
 * open focused property, whose setter recolors both views. The overridden setOnFocusChangeListener
 * keeps that recoloring and then calls any caller's listener.
 */
package io.norvaza.tvplayberry.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvplayberry.R

open class OptionItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The branding color wins when set; otherwise colorAccent is used.
     */
    private val focusColor: Int =
        BrandingUtils.color
            ?: ContextCompat.getColor(context, R.color.colorAccent)
    private val nonFocusColor: Int = ContextCompat.getColor(context, R.color.white_tv)

    /**
     * Declared before init, so it already exists when init registers the focus listener.
     */
    private val onFocusChanged = { hasFocus: Boolean ->
        focused = hasFocus
    }

    open var focused: Boolean = false
        set(value) {
            // Recolors before storing the value; subclasses overriding focused replace this
            // recoloring.
            this.setColor(if (value) focusColor else nonFocusColor)
            field = value
        }

    init {
        inflate(context, R.layout.option_item_layout, this)
        // Styleable index 1 is the text and index 0 the icon. A missing text leaves the layout's
        // text unchanged, because setText ignores null.
        context.obtainStyledAttributes(attrs, R.styleable.OptionItemView)?.apply {
            setText(getString(1))
            setIcon(getDrawable(0))
            recycle()
        }

        // This goes through the override below, so focus recoloring is wired up at construction.
        this.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged(hasFocus)
        }
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(hasFocus)
            // The caller's listener runs after recoloring and sees the updated focused value.
            l?.onFocusChange(v, hasFocus)
        }
    }

    open fun setText(charSequence: CharSequence?) {
        charSequence?.let {
            findViewById<TextView>(R.id.option_text).text = it
        }
    }

    open fun setIcon(@DrawableRes icon: Int) {
        findViewById<ImageView>(R.id.option_icon).setImageResource(icon)
    }

    open fun setIcon(icon: Drawable?) {
        // A null drawable removes the current icon.
        findViewById<ImageView>(R.id.option_icon).setImageDrawable(icon)
    }

    private fun setColor(@ColorInt color: Int?) {
        // Applies the same color to the text and, through a color filter, to the icon.
        color?.let {
            findViewById<TextView>(R.id.option_text).setTextColor(it)
            findViewById<ImageView>(R.id.option_icon).setColorFilter(it)
        }

    }
}
