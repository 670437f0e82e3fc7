/*
 * Lists seasons and keeps at most one row marked selected. selectedIndex drives both the highlight
 * drawn in onBindViewHolder and the rebinds needed to move it.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.tvplayberry.ui.viewholder.SeasonItemViewHolder

class SeasonListAdapter : AbsSimpleAdapter<Season, SeasonItemViewHolder>() {
    /**
     * A value of -1 means no selection. Moving from 2 to 5 notifies rows 2 and 5, so the old row
     * loses its highlight and the new one gains it.
     */
    var selectedIndex: Int = -1
        set(value) {
            val previousIndex = field
            field = value
            if (previousIndex >= 0) notifyItemChanged(previousIndex)
            if (value >= 0) notifyItemChanged(value)
        }

    var onKeyListener: (Season, KeyEvent) -> Boolean = { _, _ -> false }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonItemViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(parent.context)
        return SeasonItemViewHolder(context, layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: SeasonItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setSelected(position == selectedIndex)
        // The position captured here indexes dataList when a key arrives, which hands the season
        // and event to onKeyListener.
        holder.setOnKeyListener { event -> onKeyListener(dataList[position], event) }
    }
}
