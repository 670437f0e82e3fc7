/*
 * Starts View animations in three ways: ValueAnimator for translation, height and background
 * colour, the view's ViewPropertyAnimator for alpha, scale and rotation, and RotateAnimation for
 * spinning. The file also has one Compose infinite rotation. Each helper starts its animation at
 * once. Where callbacks are taken, they run from the animator's start and end events.
 */
package io.norvaza.phonecoreui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

const val SHOW_EXPANDED_AVATAR_DELAY = 500L

fun View.animateTranslationByY(
    endTranslationByY: Float,
    duration: Long = 400,
    startDelay: Long = 0,
    onStartCallback: () -> Unit = {},
    onEndCallback: () -> Unit = {},
) {
    val startTranslationY = translationY
    // The move is relative to the current translation: starting at 20 with endTranslationByY -50
    // animates from 20 to -30.
    val heightAnimator = ValueAnimator.ofFloat(startTranslationY, startTranslationY + endTranslationByY)
    heightAnimator.startDelay = startDelay
    // The animator only produces values, so each frame has to write the value back to the view.
    heightAnimator.addUpdateListener { translationY = it.animatedValue as Float }
    heightAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            onEndCallback.invoke()
        }

        override fun onAnimationStart(animation: Animator) {
            onStartCallback.invoke()
        }

        // A cancelled ValueAnimator still calls onAnimationEnd afterwards, so onEndCallback runs
        // on cancel too.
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
    // animate() returns the view's own ViewPropertyAnimator, and a listener set on it stays for
    // later animate() calls.
    animate()
        .alpha(alpha)
        .setDuration(duration)
        .setStartDelay(startDelay)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The listener is cleared before the callback, so a later animation on this view
                // does not call these callbacks again.
                animate().setListener(null)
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
    // A negative pivot, the default -1, keeps the view's current pivot.
    if (pivotX >= 0) this.pivotX = pivotX
    if (pivotY >= 0) this.pivotY = pivotY
    // The view starts fully shrunk and transparent, so it grows and fades in together up to full
    // size.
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

object AnimationUtils {
    private const val ANIMATION_ROTATE_DURATION_MS = 750
    private const val ANIMATION_DURATION_MS = 250L

    /**
     * One full turn around the view's center; with a repeat count it keeps turning until the
     * animation is cleared from the view.
     */
    private fun animateRotate(view: View, repeatCount: Int?) {
        val animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = ANIMATION_ROTATE_DURATION_MS.toLong()
        // With null, the default repeat count of 0 is kept, which gives one turn.
        repeatCount?.let { animation.repeatCount = it }
        view.startAnimation(animation)
    }

    fun animateRotate(view: View) = animateRotate(view, null)

    fun animateRotateInfinite(view: View) = animateRotate(view, Animation.INFINITE)

    /** Turns the view half a turn from where it stands (an arrow that opens and closes). */
    fun rotateView(view: View) {
        // The target is relative to the current angle, so repeated calls go 0, 180, 360 and the
        // rotation keeps growing.
        view.animate().rotation(view.rotation + 180f).setDuration(ANIMATION_DURATION_MS).start()
    }

    /** Animates the view's height to [newHeight] pixels; [endCallback] runs when it is reached. */
    fun animateHeight(view: View, newHeight: Int, endCallback: () -> Unit) {
        // The animation starts from the current laid-out height, which is 0 if the view has not
        // been laid out yet.
        ValueAnimator.ofInt(view.height, newHeight).apply {
            duration = ANIMATION_DURATION_MS
            addUpdateListener {
                // Assigning layoutParams again makes the view re-layout, so every frame's height
                // is applied.
                view.layoutParams = view.layoutParams.apply { height = it.animatedValue as Int }
            }
            addListener(object : AnimatorListenerAdapter() {
                // endCallback also runs after a cancel, because cancel is followed by
                // onAnimationEnd.
                override fun onAnimationEnd(animation: Animator) = endCallback()
            })
        }.start()
    }

    /** Fades the view's background from one colour resource to the other. */
    fun animateColor(view: View, @ColorRes startColor: Int, @ColorRes endColor: Int) {
        // Both resources are resolved once at the start. ofArgb blends each colour channel
        // separately, so the fade passes through real in-between colours.
        ValueAnimator.ofArgb(
            ContextCompat.getColor(view.context, startColor),
            ContextCompat.getColor(view.context, endColor)
        ).apply {
            duration = ANIMATION_DURATION_MS
            addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
        }.start()
    }

    /**
     * The Compose counterpart of [animateRotateInfinite]: the angle in degrees, turning once every
     * 750 ms for as long as the caller is composed.
     */
    @Composable
    fun getRotateComposableAnimation(): Float {
        // With linear easing and Restart, the angle grows at a steady speed. It jumps from 360
        // back to 0, which looks the same on screen.
        val transition = rememberInfiniteTransition(label = "rotate")
        val angle by transition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(ANIMATION_ROTATE_DURATION_MS, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "angle"
        )
        return angle
    }
}
