package io.norvaza.phonecoreui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

const val SHOW_EXPANDED_AVATAR_DELAY = 500L

fun View.animateTranslationByY(
    endTranslationByY: Float,
    duration: Long = 400,
    startDelay: Long = 0,
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = {},
) {
    val startTranslationY = translationY
    // Moves relative to the current offset. For example, at translationY 10 with endTranslationByY
    // 20, the view ends at 30.
    val heightAnimator = ValueAnimator.ofFloat(startTranslationY, startTranslationY + endTranslationByY)
    heightAnimator.startDelay = startDelay
    heightAnimator.addUpdateListener { translationY = it.animatedValue as Float }
    heightAnimator.addListener(object : Animator.AnimatorListener {
        // Android also calls onAnimationEnd after a cancel, so onEndCallback runs for cancelled
        // animations too.
        override fun onAnimationEnd(animation: Animator) {
            onEndCallback.invoke()
        }

        override fun onAnimationStart(animation: Animator) {
            onStartCallback.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    })
    heightAnimator.duration = duration
    heightAnimator.start()
}

fun View.animateAlpha(
    alpha: Float,
    duration: Long = 400,
    startDelay: Long = 0,
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = {},
) {
    animate()
        .alpha(alpha)
        .setDuration(duration)
        .setStartDelay(startDelay)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEndCallback.invoke()
            }
            override fun onAnimationStart(animation: Animator) {
                onStartCallback.invoke()
            }
        })
        .start()
}

fun View.animateScaleUp(
    pivotX: Float = -1f,
    pivotY: Float = -1f,
    duration: Long = 500
) {
    // A negative pivot keeps the view's current pivot.
    if (pivotX >= 0) this.pivotX = pivotX
    if (pivotY >= 0) this.pivotY = pivotY
    // Always starts from zero scale and zero alpha, discarding any earlier values.
    scaleX = 0f
    scaleY = 0f
    alpha = 0f
    animate()
        .scaleX(1f)
        .scaleY(1f)
        .alpha(1f)
        .setDuration(duration)
        .start()
}
