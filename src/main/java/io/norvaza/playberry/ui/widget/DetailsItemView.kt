/*
 * A LinearLayout that holds a text, an icon and a download progress bar, and fills the text, text
 * colour and icon from XML attributes when it is built. Each setter looks up its child by id on
 * every call, so it only works once the layout is inflated. The two progress methods swap
 * visibility between the bar and the icon, so one of them shows at a time. Subclasses drive the
 * item only through these public setters.
 */
package io.norvaza.playberry.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.playberry.R
import timber.log.Timber

open class DetailsItemView : LinearLayout {
    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
        // Inflation must come first, because every setter below finds its child views by id.
        inflate(context, R.layout.details_button_item_layout, this)

        context?.let {ctx ->
            ctx.obtainStyledAttributes(attrs, R.styleable.DetailsItemView)?.let {
                // Any exception while applying attributes is logged and swallowed, so a bad
                // attribute leaves the item partly set instead of failing inflation.
                try {
                    setText(it.getString(R.styleable.DetailsItemView_item_text))
                    // A missing item_color falls back to white.
                    setColor(it.getColor(R.styleable.DetailsItemView_item_color, Color.WHITE))
                    setIcon(it.getDrawable(R.styleable.DetailsItemView_item_icon))
                } catch (e: Exception) {
                    Timber.e(e)
                    CrashlyticsUtils.logException(e)
                } finally {
                    // Recycled in finally, so the TypedArray is released even when applying an
                    // attribute throws.
                    it.recycle()
                }
            }
        }
    }

    /**
     * A null argument leaves the current text in place rather than clearing it.
     */
    fun setText(charSequence: CharSequence?) {
        charSequence?.let {
            findViewById<TextView>(R.id.item_text)?.apply {
                text = it
            }
        }
    }

    fun setIcon(@DrawableRes resId: Int) {
        findViewById<ImageView>(R.id.icon)?.apply {
            setImageResource(resId)
        }
    }

    fun setIcon(drawable: Drawable?) {
        findViewById<ImageView>(R.id.icon)?.apply {
            setImageDrawable(drawable)
        }
    }

    /**
     * The icon becomes INVISIBLE, not GONE, so the row keeps its size while the bar takes the
     * icon's place.
     */
    fun updateProgress(downloadProgress: Int) {
        findViewById<ProgressBar>(R.id.download_progress)?.apply {
            visibility = View.VISIBLE
        }

        findViewById<ImageView>(R.id.icon)?.apply {
            visibility = View.INVISIBLE
        }

        findViewById<ProgressBar>(R.id.download_progress)?.apply {
            progress = downloadProgress
        }
    }

    /**
     * This reverses updateProgress and resets the bar to 0, so the next download starts from an
     * empty bar.
     */
    fun hideProgress() {
        findViewById<ProgressBar>(R.id.download_progress)?.apply {
            visibility = View.INVISIBLE
        }

        findViewById<ImageView>(R.id.icon)?.apply {
            visibility = View.VISIBLE
        }

        findViewById<ProgressBar>(R.id.download_progress)?.apply {
            progress = 0
        }
    }

    /**
     * This tints only the icon and leaves the text colour as it is.
     */
    fun setImageColor(@ColorInt color: Int){
        findViewById<ImageView>(R.id.icon)?.apply {
            setColorFilter(color)
        }
    }

    fun setColor(@ColorInt color: Int?) {
        color?.let {
            findViewById<TextView>(R.id.item_text).setTextColor(it)
        }
    }

    /**
     * Takes a colour resource id rather than a colour value, resolves it against the context, and
     * applies it to both the icon tint and the text.
     */
    fun setItemColor(@ColorRes colorResId: Int) {
            findViewById<ImageView>(R.id.icon)?.apply {
                setColorFilter(ContextCompat.getColor(context, colorResId))
            }
            findViewById<TextView>(R.id.item_text)?.apply {
                setTextColor(ContextCompat.getColor(context, colorResId))
            }
    }

    /**
     * This changes only the look, turning text and icon gray_disabled; the view's enabled state is
     * not touched.
     */
    fun setDisabledColor() {
        findViewById<TextView>(R.id.item_text)?.apply {
            setTextColor(resources.getColor(R.color.gray_disabled))
        }

        findViewById<ImageView>(R.id.icon)?.apply {
            setColorFilter(ContextCompat.getColor(context, R.color.gray_disabled))
        }
    }
}
