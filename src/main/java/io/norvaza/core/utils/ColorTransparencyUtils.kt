package io.norvaza.core.utils

import android.graphics.Color
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

object ColorTransparencyUtils {

    /**
     * Returns [color] with its alpha replaced by [opacity] (0f transparent, 1f opaque); values
     * outside that range are clamped.
     */
    @ColorInt
    fun setOpacity(@ColorInt color: Int, opacity: Float): Int {
        val alpha = (opacity.coerceIn(0f, 1f) * 255).roundToInt()
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }
}
