/*
 * A card that holds a fixed aspect ratio, taking one side from the parent and computing the other.
 * Init reads a "width:height" string and a measure mode from XML attributes. onMeasure keeps the
 * parent's spec for the driving side and replaces the other with an EXACTLY spec built from that
 * side's size and the ratio.
 */
package io.norvaza.tvplayberry.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec

import com.google.android.material.card.MaterialCardView

import io.norvaza.tvplayberry.R

import kotlin.math.roundToInt

class ProportionalMaterialCardView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private var measureType = MeasureType.BY_WIDTH
    private var aspectRatio = 1F

    init {
        context?.obtainStyledAttributes(
            attrs,
            R.styleable.ProportionalMaterialCardView
        )?.apply {
            try {
                // Mode 0 means width drives height; any other value means height drives width.
                measureType = when (getInt(1, 0)) {
                    0 -> MeasureType.BY_WIDTH
                    else -> MeasureType.BY_HEIGHT
                }

                // If the attribute is missing, the ratio stays 1, which gives a square card.
                getString(0)?.toAspectRatioCoefficient()?.let {
                    aspectRatio = it
                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * getSize ignores the parent's mode, so an UNSPECIFIED width of 0 yields height 0. Example
     * BY_WIDTH with "16:9": ratio 1.7778, and a 320 px width gives round(320 / 1.7778) = 180 px
     * height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = super.onMeasure(
        when (measureType) {
            MeasureType.BY_WIDTH -> widthMeasureSpec
            else -> makeMeasureSpec((getSize(heightMeasureSpec) / aspectRatio).roundToInt(), EXACTLY)
        },
        when (measureType) {
            MeasureType.BY_HEIGHT -> heightMeasureSpec
            else -> makeMeasureSpec((getSize(widthMeasureSpec) / aspectRatio).roundToInt(), EXACTLY)
        }
    )

    /**
     * Parses "a:b" as a / b. A non-number or a missing second part throws, and the catch falls
     * back to 1.
     */
    private fun String.toAspectRatioCoefficient(): Float = try {
        split(":").map { it.toFloat() }.let { it[0] / it[1] }
    } catch (e: Exception) {
        1F
    }


    private enum class MeasureType {
        BY_WIDTH,
        BY_HEIGHT
    }
}
