/*
 * Inflates the TV guide corner item without attaching it to the parent, which RecyclerView
 * requires. The two methods switch its text between a large and a medium size.
 */
package io.norvaza.tvplayberry.ui.viewholder.tvguide

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import io.norvaza.tvplayberry.R

class TvGuideCornerViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.tv_giude_corner_item, parent, false)) {

    fun enlargeText() {
        // The view is looked up on each call. Sizes are in sp, so both 25sp and 21sp scale with
        // the user's font setting.
        itemView.findViewById<MaterialTextView>(R.id.text_view).setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            25f
        )
    }

    fun mediumText() {
        itemView.findViewById<MaterialTextView>(R.id.text_view).setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            21f
        )
    }
}
