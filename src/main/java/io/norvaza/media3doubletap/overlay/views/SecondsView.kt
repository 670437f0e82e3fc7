/*
 * Shows the seek feedback label. Setting seconds, isForward or icon updates the bound views at
 * once. start runs an endlessly repeating animator that lights one of the three icons for each
 * third of cycleDuration while the others stay dim. stop cancels the animator and dims all three
 * icons, and start calls stop first, so a restart begins from a dimmed state.
 */
package io.norvaza.media3doubletap.overlay.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.norvaza.media3doubletap.R
import io.norvaza.media3doubletap.databinding.SecondsViewBinding

/**
 * The seek label of a double tap: three triangles lit one after another and the number of seconds
 * sought. Rewinding turns the triangles to point left.
 */
class SecondsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = SecondsViewBinding.inflate(LayoutInflater.from(context), this, true)

    val textView: TextView
        get() = binding.tvSeconds

    var cycleDuration: Long = 750L
        set(value) {
            field = value
            animator.duration = value
        }

    var seconds: Int = 0
        set(value) {
            field = value
            binding.tvSeconds.text = context.getString(R.string.seconds_view_text, value)
        }

    var isForward: Boolean = true
        set(value) {
            field = value
            binding.triangleContainer.rotation = if (value) 0f else 180f
        }

    var icon: Int = R.drawable.ic_play_triangle
        set(value) {
            // A zero or negative id leaves the images unchanged but is still stored in the field.
            if (value > 0) {
                binding.icon1.setImageResource(value)
                binding.icon2.setImageResource(value)
                binding.icon3.setImageResource(value)
            }
            field = value
        }

    private val icons get() = listOf(binding.icon1, binding.icon2, binding.icon3)

    // One cycle lights each triangle in turn; the value runs over three steps.
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 3f).apply {
        duration = cycleDuration
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            // The value reaches 3 only at the very end of a cycle; capping it at 2 keeps that
            // frame from lighting no icon. For example, 1.7 becomes step 1 and lights the second
            // icon.
            val step = (it.animatedValue as Float).toInt().coerceAtMost(2)
            icons.forEachIndexed { index, view -> view.alpha = if (index == step) 1f else 0.2f }
        }
    }

    init {
        icon = R.drawable.ic_play_triangle
        seconds = 0
    }

    fun start() {
        stop()
        animator.start()
    }

    fun stop() {
        animator.cancel()
        icons.forEach { it.alpha = 0.2f }
    }
}
