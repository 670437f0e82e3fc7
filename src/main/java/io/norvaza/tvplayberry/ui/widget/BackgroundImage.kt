/*
 * Lays out a single background image and fills it from the BackgroundImage styleable attribute.
 * The layout is inflated before the attribute is read, so the image view exists when setImage
 * looks it up. Callers can later swap the image by resource id or by drawable.
 */
package io.norvaza.tvplayberry.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.tvplayberry.R

class BackgroundImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.background_image_layout, this)
        setupImageBackground(context, attrs, defStyleAttr)
    }

    private fun setupImageBackground(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BackgroundImage,
            defStyleAttr,
            0
        )

        try {
            // Index 0 is the first attribute in the BackgroundImage styleable; if the attribute is
            // absent the default 0 is passed straight to setImage.
            val backgroundImageResId = typedArray.getResourceId(0, 0)
            setImage(backgroundImageResId)
        } finally {
            // Recycling in finally returns the typed array even if reading the attribute throws.
            typedArray.recycle()
        }
    }

    fun setImage(resId: Int) {
        try {
            findViewById<ImageView>(R.id.image_background).setImageResource(resId)
        } catch (e: Exception) {
            // Errors from this overload are logged, not rethrown; the drawable overload below has
            // no such guard.
            CrashlyticsUtils.logException(e)
        }
    }

    fun setImage(drawable: Drawable) {
        findViewById<ImageView>(R.id.image_background).setImageDrawable(drawable)
    }
}
