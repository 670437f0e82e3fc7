/*
 * Binds paged sport events to list item view holders through the shared paging base class, with
 * favorites disabled. After the base binding, a position with loaded data gets its click and long
 * click sent to the inherited callbacks. Focus changes both mark the holder selected and report
 * the event and its focus state.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PositionalDataSource

import io.norvaza.data.entity.SportEvent
import io.norvaza.tvplayberry.ui.viewholder.SportEventItemViewHolder

class SportEventPageListAdapter(
    private val positionalDataSource: PositionalDataSource<SportEvent>,
    limit: Int = 30
) : AbsSportEventPageListAdapter<SportEventItemViewHolder>(
    positionalDataSource, enableFavorite = false, limit
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SportEventItemViewHolder =
        SportEventItemViewHolder(
            LayoutInflater.from(parent.context),
            parent
        )

    override fun onBindViewHolder(holder: SportEventItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        dataList.getOrNull(position)?.let { sportEvent ->
            holder.setOnClickListener { onClick(sportEvent) }
            holder.setOnLongClickListener { onLongClick(sportEvent) }
            // Selection follows focus, so the holder is selected exactly while it holds focus,
            // before onFocus is told.
            holder.setOnFocusChangedListener {
                holder.isSelected = it
                onFocus(sportEvent, it)
            }
        }
    }
}
