/*
 * Base holder that inflates the given layout into the parent without attaching it, as RecyclerView
 * requires.
 */
package io.norvaza.phonecoreui.dialog.subtitle.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class AbsSubtitleViewHolder(
    layoutId: Int,
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    inflater.inflate(
        layoutId,
        parent,
        false
    )
)
