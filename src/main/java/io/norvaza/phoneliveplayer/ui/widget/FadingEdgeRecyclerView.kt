/*
 * RecyclerView whose top fading edge can be switched off. disableTopFade stores a strength of
 * zero, and until it is called the getter falls back to RecyclerView's own top strength.
 */
package io.norvaza.phoneliveplayer.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class FadingEdgeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    // null means the default fading strength is used
    private var topFadingStrength: Float? = null
    override fun getTopFadingEdgeStrength(): Float {
        return topFadingStrength ?: super.getTopFadingEdgeStrength()
    }

    fun disableTopFade() {
        topFadingStrength = 0f
    }
}
