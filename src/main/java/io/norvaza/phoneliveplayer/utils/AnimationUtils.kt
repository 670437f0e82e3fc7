/*
 * Slides a view up or down by its measured height plus its margin on the side it moves toward, and
 * passes the offset, timing and callbacks to animateTranslationByY. Each hide and its matching
 * show pass equal and opposite offsets, so running one after the other returns the view to where
 * it started.
 */
package io.norvaza.phoneliveplayer.utils

import android.view.View
import android.view.ViewGroup
import io.norvaza.phonecoreui.utils.animateTranslationByY

/**
 * The offset is negative, so the view moves up: a measuredHeight of 120 and a topMargin of 16 give
 * -136. The margin counts as 0 when layoutParams are not MarginLayoutParams, and the height is 0
 * if the view was never measured.
 */
internal fun View.hideToTopWithAnimation(
    duration:Long,
    startDelay: Long = 0,
    onStartCallback: () -> Unit = { },
    onEndCallback: () -> Unit = { },
) = animateTranslationByY(
    -(this.measuredHeight + ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toFloat() ?: 0f)),
    duration,
    startDelay,
    onStartCallback,
    onEndCallback
)

internal fun View.showFromTopWithAnimation(
    duration: Long,
    startDelay: Long = 0,
    onStartCallback: () -> Unit = { },
    onEndCallback: () -> Unit = { },
) = animateTranslationByY(
    this.measuredHeight + ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toFloat() ?: 0f),
    duration,
    startDelay,
    onStartCallback,
    onEndCallback
)
/**
 * The offset is positive (height plus bottomMargin), so the view moves down past the bottom edge.
 */
internal fun View.hideToBottomWithAnimation(
    duration: Long,
    startDelay: Long = 0,
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = { }) = animateTranslationByY(
    this.measuredHeight + ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin?.toFloat() ?: 0f),
    duration,
    startDelay,
    onStartCallback,
    onEndCallback
)

internal fun View.showFromBottomWithAnimation(
    duration: Long,
    startDelay: Long = 0,
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = { }) = animateTranslationByY(
    -(this.measuredHeight + ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin?.toFloat() ?: 0f)),
    duration,
    startDelay,
    onStartCallback,
    onEndCallback
)
