/*
 * Extension functions that slide a view vertically by changing its translationY with a
 * ValueAnimator. Each show or hide helper derives a distance from the view's height (or a measured
 * or supplied fallback) plus its top or bottom margin, then passes it to the shared translation
 * animator. The animated helpers only run when the current translationY matches an expected state;
 * the force helpers skip that check and use a zero duration.
 */
package io.norvaza.phonetvshowplayer.ui.animations

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

private const val DEFAULT_START_VALUE = 0f


/**
 * Animates translationY from its current value by a relative offset, running the optional
 * callbacks when the animation starts and ends.
 */
fun View.animateTranslationByY(
    endTranslationByY: Float,
    duration: Long = 600L,
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = {}
) {
    // The offset is divided by 1.01, so a requested shift of 216 moves the view by about 213.86
    // from its starting translationY.
    ValueAnimator.ofFloat(
        translationY,
        translationY + endTranslationByY / 1.01f
    ).apply {
        addUpdateListener { this@animateTranslationByY.translationY = this.animatedValue as Float }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                onStartCallback()
            }

            override fun onAnimationEnd(animation: Animator?) {
                onEndCallback()
            }

            // Cancel and repeat events do nothing, so onEndCallback is the only completion hook.
            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationRepeat(animation: Animator?) {}

        })
    }.run {
        this.duration = duration
        this.start()
    }

}

/**
 * Measures the view with no size constraints and returns the resulting height, which works even
 * before layout.
 */
fun View.measureHeight(): Float {
    return run {
        this.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        this.measuredHeight.toFloat()
    }
}


/**
 * A height of 0 usually means the view has not been laid out yet, so the supplied maxHeight is
 * used if given, otherwise a fresh measurement.
 */
fun View.getHeightForAnimation(maxHeight: Float? = null): Float {

    return if (height == 0)
        maxHeight ?: measureHeight()
    else height.toFloat()
}

fun View.animateShowFromTopByHeight(
    maxHeight: Float? = null,
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = {}
) {

    val height = getHeightForAnimation(maxHeight)
    // Layout params without margins contribute 0, so the distance is just the height.
    val endValue = height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
    // Runs only while the view sits above its resting position, which is where the hide-to-top
    // helpers leave it.
    if (translationY < 0) {
        animateTranslationByY(
            endTranslationByY = endValue,
            onStartCallback = onStartCallback,
            onEndCallback = onEndCallback
        )
    }

}

fun View.animateShowFromBottomByHeight(
    maxHeight: Float? = null,
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = {}
) {
    val height = getHeightForAnimation(maxHeight)
    // The distance is negative, so the view moves upward.
    val endValue = -(height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0))
    if (translationY > 0) {
        animateTranslationByY(
            endValue,
            onStartCallback = onStartCallback,
            onEndCallback = onEndCallback
        )
    }

}

fun View.animateHideToTopByHeight(
    maxHeight: Float? = null,
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = {}
) {

    val height = getHeightForAnimation(maxHeight)
    val endValue = -(height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))
    // Requires translationY to be exactly 0, so a view already moving or offset is left untouched.
    if (translationY == 0f) {
        animateTranslationByY(endValue, onStartCallback = onStartCallback, onEndCallback = onEndCallback)
    }


}


fun View.animateHideToBottomByHeight(
    maxHeight: Float? = null,
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = {}
) {
    val height = getHeightForAnimation(maxHeight)
    val endValue = height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    if (translationY == 0f) {
        animateTranslationByY(endValue, onStartCallback = onStartCallback, onEndCallback = onEndCallback)
    }
}

fun View.forceHideToTopByHeight(
    maxHeight: Float? = null
) {

    val height = getHeightForAnimation(maxHeight)
    val endValue = -(height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))
    // Uses a zero duration and no position check, so the view jumps to the hidden offset from
    // wherever it is.
    animateTranslationByY(endValue, 0)


}


fun View.forceHideToBottomByHeight(
    maxHeight: Float? = null
) {
    val height = getHeightForAnimation(maxHeight)
    val endValue = height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    animateTranslationByY(endValue, 0)

}
