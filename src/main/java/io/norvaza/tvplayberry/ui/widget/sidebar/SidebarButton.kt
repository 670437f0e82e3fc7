/*
 * Builds one sidebar entry from an inflated layout holding a text, an icon and a left indicator
 * strip, and takes its text and icon from XML attributes. The active, focused and compact
 * properties restyle those views when assigned, and setSelected feeds the view's selection into
 * active. Active and focus share the branding color, falling back to colorAccent.
 */
package io.norvaza.tvplayberry.ui.widget.sidebar

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.tvplayberry.R
import timber.log.Timber
import android.widget.ImageView
import android.widget.TextView

/**
 * Represents a single sidebar widget.
 *
 * @property context Android context
 * @property attrs App specific attributes (see R.styleable.SidebarButton)
 */
private val View.side_text: TextView get() = findViewById(R.id.side_text)
/**
 * These lookups call findViewById on each access, so they only find views once init has inflated
 * the layout into this view.
 */
private val View.left_indicator: View get() = findViewById(R.id.left_indicator)
private val View.side_icon: ImageView get() = findViewById(R.id.side_icon)

class SidebarButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), ISidebarElement {

    private val activeColor = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
    private val inactiveColor = context.getColorFromAttr(R.attr.colorOnPrimary)
    private val focusColor = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
    // Captured from the inflated text before any change, so setTypeface can switch style while
    // keeping the layout's font family.
    private val textTypeface: Typeface

    init {
        inflate(context, R.layout.side_bar_button_layout, this)

        textTypeface = side_text.typeface

        // Index 1 holds the text and index 0 the icon, matching the attribute order in
        // R.styleable.SidebarButton; the finally block recycles the TypedArray even when reading
        // fails.
        context.obtainStyledAttributes(attrs, R.styleable.SidebarButton)?.let {
            try {
                setText(it.getString(1))
                setIcon(it.getDrawable(0))
            } catch (e: Exception) {
                Timber.e(e)
                CrashlyticsUtils.logException(e)
            } finally {
                it.recycle()
            }
        }

        // The strip always uses the active color; the active setter only toggles its visibility.
        left_indicator.setBackgroundColor(activeColor)
    }

    /**
     * Sets the element active state
     */
    override var active: Boolean = false
        set(value) {
            // The initial false does not run this setter, so the indicator and colors keep the
            // layout's defaults until active is first assigned.
            field = value
            left_indicator.visibility = if (value) View.VISIBLE else View.INVISIBLE
            setColor(if (value) activeColor else inactiveColor)
        }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        active = selected
    }

    /**
     * Sets the element focus state
     */
    override var focused: Boolean = false
        set(value) {
            field = value
            // Active wins over focus: active and focused gives activeColor on a colorPrimary
            // background, while inactive and unfocused gives inactiveColor on transparent.
            setColor(if (active) activeColor else if (value) focusColor else inactiveColor)
            val color = if (value) context.getColorFromAttr(R.attr.colorPrimary) else ContextCompat.getColor(context, R.color.transparent)
            setBackgroundColor(color)
        }

    /**
     * Sets the element compact view state
     */
    override var compact: Boolean = true
        set(value) {
            field = value
            // The default true is likewise not applied through this setter, so the text shows as
            // the layout defines until compact is assigned.
            side_text.visibility = if (!value) View.VISIBLE else View.GONE
        }

    /**
     * Sets the element text
     *
     * @param text Element text
     */
    fun setText(text: CharSequence?) {
        // A null text leaves the current text in place.
        text?.let { side_text.text = it }
    }

    /**
     * Sets the element icon
     *
     * @param iconId Drawable ID
     */
    fun setIcon(@DrawableRes iconId: Int) {
        side_icon.setImageResource(iconId)
    }

    /**
     * Sets the element icon
     *
     * @param drawable Drawable
     */
    fun setIcon(drawable: Drawable?) {
        side_icon.setImageDrawable(drawable)
    }

    /**
     * Sets the icon/text tint color
     *
     * @param color Color value
     */
    private fun setColor(@ColorInt color: Int?) {
        // A null color leaves the current tint unchanged.
        color?.let { colorRes ->
            side_text.setTextColor(colorRes)
            side_icon.setColorFilter(colorRes)
        }
    }

    /**
     * Sets the text style
     *
     * @param typeface Typeface style
     */
    private fun setTypeface(typeface: Int) {
        side_text.setTypeface(textTypeface, typeface)
    }
}
