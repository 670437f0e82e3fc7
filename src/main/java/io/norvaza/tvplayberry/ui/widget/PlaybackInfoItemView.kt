/*
 * A focusable row that shows an option label, an icon, a remaining-time text and a rounded
 * progress bar, and recolors them as focus moves. Init inflates the layout, applies the label and
 * icon from XML attributes, then installs a focus listener. The overridden
 * setOnFocusChangeListener wraps every listener. The wrapper first recolors the progress bar and
 * time text, then sets focused, which recolors the label and icon, and last runs the caller's
 * listener. The focused color is the branding color or the accent; the unfocused color is
 * white_tv.
 */
package io.norvaza.tvplayberry.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvplayberry.R
import android.widget.ImageView
import android.widget.TextView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar


/**
 * Each accessor calls findViewById on every use, so the views must already be inflated, which init
 * does before any of them is read.
 */
private val View.progress_bar: RoundCornerProgressBar get() = findViewById(R.id.progress_bar)
private val View.time_remaining: TextView get() = findViewById(R.id.time_remaining)
private val View.option_text: TextView get() = findViewById(R.id.option_text)
private val View.option_icon: ImageView get() = findViewById(R.id.option_icon)

class PlaybackInfoItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    // The branding color, when set, overrides the accent color.
    private val focusColor = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
    private val nonFocusColor = ContextCompat.getColor(context, R.color.white_tv)
    // Routes focus changes into the focused setter, which does the label and icon recolor.
    private val onFocusChanged: (Boolean) -> Unit = { focused = it }
    // Setting this recolors only the label and icon; the progress bar and time text are recolored
    // by the focus listener alone.
    var focused = false
        set(value) {
            setColor(if (value) focusColor else nonFocusColor)
            field = value
        }


    init {
        inflate(context, R.layout.playback_info_item_layout, this)

        // Reads the styleable by position, text at 1 and drawable at 0. Missing text leaves the
        // label as it is, but a missing drawable clears the icon.
        context.obtainStyledAttributes(attrs, R.styleable.PlaybackInfoItemView)?.apply {
            setOptionText(getString(1))
            setIcon(getDrawable(0))
            recycle()
        }
        // This goes through the override below, so it gets the same wrapping as any listener a
        // caller sets later.
        setOnFocusChangeListener(View.OnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) })
    }

    override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
        super.setOnFocusChangeListener { v, hasFocus ->
            context?.let {
                progress_bar.progressColor = if (hasFocus) focusColor else ContextCompat.getColor(it, R.color.white_tv)
                time_remaining.setTextColor(if (hasFocus) focusColor else ContextCompat.getColor(it, R.color.white_tv))
            }
            // Track background is the progress color at ~30% opacity
            progress_bar.progressBackgroundColor = ColorUtils.setAlphaComponent(progress_bar.progressColor, 77)

            // Runs on every focus change, whatever listener was supplied, so the label and icon
            // colors always track focus.
            onFocusChanged(hasFocus)
            // A null listener is allowed, and then only the built-in recoloring runs.
            l?.onFocusChange(v, hasFocus)
        }
    }


    // Null leaves the current text in place instead of clearing it; setTimeRemainingText behaves
    // the same way.
    fun setOptionText(charSequence: CharSequence?) {
        charSequence?.let {
            option_text.text = it
        }
    }

    fun setTimeRemainingText(charSequence: CharSequence?) {
        charSequence?.let {
            time_remaining.text = it
        }
    }

    fun setIcon(@DrawableRes resId: Int) {
        option_icon.setImageResource(resId)
    }

    fun setIcon(drawable: Drawable?) {
        option_icon.setImageDrawable(drawable)
    }

    // Passed straight to the bar and read against the bar's maximum, which this class never sets.
    fun setProgress(progress: Float) {
        progress_bar.setProgress(progress)
    }


    // A null color changes nothing. The icon gets a color filter, so its drawable is drawn in the
    // single given color.
    private fun setColor(@ColorInt color: Int?) {
        color?.let {
            option_text.setTextColor(it)
            option_icon.setColorFilter(it)
        }
    }
}
