/*
 * Starts a full-turn rotation about the view's center lasting 750 ms, either once or repeating
 * without end.
 */
package io.norvaza.tvplayberry.objects

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

object AnimationUtils {
    private const val ANIMATION_ROTATE_DURATION_MS = 750L

    private fun animateRotate(view: View, repeatCount: Int?) {
        val animation = RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = ANIMATION_ROTATE_DURATION_MS
        // Null leaves the animation's default repeat count, so animateRotate spins once; INFINITE
        // keeps spinning until the view's animation is replaced or cleared.
        repeatCount?.let {
            animation.repeatCount = it
        }
        view.startAnimation(animation)
    }

    fun animateRotate(view: View) {
        animateRotate(view, null)
    }

    fun animateRotateInfinite(view: View) {
        animateRotate(view, Animation.INFINITE)
    }
}
