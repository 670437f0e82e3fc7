/*
 * Icon view that shows a download status by swapping the drawable, tint and visibility of one
 * inner ImageView. XML attributes set the first icon and tint when the view is created. After
 * that, callers push each new Downloadable.Status through changeState, which maps it to a State
 * and applies that state's drawable and color.
 */
package io.norvaza.playberry.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.playberry.R
import io.norvaza.playberry.utils.downloadfsm.State
import io.norvaza.playberry.utils.downloadfsm.getState

import timber.log.Timber

class DownloadStatusItem(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Last state mapped from a status; it is written and read only inside changeState.
     */
    private var currentState: State? = null

    init {
        inflate(context, R.layout.download_status_item, this)
        context.obtainStyledAttributes(
            attrs, R.styleable.DownloadStatusItem
        ).let {
            // A failure while reading attributes is logged to Timber and Crashlytics rather than
            // thrown, and finally still recycles the TypedArray.
            try {
                setIcon(it.getDrawable(1))
                // Without this attribute the icon is tinted white.
                setImageColor(it.getColor(0, Color.WHITE))
            } catch (ex: Exception) {
                Timber.e(ex)
                CrashlyticsUtils.logException(ex)
            } finally {
                it.recycle()
            }
        }
    }

    /**
     * Order matters: visibility is set first, so a Downloading state hides the image even if it
     * also carries a drawable or color, while every other state makes it visible again.
     */
    fun changeState(status: Downloadable.Status) {
        currentState = status.getState()
        findViewById<ImageView>(R.id.download_image)?.visibility =
            if (currentState is State.Downloading) View.GONE else View.VISIBLE
        currentState?.drawableRes?.let {
            setIcon(it)
        }
        currentState?.selector?.let { setItemColor(it) }
    }

    /**
     * Takes a color resource id and resolves it, unlike setImageColor, which takes a ready color
     * value.
     */
    private fun setItemColor(color: Int) {
        findViewById<ImageView>(R.id.download_image)?.setColorFilter(
            ContextCompat.getColor(context, color)
        )
    }

    private fun setIcon(drawable: Drawable?) {
        findViewById<ImageView>(R.id.download_image)?.setImageDrawable(drawable)
    }

    private fun setIcon(resId: Int) {
        findViewById<ImageView>(R.id.download_image)?.setImageResource(resId)
    }

    private fun setImageColor(value: Int) {
        findViewById<ImageView>(R.id.download_image)?.setColorFilter(value)
    }
}
