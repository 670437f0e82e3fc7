// Stand-in for com.bosphere.fadingedgelayout.FadingEdgeLayout (fadingedgelayout, not served by the
// registry): a FrameLayout whose content fades out towards each enabled edge over that edge's size.
package com.bosphere.fadingedgelayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * This stub reads none of the library's fel_* XML attributes from attrs, so no edge fades until
 * setFadeEdges is called, and the fade sizes start at the constant default until setFadeSizes is
 * called.
 */
open class FadingEdgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // top, left, bottom, right
    private val edges = BooleanArray(4)
    private val sizes = IntArray(4) { (DEFAULT_SIZE_DP * resources.displayMetrics.density).toInt() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }

    fun setFadeEdges(fadeTop: Boolean, fadeLeft: Boolean, fadeBottom: Boolean, fadeRight: Boolean) {
        edges[TOP] = fadeTop
        edges[LEFT] = fadeLeft
        edges[BOTTOM] = fadeBottom
        edges[RIGHT] = fadeRight
        invalidate()
    }

    /** Sizes in pixels. */
    fun setFadeSizes(top: Int, left: Int, bottom: Int, right: Int) {
        sizes[TOP] = top.coerceAtLeast(0)
        sizes[LEFT] = left.coerceAtLeast(0)
        sizes[BOTTOM] = bottom.coerceAtLeast(0)
        sizes[RIGHT] = right.coerceAtLeast(0)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f || (0..3).none { edges[it] && sizes[it] > 0 }) {
            super.dispatchDraw(canvas)
            return
        }
        val layer = canvas.saveLayer(0f, 0f, w, h, null)
        super.dispatchDraw(canvas)
        // Each gradient runs from transparent at the edge to opaque inside; DST_IN keeps the content
        // in proportion to its alpha.
        if (edges[TOP] && sizes[TOP] > 0) fade(canvas, 0f, 0f, w, sizes[TOP].toFloat(), 0f, 0f, 0f, sizes[TOP].toFloat())
        if (edges[BOTTOM] && sizes[BOTTOM] > 0) fade(canvas, 0f, h - sizes[BOTTOM], w, h, 0f, h, 0f, h - sizes[BOTTOM])
        if (edges[LEFT] && sizes[LEFT] > 0) fade(canvas, 0f, 0f, sizes[LEFT].toFloat(), h, 0f, 0f, sizes[LEFT].toFloat(), 0f)
        if (edges[RIGHT] && sizes[RIGHT] > 0) fade(canvas, w - sizes[RIGHT], 0f, w, h, w, 0f, w - sizes[RIGHT], 0f)
        canvas.restoreToCount(layer)
    }

    private fun fade(
        canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float,
        x0: Float, y0: Float, x1: Float, y1: Float
    ) {
        paint.shader = LinearGradient(x0, y0, x1, y1, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)
        canvas.drawRect(left, top, right, bottom, paint)
    }

    private companion object {
        const val TOP = 0
        const val LEFT = 1
        const val BOTTOM = 2
        const val RIGHT = 3
        const val DEFAULT_SIZE_DP = 24
    }
}
