/*
 * A MaterialCardView that keeps a fixed width-to-height ratio while measuring. measureType picks
 * which side comes from the parent's spec. The other side is then derived from it as an exact
 * size. Both values come from XML attributes and can later be changed from code.
 */
package io.norvaza.phonecoreui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.card.MaterialCardView
import io.norvaza.phonecoreui.R
import kotlin.math.roundToInt

@Suppress("MemberVisibilityCanBePrivate", "unused", "SameParameterValue")
class ProportionalMaterialCardView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * With BY_WIDTH the width spec passes through unchanged and the height is computed from it.
     */
    private var measureType: MeasureType = MeasureType.BY_WIDTH
    /**
     * Width divided by height, parsed from a "W:H" string; 1 gives a square card.
     */
    private var aspectRatio: Float = 1f

    init {
        context?.obtainStyledAttributes(attrs, R.styleable.ProportionalMaterialCardView)
            ?.apply {
                try {
                    // 0 or a missing attribute means BY_WIDTH; any other value means BY_HEIGHT.
                    measureType = if (getInt(R.styleable.ProportionalMaterialCardView_measureType, 0) == 0) {
                        MeasureType.BY_WIDTH
                    } else {
                        MeasureType.BY_HEIGHT
                    }
                    aspectRatio = getString(R.styleable.ProportionalMaterialCardView_aspectRatio)
                        ?.toAspectRatioCoefficient() ?: 1f
                } finally {
                    recycle()
                }
            }
    }

    fun setMeasureTypeByWidth() {
        measureType = MeasureType.BY_WIDTH
    }

    fun setAspectRatio(ratio: String) {
        // Only the colon is checked here. A string that still fails to parse falls back to 1 in
        // toAspectRatioCoefficient.
        if (!ratio.contains(":")) {
            throw IllegalArgumentException("Aspect ratio must in next format: \"69:69\"")
        }

        aspectRatio = ratio.toAspectRatioCoefficient()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val finalWidthSpec =
            if (measureType == MeasureType.BY_WIDTH) {
                widthMeasureSpec
            } else {
                val heightSize = MeasureSpec.getSize(heightMeasureSpec)
                MeasureSpec.makeMeasureSpec(
                    (heightSize / aspectRatio).roundToInt(),
                    MeasureSpec.EXACTLY
                )
            }
        val finalHeightSpec =
            if (measureType == MeasureType.BY_HEIGHT) {
                heightMeasureSpec
            } else {
                // For example, "16:9" gives about 1.778, so a width of 320 px yields an exact
                // height of 320 / 1.778, which rounds to 180 px.
                val widthSize = MeasureSpec.getSize(widthMeasureSpec)
                MeasureSpec.makeMeasureSpec(
                    (widthSize / aspectRatio).roundToInt(),
                    MeasureSpec.EXACTLY
                )
            }

        super.onMeasure(finalWidthSpec, finalHeightSpec)
    }

    private fun String.toAspectRatioCoefficient() =
        try {
            // Only the first two parts are used, so "4:3:2" gives 4/3. A non-number or a missing
            // second part throws and yields 1.
            split(":").map(String::toFloat).run { get(0) / get(1) }
        } catch (e: Exception) {
            1f
        }

    private enum class MeasureType {
        BY_WIDTH,
        BY_HEIGHT
    }
}
