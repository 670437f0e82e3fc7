/*
 * Adapts Season items into SelectSeasonViewHolder rows, and each holder reads the selected index
 * from selectedItemCallback. A row click reports its position through the mutable onClick
 * property, which callers assign after construction.
 */
package io.norvaza.phonetvshowplayer.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.phonetvshowplayer.ui.viewholder.SelectSeasonViewHolder

/**
 * Without a callback, index 0, the first season, reads as selected.
 */
class SelectSeasonAdapter(
    private val selectedItemCallback: () -> Int = { FIRST_ELEMENT }
) :
    AbsSimpleAdapter<Season, SelectSeasonViewHolder>() {
    // Defaults to doing nothing until a caller replaces it.
    var onClick: (Int) -> Unit = {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectSeasonViewHolder = SelectSeasonViewHolder(
        selectedItemCallback,
        LayoutInflater.from(
            parent.context
        ),
        parent
    )

    override fun onBindViewHolder(
        holder: SelectSeasonViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(
            holder,
            position
        )
        // The position is captured at bind time, so a click reports the index the row was last
        // bound with.
        holder.setOnClickListener { onClick(position) }
    }

    companion object {
        private const val FIRST_ELEMENT: Int = 0
    }
}
