/*
 * Compound view that pairs a text label with an icon on the left or right, set up from XML
 * attributes at construction. The init block inflates the layout, picks and reveals one of two
 * icon views and stores it in imageView. It then routes each attribute through the public setters,
 * which later code can also call to change text, color, size or icon. The icon setters act on
 * imageView and do nothing while it is null.
 */
package io.norvaza.phonecoreui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.phonecoreui.R

import timber.log.Timber

class SideIconText(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Holds whichever side icon init made visible. It stays null if context is null or reading
     * fails before the icon is assigned, and then every icon setter does nothing.
     */
    private var imageView: ImageView? = null

    init {
        inflate(context, R.layout.side_icon_text_layout, this)
        context?.apply {
            obtainStyledAttributes(
                attrs,
                R.styleable.SideIconText
            )?.apply {
                try {
                    // extract custom attributes
                    // side dictates where the image is show
                    val side = getInt(
                        R.styleable.SideIconText_side,
                        SIDE_RIGHT
                    )
                    // Any side value other than SIDE_LEFT, unknown ones included, selects the
                    // right icon.
                    val icon: ImageView = when (side) {
                        SIDE_LEFT -> findViewById(R.id.left_button_icon)
                        else -> findViewById(R.id.right_button_icon)
                    }
                    icon.visibility = View.VISIBLE

                    // margin between image and text
                    val defaultMargin = icon.resources.getDimensionPixelSize(
                        R.dimen.button_icon_size
                    )
                    val imageMargin = getDimensionPixelSize(
                        R.styleable.SideIconText_iconMargin,
                        defaultMargin
                    )
                    // Copies width and height from the icon's current params into new LinearLayout
                    // params so margins can be set per side. For a right icon with imageMargin 24,
                    // marginStart is 24 and marginEnd is 12.
                    val layoutParams = LayoutParams(icon.layoutParams)
                    when (side) {
                        SIDE_LEFT -> layoutParams.marginEnd = imageMargin
                        else -> {
                            layoutParams.apply {
                                marginStart = imageMargin
                                marginEnd = imageMargin.div(2)
                            }
                        }
                    }
                    icon.layoutParams = layoutParams
                    // Assigned before the color, size and icon setters below, because they act
                    // through imageView.
                    imageView = icon

                    // width of the text
                    val textWidth = getDimensionPixelSize(
                        R.styleable.SideIconText_maxWidth,
                        -1
                    )
                    // -1 marks the attribute as not set, so maxWidth is changed only when the
                    // attribute is given.
                    if (textWidth >= 0) {
                        findViewById<TextView>(R.id.button_text)
                            ?.maxWidth = textWidth
                    }
                    // text that the button shows
                    getString(
                        R.styleable.SideIconText_text
                    )?.let { setText(it) }
                    // text color
                    val defaultColor = ContextCompat.getColor(context, R.color.white)
                    setColor(
                        getColor(
                            R.styleable.SideIconText_color,
                            defaultColor
                        )
                    )
                    // text size
                    val defaultTextSize = this@SideIconText.resources.getDimension(R.dimen.text_small)
                    // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
                    // being scaled a second time.
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        getDimension(
                            R.styleable.SideIconText_textSize,
                            defaultTextSize
                        )
                    )
                    // default icon size
                    val defaultIconSize = this@SideIconText.resources.getDimensionPixelSize(R.dimen.button_icon_size)
                    setIconSize(getDimensionPixelSize(R.styleable.SideIconText_iconSize, defaultIconSize))
                    // icon that the button shows
                    setIcon(getDrawable(R.styleable.SideIconText_icon))
                } catch (exception: Exception) {
                    // A failure skips the remaining attributes but lets construction finish;
                    // recycle in finally releases the typed array either way.
                    Timber.e(exception)
                    CrashlyticsUtils.logException(exception)
                } finally {
                    recycle()
                }
            }
        }
    }

    fun setText(text: CharSequence?) {
        if (text != null) {
            val textView: TextView? = findViewById(R.id.button_text)
            textView?.text = text
        }
    }

    fun setIcon(resId: Int) {
        imageView?.setImageResource(resId)
    }

    fun setIcon(drawable: Drawable?) {
        imageView?.setImageDrawable(drawable)
    }

    /**
     * A null color leaves both views unchanged; otherwise the same color tints the icon and the
     * label.
     */
    fun setColor(color: Int?) {
        color?.let {
            imageView?.setColorFilter(it)
            val textView: TextView? = findViewById(R.id.button_text)
            textView?.setTextColor(it)
        }
    }

    fun setTextSize(unit: Int, dimension: Float?) {
        if (dimension != null) {
            val textView: TextView? = findViewById(R.id.button_text)
            textView?.setTextSize(unit, dimension)
        }
    }

    /**
     * Sets width and height on the icon's existing layout params in place, keeping the icon
     * square; this has no effect when imageView or its params are null.
     */
    fun setIconSize(dimension: Int?) {
        dimension?.let {
            val layoutParams = imageView?.layoutParams
            layoutParams?.height = it
            layoutParams?.width = it
        }
    }

    companion object {
        const val SIDE_LEFT = 0
        const val SIDE_RIGHT = 1
    }
}
