/*
 * A FrameLayout from download_status_item that shows either an icon or a progress bar. XML
 * attributes set the starting icon and tint. After that, each changeState call derives a State
 * from a Downloadable. While downloading, the progress bar takes the icon's place. In any other
 * state, the icon returns with that state's drawable and tint.
 */
package io.norvaza.phonecoreui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.utils.download.State
import io.norvaza.phonecoreui.utils.download.getState
import timber.log.Timber

class DownloadStatusItem(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var currentState: State? = null

    init {
        inflate(context, R.layout.download_status_item, this)

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.DownloadStatusItem
        )

        // Any failure while reading or applying the attributes is logged and swallowed, so the
        // view still inflates. The finally block recycles the typed array in every case.
        try {
            val drawable = attributes.getDrawable(R.styleable.DownloadStatusItem_icon)
            setIcon(drawable)

            // Without a color attribute, the icon is tinted white.
            val imageColor = attributes.getColor(R.styleable.DownloadStatusItem_color, Color.WHITE)
            setImageColor(imageColor)
        } catch (e: Exception) {
            Timber.e(e)
            CrashlyticsUtils.logException(e)
        } finally {
            attributes.recycle()
        }
    }

    fun changeState(item: Downloadable) {
        currentState = item.getState()
        if (currentState is State.Downloading) {
            updateProgress((currentState as State.Downloading).progress)
        } else {
            hideProgress()
        }

        // Icon and tint are applied in every state, including Downloading, where the image is
        // hidden but already has the state's look when shown again.
        currentState?.run { setIcon(drawableRes) }
        currentState?.run { setItemColor(selector) }
    }

    private fun setIcon(resId: Int) {
        findViewById<ImageView>(R.id.download_image)?.setImageResource(resId)
    }

    /**
     * Takes a color resource id, such as a state's selector, and resolves it through the context.
     * setImageColor takes an already resolved color value.
     */
    private fun setItemColor(color: Int) {
        findViewById<ImageView>(R.id.download_image)?.setColorFilter(ContextCompat.getColor(context, color))
    }

    private fun setIcon(drawable: Drawable?) {
        findViewById<ImageView>(R.id.download_image)?.setImageDrawable(drawable)
    }

    private fun setImageColor(color: Int) {
        findViewById<ImageView>(R.id.download_image)?.setColorFilter(color)
    }

    private fun updateProgress(progress: Int) {
        val progressBar = findViewById<ProgressBar>(R.id.download_progress)
        progressBar?.visibility = View.VISIBLE

        findViewById<ImageView>(R.id.download_image)?.visibility = View.INVISIBLE

        progressBar?.progress = progress
    }

    private fun hideProgress() {
        val progressBar = findViewById<ProgressBar>(R.id.download_progress)
        progressBar?.visibility = View.INVISIBLE

        findViewById<ImageView>(R.id.download_image)?.visibility = View.VISIBLE

        // Resetting to 0 makes the next download start from an empty bar.
        progressBar?.progress = 0
    }
}
