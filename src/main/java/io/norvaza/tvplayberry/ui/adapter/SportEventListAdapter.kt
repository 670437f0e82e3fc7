/*
 * Binds a plain list of sport events to grid item view holders, with optional width adjustment, a
 * one-time focus request and a shared next-focus target. Each bind runs the base binding, wires
 * the click to onClickListener, and then applies the focus, width and next-focus settings in that
 * order.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import io.norvaza.core.adapter.AbsFavorableAdapter
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvplayberry.ui.viewholder.SportEventGridItemViewHolder

/*
    Sport Events Adapter Used To bind a list of Sport Events to a RecyclerView
 */
class SportEventListAdapter(
    private val adjustWidth: Boolean = false
) :
    AbsFavorableAdapter<SportEvent, SportEventGridItemViewHolder>() {
    /**
     * If this is set before a rebind, the matching row requests focus once. The field is then
     * cleared so that later binds of the same event do not take focus again.
     */
    var focusedSportEvent: SportEvent? = null
    var nextFocusId: Int? = null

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
        // The captured position is looked up when the click happens, so nothing fires if the list
        // no longer reaches that index.
        holder.setOnClickListener {
            dataList.getOrNull(position)?.let { onClickListener(it) }
        }
        if (dataList[position] == focusedSportEvent) {
            holder.requestFocus()
            focusedSportEvent = null
        }
        if (adjustWidth) {
            holder.setAdjustWidth()
        }
        // When this is null, this method leaves the holder's next-focus target unchanged.
        nextFocusId?.let { holder.setNextFocus(it) }
    }
}
