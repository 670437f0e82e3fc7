/*
 * Draws the double-tap ripple. updatePosition sets the centre and chooses the filled half.
 * resetAnimation restarts a ValueAnimator that grows currentRadius from minRadius to maxRadius,
 * and onDraw clips to shapePath so the circle shows only inside that half. The radii come from
 * onSizeChanged, so they stay zero until the view is laid out. The canceled flag is set on cancel
 * and cleared on start, which keeps a restart from hiding the view or firing the end action.
 */
package io.norvaza.media3doubletap.overlay.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * Double-tap feedback: the tapped half of the view is filled up to a curved edge of arcSize, and a
 * circle grows from the tap point for animationDuration. The end action runs only when an
 * animation finishes on its own, not when a new tap restarts it.
 */
class CircleClipTapView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shapePath = Path()

    private var centerX = 0f
    private var centerY = 0f
    private var isLeft = true
    private var minRadius = 0f
    private var maxRadius = 0f
    private var currentRadius = 0f
    /**
     * Set by onAnimationCancel, so the onAnimationEnd that ValueAnimator sends right after a
     * cancel is skipped.
     */
    private var canceled = false
    private var performAtEnd: () -> Unit = {}

    private val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 650L
        addUpdateListener {
            // Example: a 1000×400 view gives radii 20 and 200; at animated value 0.5 the radius is
            // 20 + 180 × 0.5 = 110.
            currentRadius = minRadius + (maxRadius - minRadius) * (it.animatedValue as Float)
            invalidate()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                canceled = false
                visibility = VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!canceled) {
                    visibility = INVISIBLE
                    performAtEnd()
                }
            }
        })
    }

    var circleColor: Int
        get() = circlePaint.color
        set(value) {
            circlePaint.color = value
        }

    var circleBackgroundColor: Int
        get() = backgroundPaint.color
        set(value) {
            backgroundPaint.color = value
        }

    var animationDuration: Long
        get() = valueAnimator.duration
        set(value) {
            valueAnimator.duration = value
        }

    var arcSize: Float = 80f
        set(value) {
            field = value
            updatePathShape()
        }

    fun setPerformAtEnd(action: () -> Unit) {
        performAtEnd = action
    }

    /**
     * Moves the circle's centre; a tap on the other half moves the filled shape to that half.
     */
    fun updatePosition(x: Float, y: Float) {
        centerX = x
        centerY = y
        // A tap exactly on the middle counts as left. The path is rebuilt only when the side
        // changes.
        val newIsLeft = x <= width / 2f
        if (isLeft != newIsLeft) {
            isLeft = newIsLeft
            updatePathShape()
        }
    }

    /**
     * Stops the running animation, applies body and starts again from the smallest circle.
     */
    fun resetAnimation(body: () -> Unit) {
        // Cancelling first marks the old run canceled, so its end action and hiding are suppressed
        // before body runs.
        valueAnimator.cancel()
        body()
        // Draws from the smallest circle at once, before the animator's first update arrives.
        currentRadius = minRadius
        valueAnimator.start()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        minRadius = minOf(w, h) * 0.05f
        maxRadius = minOf(w, h) * 0.5f
        updatePathShape()
    }

    private fun updatePathShape() {
        val halfWidth = width * 0.5f
        val h = height.toFloat()
        shapePath.reset()
        if (isLeft) {
            shapePath.moveTo(0f, 0f)
            // Example: width 1000 and arcSize 80 run the top edge to x 420 and put the curve's
            // control point at 580. The curve reaches 500, the centre line, at mid-height and
            // returns to 420 at the bottom.
            shapePath.lineTo(halfWidth - arcSize, 0f)
            shapePath.quadTo(halfWidth + arcSize, h / 2, halfWidth - arcSize, h)
            shapePath.lineTo(0f, h)
        } else {
            val w = width.toFloat()
            shapePath.moveTo(w, 0f)
            shapePath.lineTo(halfWidth + arcSize, 0f)
            shapePath.quadTo(halfWidth - arcSize, h / 2, halfWidth + arcSize, h)
            shapePath.lineTo(w, h)
        }
        shapePath.close()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clipping cuts the growing circle off where it would cross the curved edge into the other
        // half.
        canvas.clipPath(shapePath)
        canvas.drawPath(shapePath, backgroundPaint)
        canvas.drawCircle(centerX, centerY, currentRadius, circlePaint)
    }
}
