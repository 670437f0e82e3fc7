package io.norvaza.playberry.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.playberry.R

import timber.log.Timber

/**
 * Horizontal button-like view made of text plus one icon, placed on the left or right by an XML
 * attribute. init picks which of the two layout icons becomes imageView, makes it visible and sets
 * its margins. It then applies max width, text, color, text size, icon size and drawable through
 * the same public setters callers use later. setColor tints the icon and colors the text together,
 * and the null-checked setters ignore null arguments.
 */
class SideIconText(
    context: Context?, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Assigned only in init when a context is given; setIcon, setColor and setIconSize read it and
     * fail if it was never set.
     */
    lateinit var imageView: ImageView

    init {
        inflate(context, R.layout.side_icon_text_layout, this)
        if (context != null) {
            context.obtainStyledAttributes(
                attrs, R.styleable.SideIconText
            )?.let {
                // Any exception is logged and not rethrown, so every step after the failing one is
                // skipped, and the TypedArray is still recycled.
                try {
                    // 0 puts the icon on the left, any other value on the right
                    val iconSide = it.getInt(5, 1)
                    imageView = when (iconSide) {
                        0 -> findViewById<ImageView>(R.id.left_button_icon)
                        else -> findViewById<ImageView>(R.id.right_button_icon)
                    }.apply { visibility = VISIBLE }
                    // The margin falls back to the icon-size dimension.
                    val margin = it.getDimensionPixelSize(
                        2,
                        imageView.resources.getDimensionPixelSize(R.dimen.button_icon_size)
                    )
                    // A left icon gets only an end margin, facing the text. A right icon with a
                    // margin of 24 px gets start 24 and end 12.
                    LinearLayout.LayoutParams(imageView.layoutParams).apply {
                        if (iconSide == 0) {
                            marginEnd = margin
                        } else {
                            marginStart = margin
                            marginEnd = margin / 2
                        }
                    }.let { layoutParams -> imageView.layoutParams = layoutParams }
                    // The default of -1 marks the attribute as absent, so maxWidth changes only
                    // when a value of 0 or more was given.
                    it.getDimensionPixelSize(
                        4, -1
                    ).takeIf { maxWidth -> maxWidth >= 0 }?.let { maxWidth ->
                        findViewById<TextView>(R.id.button_text).apply {
                            this.maxWidth = maxWidth
                        }
                    }
                    setText(it.getString(6))
                    setColor(
                        it.getColor(0, ContextCompat.getColor(context, R.color.white))
                    )
                    // getDimension already returns pixels, which is why the unit passed is
                    // COMPLEX_UNIT_PX.
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        it.getDimension(7, resources.getDimension(R.dimen.text_small))
                    )
                    setIconSize(
                        it.getDimensionPixelSize(3, resources.getDimensionPixelSize(R.dimen.button_icon_size))
                    )
                    setIcon(it.getDrawable(1))
                } catch (ex: Exception) {
                    Timber.e(ex)
                    CrashlyticsUtils.logException(ex)
                } finally {
                    it.recycle()
                }
            }
        }
    }

    fun setText(charSequence: CharSequence?) {
        charSequence ?: return
        findViewById<TextView>(R.id.button_text).text = charSequence
    }

    fun setIcon(resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setIcon(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

    fun setColor(color: Int?) {
        color ?: return
        imageView.setColorFilter(color)
        findViewById<TextView>(R.id.button_text).setTextColor(color)
    }

    fun setTextSize(unit: Int, dimension: Float?) {
        dimension ?: return
        findViewById<TextView>(R.id.button_text).setTextSize(unit, dimension)
    }

    /**
     * Changes the existing layout params in place instead of assigning new ones.
     */
    fun setIconSize(dimension: Int?) {
        dimension ?: return
        imageView.layoutParams.apply {
            height = dimension
            width = dimension
        }
    }
}
