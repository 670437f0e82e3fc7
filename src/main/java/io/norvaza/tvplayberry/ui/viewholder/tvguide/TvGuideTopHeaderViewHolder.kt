/*
 * A column header in the TV guide's time row: the caller sets the cell width and a time label
 * formatted by TimeUtils.getTimeString, and the text can be set to one of two fixed sizes.
 */
package io.norvaza.tvplayberry.ui.viewholder.tvguide

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.utils.TimeUtils
import io.norvaza.tvplayberry.R

import java.util.Date

class TvGuideTopHeaderViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    inflater.inflate(R.layout.tv_guide_top_header_item, parent, false)
) {

    companion object {
        private const val SPACE = " "
    }

    fun setWidth(value: Int) {
        // The width is written into the existing params without requesting layout, so it takes
        // effect on the next layout pass.
        itemView.layoutParams.width = value
    }

    /**
     * The cast requires the inflated root to be a TextView, while the sizing methods look up
     * R.id.text_view instead.
     */
    fun setDate(date: Date) {
        (itemView as TextView).text = TimeUtils.getTimeString(date)
    }

    fun enlargeText() {
        itemView.findViewById<MaterialTextView>(R.id.text_view)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
    }

    fun mediumText() {
        itemView.findViewById<MaterialTextView>(R.id.text_view)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
    }
}
