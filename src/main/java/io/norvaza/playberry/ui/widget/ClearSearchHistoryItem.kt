/*
 * Row view that inflates a two-text layout into itself and lets callers attach a click listener to
 * its right-hand text. Its styled attributes are opened and recycled, but no value is read from
 * them.
 */
package io.norvaza.playberry.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.res.use

import io.norvaza.playberry.R

class ClearSearchHistoryItem(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.double_text_item_layout, this)
        context.obtainStyledAttributes(
            attrs, R.styleable.ClearSearchHistoryItem
        ).use {

        }
    }

    /**
     * Sets the listener on right_text only, replacing any earlier one there; the rest of the row
     * stays without a listener.
     */
    fun setOnClearListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.right_text).setOnClickListener(listener)
    }
}
