package io.norvaza.playberry.ui.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.card.MaterialCardView

import io.norvaza.playberry.R

import kotlin.math.roundToInt

/**
 * MaterialCardView whose measured size keeps a fixed aspect ratio taken from one side. The ratio
 * comes from a "w:h" string, read from XML in init or passed to setAspectRatio, and turns into a
 * width/height coefficient. onMeasure passes the chosen side's spec through unchanged and forces
 * the other side to an EXACTLY size derived from that coefficient.
 */
class ProportionalMaterialCardView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * An attribute value of 0, or no value, selects BY_WIDTH; any other integer selects BY_HEIGHT.
     */
    private var measureType: MeasureType = MeasureType.BY_WIDTH

    /**
     * Width divided by height; it is 1f when the attribute is missing or cannot be parsed.
     */
    private var aspectRatio: Float = 1f

    init {
        context?.obtainStyledAttributes(
            attrs, R.styleable.ProportionalMaterialCardView
        )?.let { arr ->
            try {
                measureType = when (arr.getInt(1, 0)) {
                    0 -> MeasureType.BY_WIDTH
                    else -> MeasureType.BY_HEIGHT
                }
                aspectRatio = arr.getString(0)?.toAspectRatioCoefficient() ?: 1f
            } finally {
                arr.recycle()
            }
        }
    }

    /**
     * Only a missing colon throws; a string such as "a:b" passes the check and quietly falls back
     * to 1f. The new value applies the next time the view is measured.
     */
    fun setAspectRatio(ratio: String) {
        if (!ratio.contains(':')) {
            throw IllegalArgumentException("Aspect ratio must in next format: \"69:69\"")
        }
        this.aspectRatio = ratio.toAspectRatioCoefficient()
    }

    /**
     * In BY_WIDTH mode, a width of 300 px with ratio "16:9" gives a coefficient of 1.778 and a
     * height of 300 / 1.778 = 168.75, rounded to 169, fixed as EXACTLY.
     */
    override fun onMeasure(
        widthMeasureSpec: Int, heightMeasureSpec: Int
    ) {
        super.onMeasure(
            when (measureType) {
                MeasureType.BY_WIDTH -> {
                    widthMeasureSpec
                }
                else -> {
                    MeasureSpec.makeMeasureSpec(
                        (MeasureSpec.getSize(heightMeasureSpec) / aspectRatio).roundToInt(),
                        MeasureSpec.EXACTLY
                    )
                }
            }, when (measureType) {
                MeasureType.BY_HEIGHT -> {
                    heightMeasureSpec
                }
                else -> {
                    MeasureSpec.makeMeasureSpec(
                        (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio).roundToInt(),
                        MeasureSpec.EXACTLY
                    )
                }
            }
        )
    }

    /**
     * "3" has no second part, so indexing throws and the result is 1f. "2:0" does not throw: float
     * division gives Infinity, which makes the derived side 0.
     */
    private fun String.toAspectRatioCoefficient(): Float = try {
        this.split(":").map { it.toFloat() }.let { it[0] / it[1] }
    } catch (ex: Exception) {
        1f
    }

    private enum class MeasureType {
        BY_WIDTH, BY_HEIGHT
    }
}
