/*
 * Custom view that draws a thin ring sized to the smaller side of the view, then fills a wedge
 * inside it clockwise from the top in proportion to progress out of 100. setProgress stores the
 * value and invalidates, so onDraw repaints with the new sweep.
 */
package io.norvaza.phonecoreui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonecoreui.R

class CircularProgressBar(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint()
    private val maxProgress = 100
    private var currentProgress = 0

    init {
        paint.color = context?.getBrandColor() ?: resources.getColor(R.color.colorAccent)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width
        val height = height

        val diameter = width.coerceAtMost(height)
        // For a 100x80 view: diameter 80, radius 38, center (50, 40).
        val radius = (diameter / 2).toFloat() - 2 // Keep the stroke inside the view
        val centerX = (width / 2).toFloat()
        val centerY = (height / 2).toFloat()

        // Draw the outer circle
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2.5f
        canvas.drawCircle(centerX, centerY, radius, paint)

        // Draw the progress arc
        paint.style = Paint.Style.FILL
        val left = centerX - radius
        val top = centerY - radius
        val right = centerX + radius
        val bottom = centerY + radius
        val startAngle = -90f // Start from the top
        // The math is done in integers before the float conversion, so progress 33 gives
        // 360*33/100 = 118 degrees, not 118.8.
        val sweepAngle = (360 * currentProgress / maxProgress).toFloat()
        // With FILL style and useCenter true, the arc is drawn as a solid pie wedge rather than a
        // stroke.
        canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle, true, paint)
    }

    fun setProgress(progress: Int) {
        currentProgress = progress
        invalidate()
    }
}
