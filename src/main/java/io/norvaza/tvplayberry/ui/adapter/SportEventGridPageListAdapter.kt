/*
 * Binds paged sport events to grid item view holders through the shared paging base class, with
 * favorites enabled and an optional width adjustment. Each bind runs the base binding first. Then,
 * if the position has loaded data, it pushes the event into the holder and sends click, long click
 * and focus changes to the inherited callbacks with that event.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PositionalDataSource

import io.norvaza.data.entity.SportEvent
import io.norvaza.tvplayberry.ui.viewholder.SportEventGridItemViewHolder

class SportEventGridPageListAdapter(
    positionalDataSource: PositionalDataSource<SportEvent>,
    limit: Int = 30,
    private val useDynamicSize: Boolean
) : AbsSportEventPageListAdapter<SportEventGridItemViewHolder>(
    positionalDataSource, enableFavorite = true, limit
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SportEventGridItemViewHolder =
        SportEventGridItemViewHolder(
            parent.context,
            LayoutInflater.from(parent.context),
            parent
        )

    override fun onBindViewHolder(holder: SportEventGridItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // getOrNull leaves the holder without new data or listeners for a position outside the
        // loaded list, instead of throwing.
        dataList.getOrNull(position)?.let { sportEvent ->
            holder.update(sportEvent)
            holder.setOnClickListener { onClick(sportEvent) }
            holder.setOnLongClickListener { onLongClick(sportEvent) }
            holder.setOnFocusChangedListener {
                onFocus(sportEvent, it)
            }
        }
        // This runs even when the position has no data, because it depends only on the constructor
        // flag.
        if (useDynamicSize) {
            holder.setAdjustWidth()
        }
    }
}
